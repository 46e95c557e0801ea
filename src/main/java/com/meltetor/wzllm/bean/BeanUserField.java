/*
 * Holds points, balance and the saved payout account as Strings. Unlike most responses here it
 * doesn't extend BeanOnlyStatus, so data is its only field.
 */
package com.meltetor.wzllm.bean;

/**
 * Response of UserField: points, balance and the saved payout account.
 */
public class BeanUserField {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_points;
        private String user_money;
        private String bank_account;
        private String bank_xm;

        public String getPay_points() {
            return pay_points;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_xm() {
            return bank_xm;
        }
    }
}
