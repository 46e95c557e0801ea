/*
 * Builds one add-to-cart request from a goods id, a number, a spec and the session. There are no
 * getters, and the constructor sets every field.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of AddGoodsToCar.
 */
public class BeanPostAddCar extends BeanPostBase {
    private String goods_id;
    private String number;
    private SessionBean session;
    private String spec;

    public BeanPostAddCar(String goods_id, String number, SessionBean session, String spec) {
        this.goods_id = goods_id;
        this.number = number;
        this.session = session;
        this.spec = spec;
    }
}
