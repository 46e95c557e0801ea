package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of payCodeMsg (pay code order state). An empty goods_list means not scanned yet;
 * pay_id 0 means paid and -1 stops the polling.
 */
public class BeanPayCode extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Object> goods_list;
        private OrderInfoBean order_info;

        public List<Object> getGoods_list() {
            return goods_list;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }
    }

    /**
     * wxpay_result is the JSON of the WeChat pay parameters.
     */
    public static class OrderInfoBean {
        private String pay_code;
        private int pay_id;
        private String wxpay_result;
        private String desc;
        private String order_sn;
        private String order_amount;

        public String getPay_code() {
            return pay_code;
        }

        public int getPay_id() {
            return pay_id;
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
