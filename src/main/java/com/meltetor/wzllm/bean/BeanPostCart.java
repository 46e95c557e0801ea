/*
 * Cart request built through one of three constructors, each setting rec_id and session plus,
 * optionally, pagination or new_number. A field that a constructor skips stays null.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of the cart calls: OrderInformation and DeleteGoodsInCar/GetGoodsToCar send rec_id,
 * ChangeGoodsInCar also sends new_number.
 */
public class BeanPostCart extends BeanPostBase {
    private String new_number;
    private PaginationBean pagination;
    private String rec_id;
    private SessionBean session;

    public BeanPostCart(String rec_id, SessionBean session) {
        this.rec_id = rec_id;
        this.session = session;
    }

    public BeanPostCart(String rec_id, SessionBean session, PaginationBean pagination) {
        this.rec_id = rec_id;
        this.session = session;
        this.pagination = pagination;
    }

    /**
     * new_number comes before rec_id here, so swapping the two String arguments compiles but sends
     * the wrong values.
     */
    public BeanPostCart(String new_number, String rec_id, SessionBean session) {
        this.new_number = new_number;
        this.rec_id = rec_id;
        this.session = session;
    }
}
