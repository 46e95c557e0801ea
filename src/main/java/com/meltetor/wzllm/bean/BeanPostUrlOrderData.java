package com.meltetor.wzllm.bean;

/**
 * Request of OrderData; type is await_pay, await_ship, shipped, finished or all.
 */
public class BeanPostUrlOrderData extends BeanPostBase {
    private PaginationBean pagination;
    private SessionBean session;
    private String type;

    public BeanPostUrlOrderData(PaginationBean pagination, SessionBean session, String type) {
        this.pagination = pagination;
        this.session = session;
        this.type = type;
    }
}
