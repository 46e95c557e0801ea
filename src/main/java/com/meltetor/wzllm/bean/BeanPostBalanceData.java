/*
 * Request holding only a page window and the session, both set once in the constructor.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of BanlanceMsg and IntegraMsg.
 */
public class BeanPostBalanceData extends BeanPostBase {
    private PaginationBean pagination;
    private SessionBean session;

    public BeanPostBalanceData(PaginationBean pagination, SessionBean session) {
        this.pagination = pagination;
        this.session = session;
    }
}
