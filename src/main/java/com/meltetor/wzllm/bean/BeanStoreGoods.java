/*
 * Holds the goods of one shop category, each with id, name, price text and thumbnail. Both classes
 * implement Serializable, which DiskLruCacheHelper.put requires.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of StoreProduct: goods of one shop category. shop_price is a plain number.
 */
public class BeanStoreGoods implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String shop_price;
        private String goods_thumb;

        /**
         * Only goods_id can be set from code; name, price and thumbnail stay null for beans built
         * this way.
         */
        public DataBean(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
