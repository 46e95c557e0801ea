/*
 * Holds the user's sign-in messages, each a text and a date string. It has no status fields,
 * because it doesn't extend BeanOnlyStatus.
 */
package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of UserSign: the user's sign-in messages.
 */
public class BeanUserSign {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String text;
        private String date;

        public String getText() {
            return text;
        }

        public String getDate() {
            return date;
        }
    }
}
