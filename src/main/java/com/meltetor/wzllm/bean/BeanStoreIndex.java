/*
 * Holds one shop's category list and the shop's own details. data gives the id and name of each
 * category, and store gives contact, opening, address and delivery values. Every leaf is a String
 * and every type declares Serializable, so the response can be written with
 * DiskLruCacheHelper.put.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of StoreKindIndex: the shop's goods categories and the shop itself. suppliers_logo is a
 * path on the image host; suppliers_type is a category id.
 */
public class BeanStoreIndex implements Serializable {
    private List<DataBean> data;
    /**
     * A single shop object rather than a list, read beside the category list.
     */
    private StoreBean store;

    public List<DataBean> getData() {
        return data;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class StoreBean implements Serializable {
        private String kf_appkey;
        private String suppliers_logo;
        private String mobile;
        private String suppliers_name;
        private String suppliers_optime;
        private String suppliers_address;
        /**
         * The three delivery values are text; parse them before comparing or adding.
         */
        private String deliver_time;
        private String deliver_total;
        private String deliver_price;
        private String suppliers_type;

        public String getKf_appkey() {
            return kf_appkey;
        }

        public String getSuppliers_logo() {
            return suppliers_logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSuppliers_name() {
            return suppliers_name;
        }

        public String getSuppliers_optime() {
            return suppliers_optime;
        }

        public String getSuppliers_address() {
            return suppliers_address;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getDeliver_total() {
            return deliver_total;
        }

        public String getDeliver_price() {
            return deliver_price;
        }

        public String getSuppliers_type() {
            return suppliers_type;
        }
    }
}
