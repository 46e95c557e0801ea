package com.meltetor.wzllm.data;

import java.io.Serializable;

/**
 * Which profile field to edit: title, current content and the field's type code. The callers
 * always pass "" as the third argument, which nothing reads.
 */
public class UpdateMsgEdit implements Serializable {
    private String title;
    private String content;
    private int type;

    public UpdateMsgEdit(String title, String content, String extra, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
