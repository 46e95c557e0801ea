package com.meltetor.wzllm.event;

/**
 * Posted after a profile field was changed: the new text and the field's type code.
 */
public class MsgEvent {
    private String msg;
    private int type;

    public MsgEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
