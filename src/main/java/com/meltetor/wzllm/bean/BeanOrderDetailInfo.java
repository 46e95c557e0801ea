/*
 * Holds one order's detail reply: the consignee, an order_info block with the payment and shipping
 * names, and the goods lines, with the status from BeanOnlyStatus. Its nested beans are not
 * Serializable, unlike those of BeanBackUrlOrderData.
 */
package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of orderDeatilInfo.
 */
public class BeanOrderDetailInfo extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConsigneeBean consignee;
        private OrderInfoBean order_info;
        private List<GoodsListBean> goods_list;

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * The address is a single string here, unlike the split fields of BeanBackShippingAddress.
         */
        public static class ConsigneeBean {
            private String consignee;
            private String address;
            private String mobile;

            public String getConsignee() {
                return consignee;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Only the payment and shipping method names are read; Gson ignores any other order_info
         * keys in the JSON.
         */
        public static class OrderInfoBean {
            private String pay_name;
            private String shipping_name;

            public String getPay_name() {
                return pay_name;
            }

            public String getShipping_name() {
                return shipping_name;
            }
        }

        /**
         * Uses the same keys as the goods lines of BeanBackUrlOrderData, but it is a separate
         * type, so one cannot be passed where the other is expected.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String name;
            /**
             * The price and count stay Strings as sent.
             */
            private String formated_shop_price;
            private String goods_number;
            private PhotoBean img;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getFormated_shop_price() {
                return formated_shop_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public PhotoBean getImg() {
                return img;
            }
        }
    }
}
