package com.meltetor.wzllm.bean;

/**
 * Request made of the session and optionally a field name (UserField) or a pagination (UserSign).
 */
public class BeanSession extends BeanPostBase {
    private String field;
    private PaginationBean pagination;
    private SessionBean session;

    public BeanSession(SessionBean session) {
        this.session = session;
    }

    public BeanSession(String field, SessionBean session) {
        this.field = field;
        this.session = session;
    }

    public BeanSession(PaginationBean pagination, SessionBean session) {
        this.pagination = pagination;
        this.session = session;
    }
}
