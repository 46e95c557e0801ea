/*
 * Holds the user's profile and the count of orders in each state. DataBean and OrderNumBean
 * declare Serializable, but the outer class doesn't declare it here, so store getData() rather
 * than the whole response. Every value, counts and money included, is a String.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * Response of UserInfo: the profile and the order counts per status. avatar is a path on the image
 * hosts.
 */
public class BeanUserInfo extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private String name;
        private String nice_name;
        private String mobile_phone;
        private String email;
        private String reference;
        private String sex;
        private String birthday;
        private String reg_time;
        private String userid;
        private String dx;
        private String zy;
        private String jn;
        /**
         * This class carries rank_points, while BeanUserField carries pay_points; they are
         * different fields.
         */
        private String rank_points;
        private String user_money;
        /**
         * Counts for the same four states that BeanPostUrlOrderData accepts as its type.
         */
        private OrderNumBean order_num;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNice_name() {
            return nice_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getEmail() {
            return email;
        }

        public String getReference() {
            return reference;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getUserid() {
            return userid;
        }

        public String getDx() {
            return dx;
        }

        public String getZy() {
            return zy;
        }

        public String getJn() {
            return jn;
        }

        public String getRank_points() {
            return rank_points;
        }

        public String getUser_money() {
            return user_money;
        }

        public OrderNumBean getOrder_num() {
            return order_num;
        }

        /**
         * Each count is a String; parse it before arithmetic and handle null when a count is
         * absent.
         */
        public static class OrderNumBean implements Serializable {
            private String await_pay;
            private String await_ship;
            private String shipped;
            private String finished;

            public String getAwait_pay() {
                return await_pay;
            }

            public String getAwait_ship() {
                return await_ship;
            }

            public String getShipped() {
                return shipped;
            }

            public String getFinished() {
                return finished;
            }
        }
    }
}
