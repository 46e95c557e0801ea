package com.meltetor.wzllm.bean;

/**
 * Request of UpdateUserMsg: one profile field and its value, or for field "password" the old and
 * the new password.
 */
public class BeanPostUpdateUserMsg extends BeanPostBase {
    private String field;
    private String old_password;
    private String password;
    private SessionBean session;
    private String value;

    public BeanPostUpdateUserMsg(String field, String old_password, String password, SessionBean session) {
        this.field = field;
        this.old_password = old_password;
        this.password = password;
        this.session = session;
    }

    public BeanPostUpdateUserMsg(String field, SessionBean session, String value) {
        this.field = field;
        this.session = session;
        this.value = value;
    }
}
