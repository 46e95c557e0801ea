/*
 * Holds the address list reply, each entry split into country, province, city and district names
 * plus the street line. The whole tree is Serializable, so the list or one entry can go through
 * Java serialization on its own.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of ShippingAddress; default_address 1 marks the default address.
 */
public class BeanBackShippingAddress implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String consignee;
        private String mobile;
        private String country_name;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        /**
         * Declared as an int rather than a String, so an entry whose JSON lacks the key reads 0
         * and is not marked as the default.
         */
        private int default_address;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public int getDefault_address() {
            return default_address;
        }
    }
}
