package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * Response of PayCodeBuild: the QR code image URL of a new pay code order.
 */
public class BeanPayCodeBuild implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String qrcode;
        private String order_id;

        public String getQrcode() {
            return qrcode;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
