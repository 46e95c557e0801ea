/*
 * Holds the order list reply: each order's id, number and total, an order_info block with payment
 * data, and its goods lines. The top class is not Serializable, but each order and its nested
 * beans are, so a single order can be serialized on its own. That also needs the PhotoBean in img
 * to be Serializable whenever img is set.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of OrderData: the orders of one status, each with its goods lines.
 */
public class BeanBackUrlOrderData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String order_id;
        private String order_sn;
        private String total_fee;
        private OrderInfoBean order_info;
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Replaces the goods lines of this local object only.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * wxpay_result is the JSON of the WeChat pay parameters.
         */
        public static class OrderInfoBean implements Serializable {
            private String order_id;
            private String order_sn;
            /**
             * count is a String like the other fields. Gson fills these from matching JSON keys
             * and leaves absent ones null.
             */
            private String count;
            private String pay_code;
            private String wxpay_result;
            private String desc;
            private String order_amount;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCount() {
                return count;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getWxpay_result() {
                return wxpay_result;
            }

            public String getDesc() {
                return desc;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }

        public static class GoodsListBean implements Serializable {
            private String goods_id;
            private String goods_number;
            private String name;
            /**
             * A preformatted price string kept exactly as sent, not a number.
             */
            private String formated_shop_price;
            private PhotoBean img;

            /**
             * Gson finds no no-arg constructor here and creates parsed lines without calling this
             * one. Only lines built in code start with just goods_id set and nulls elsewhere.
             */
            public GoodsListBean(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getName() {
                return name;
            }

            public String getFormated_shop_price() {
                return formated_shop_price;
            }

            public PhotoBean getImg() {
                return img;
            }
        }
    }
}
