/*
 * Parses the status block shared by replies, and subclasses add their data next to it. Gson fills
 * the private fields by reflection.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * Status-only response, {"status":{"succeed","error_code","error_desc"}}. The responses that carry
 * a status extend it.
 */
public class BeanOnlyStatus implements Serializable {
    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public static class StatusBean implements Serializable {
        /**
         * An int, so a status block without this key leaves succeed at 0. When the whole block is
         * absent, getStatus returns null instead.
         */
        private int succeed;
        private int error_code;
        private String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public String getError_desc() {
            return error_desc;
        }
    }
}
