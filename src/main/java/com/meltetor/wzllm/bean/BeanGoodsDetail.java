/*
 * Holds one product's detail reply: its id, name, price, shop id and shop name, and image. Unlike
 * most replies it has no status block, and the whole tree is Serializable.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * Response of GetGoodsDetail.
 */
public class BeanGoodsDetail implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String goods_name;
        /**
         * The price is kept as the String the server sent, not parsed.
         */
        private String shop_price;
        private String suppliers_id;
        private String suppliers_name;
        private PhotoBean img;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public String getSuppliers_name() {
            return suppliers_name;
        }

        public PhotoBean getImg() {
            return img;
        }
    }
}
