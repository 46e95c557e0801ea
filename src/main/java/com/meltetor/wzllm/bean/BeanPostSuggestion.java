/*
 * Feedback request. The body, title and message type are stored as given next to the session, with
 * no checks or defaults.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of suggestion (user feedback).
 */
public class BeanPostSuggestion extends BeanPostBase {
    private String feedback;
    private String msg_title;
    private String msg_type;
    private SessionBean session;

    public BeanPostSuggestion(String feedback, String msg_title, String msg_type, SessionBean session) {
        this.feedback = feedback;
        this.msg_title = msg_title;
        this.msg_type = msg_type;
        this.session = session;
    }
}
