package com.meltetor.wzllm.data;

/**
 * A sign-in message and its time.
 */
public class UserSign {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
