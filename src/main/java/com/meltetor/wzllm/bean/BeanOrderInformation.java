/*
 * Holds the checkout preview: one consignee address, the shipping and payment options to choose
 * from, and the goods being ordered. Only getters are declared, so the values come from whatever
 * deserialises the response, and callers reach everything through getData(). Status fields are
 * inherited from BeanOnlyStatus, and data sits beside them as the payload. Every leaf value here
 * is a String, ids and counts included, so callers parse them before arithmetic.
 */
package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of OrderInformation (checkout preview): address, shipping and payment choices, goods.
 */
public class BeanOrderInformation extends BeanOnlyStatus {
    /**
     * Null until set, since no constructor or setter in this class assigns it; check it before
     * calling the nested getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single address rather than a list, split into country, city, district and street parts
         * plus recipient name and mobile.
         */
        private ConsigneeBean consignee;
        /**
         * Shipping choices; an entry's shipping_id has the same name as the shipping_id that
         * BeanPostPayOrder sends.
         */
        private List<ShippingListBean> shipping_list;
        /**
         * Payment choices; an entry's pay_id has the same name as the pay_id that BeanPostPayOrder
         * sends.
         */
        private List<PaymentListBean> payment_list;
        private List<GoodsListBean> goods_list;

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public List<ShippingListBean> getShipping_list() {
            return shipping_list;
        }

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class ConsigneeBean {
            private String consignee;
            private String country_name;
            private String city_name;
            private String district_name;
            private String address_name;
            private String mobile;

            public String getConsignee() {
                return consignee;
            }

            public String getCountry_name() {
                return country_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getAddress_name() {
                return address_name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class ShippingListBean {
            private String shipping_id;
            private String shipping_name;

            public String getShipping_id() {
                return shipping_id;
            }

            public String getShipping_name() {
                return shipping_name;
            }
        }

        public static class PaymentListBean {
            private String pay_id;
            private String pay_name;

            public String getPay_id() {
                return pay_id;
            }

            public String getPay_name() {
                return pay_name;
            }
        }

        /**
         * goods_price is a plain number, formated_goods_price the text shown.
         */
        public static class GoodsListBean {
            private String goods_thumb;
            private String goods_name;
            private String formated_goods_price;
            /**
             * Kept as text like every field here, so parse it before multiplying by goods_price.
             */
            private String goods_number;
            private String goods_price;

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getFormated_goods_price() {
                return formated_goods_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
