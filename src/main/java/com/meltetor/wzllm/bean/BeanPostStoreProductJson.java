/*
 * Product list request: suppliers_id and category_id pick the goods, keywords narrows them and
 * pagination picks the page. All five fields come straight from the constructor, so a null
 * argument stays null.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of StoreProduct: goods of one shop category, optionally filtered by keywords.
 */
public class BeanPostStoreProductJson extends BeanPostBase {
    private String category_id;
    private String keywords;
    private PaginationBean pagination;
    private SessionBean session;
    private String suppliers_id;

    public BeanPostStoreProductJson(String category_id, String keywords, PaginationBean pagination, SessionBean session, String suppliers_id) {
        this.category_id = category_id;
        this.keywords = keywords;
        this.pagination = pagination;
        this.session = session;
        this.suppliers_id = suppliers_id;
    }
}
