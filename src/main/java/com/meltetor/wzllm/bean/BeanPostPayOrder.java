package com.meltetor.wzllm.bean;

/**
 * Request of PayOrder; address_id is null unless an address was chosen at checkout.
 */
public class BeanPostPayOrder extends BeanPostBase {
    private String pay_id;
    private String postscript;
    private String rec_id;
    private SessionBean session;
    private String shipping_id;
    private String address_id;

    public BeanPostPayOrder(String pay_id, String postscript, String rec_id, SessionBean session, String shipping_id, String address_id) {
        this.pay_id = pay_id;
        this.postscript = postscript;
        this.rec_id = rec_id;
        this.session = session;
        this.shipping_id = shipping_id;
        this.address_id = address_id;
    }
}
