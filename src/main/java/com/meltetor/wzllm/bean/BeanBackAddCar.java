package com.meltetor.wzllm.bean;

/**
 * Response of the cart changes; data.rec_id is the cart line.
 */
public class BeanBackAddCar extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rec_id;

        public String getRec_id() {
            return rec_id;
        }
    }
}
