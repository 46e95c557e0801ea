/*
 * Holds one account log reply, for money or for points, with each entry's amounts, time,
 * description and type. The remaining totals come under the paginated key, and the status comes
 * from BeanOnlyStatus.
 */
package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of BanlanceMsg and IntegraMsg: account log entries and the remaining totals.
 */
public class BeanBanlanceMsg extends BeanOnlyStatus {
    private List<DataBean> data;
    private PaginatedBean paginated;

    public List<DataBean> getData() {
        return data;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * Carries the remaining money and points, both as Strings, read from the paginated key.
     */
    public static class PaginatedBean {
        private String surplus_amount;
        private String surplus_points;

        public String getSurplus_amount() {
            return surplus_amount;
        }

        public String getSurplus_points() {
            return surplus_points;
        }
    }

    /**
     * change_type: "0" top-up, "1" withdrawal, "99" other.
     */
    public static class DataBean {
        /**
         * All values stay Strings as sent, and absent keys read null.
         */
        private String user_money;
        private String pay_points;
        private String change_time;
        private String change_desc;
        private String change_type;

        public String getUser_money() {
            return user_money;
        }

        public String getPay_points() {
            return pay_points;
        }

        public String getChange_time() {
            return change_time;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public String getChange_type() {
            return change_type;
        }
    }
}
