package com.meltetor.wzllm.bean;

/**
 * Request of PayOrder.
 */
public class BeanPostPayOrder extends BeanPostBase {
    private String pay_id;
    private String postscript;
    private String rec_id;
    private SessionBean session;
    private String shipping_id;

    public BeanPostPayOrder(String pay_id, String postscript, String rec_id, SessionBean session, String shipping_id) {
        this.pay_id = pay_id;
        this.postscript = postscript;
        this.rec_id = rec_id;
        this.session = session;
        this.shipping_id = shipping_id;
    }
}
