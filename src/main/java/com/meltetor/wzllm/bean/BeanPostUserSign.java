/*
 * Sign-in message request: the session and the text to commit, both set once.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of CommitUserSign.
 */
public class BeanPostUserSign extends BeanPostBase {
    private SessionBean session;
    private String text;

    public BeanPostUserSign(SessionBean session, String text) {
        this.session = session;
        this.text = text;
    }
}
