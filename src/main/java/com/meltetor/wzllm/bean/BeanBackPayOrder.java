/*
 * Holds PayOrder's reply: the status from BeanOnlyStatus and, under data.order_info, the order
 * number, the amount and the payment details. Gson leaves any field missing from the JSON null.
 */
package com.meltetor.wzllm.bean;

/**
 * Response of PayOrder. wxpay_result is the JSON of the WeChat pay parameters.
 */
public class BeanBackPayOrder extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }
    }

    /**
     * Every value, including order_amount, arrives as a String, so callers parse amounts
     * themselves.
     */
    public static class OrderInfoBean {
        private String pay_code;
        private String wxpay_result;
        private String desc;
        private String order_sn;
        private String order_amount;

        public String getPay_code() {
            return pay_code;
        }

        public String getWxpay_result() {
            return wxpay_result;
        }

        public String getDesc() {
            return desc;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }
}
