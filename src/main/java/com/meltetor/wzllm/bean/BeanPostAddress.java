/*
 * Builds the address list or address delete request. Each constructor sets the session and only
 * one of address_id or pagination, leaving the other null.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of ShippingAddress (pagination) and DeleteShippingAddress (address_id).
 */
public class BeanPostAddress extends BeanPostBase {
    private String address_id;
    private PaginationBean pagination;
    private SessionBean session;

    public BeanPostAddress(String address_id, SessionBean session) {
        this.address_id = address_id;
        this.session = session;
    }

    public BeanPostAddress(PaginationBean pagination, SessionBean session) {
        this.pagination = pagination;
        this.session = session;
    }
}
