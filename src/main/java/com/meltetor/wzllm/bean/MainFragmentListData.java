/*
 * Holds the shop list. Each shop is a DataBean with id, name, distance, description, type, open
 * status, sale range and logo, all Strings. Every type is Serializable, so the list can go through
 * DiskLruCacheHelper.put.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of MainFragmentList: shops. suppliers_desc holds the phone after a colon,
 * suppliers_type is "1".."7", suppliers_status "1" means open, suppliers_logo is a full URL.
 */
public class MainFragmentListData implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String suppliers_id;
        private String suppliers_name;
        private String suppliers_distance;
        /**
         * To get the phone, take the text after the colon: for "Tel:123" that is "123". A desc
         * with no colon has no phone.
         */
        private String suppliers_desc;
        private String suppliers_type;
        /**
         * Compare it with the string "1"; the status is never stored as a number.
         */
        private String suppliers_status;
        private String sale_range;
        private String suppliers_logo;

        /**
         * Sets only id and name; the other six fields stay null, so code using beans built this
         * way must not expect a logo or distance.
         */
        public DataBean(String suppliers_id, String suppliers_name) {
            this.suppliers_id = suppliers_id;
            this.suppliers_name = suppliers_name;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public String getSuppliers_name() {
            return suppliers_name;
        }

        public String getSuppliers_distance() {
            return suppliers_distance;
        }

        public String getSuppliers_desc() {
            return suppliers_desc;
        }

        public String getSuppliers_type() {
            return suppliers_type;
        }

        public String getSuppliers_status() {
            return suppliers_status;
        }

        public String getSale_range() {
            return sale_range;
        }

        public String getSuppliers_logo() {
            return suppliers_logo;
        }
    }
}
