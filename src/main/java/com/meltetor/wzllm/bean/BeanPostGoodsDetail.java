/*
 * Request naming one goods id plus the session, both set only by the constructor.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of GetGoodsDetail.
 */
public class BeanPostGoodsDetail extends BeanPostBase {
    private String goods_id;
    private SessionBean session;

    public BeanPostGoodsDetail(String goods_id, SessionBean session) {
        this.goods_id = goods_id;
        this.session = session;
    }
}
