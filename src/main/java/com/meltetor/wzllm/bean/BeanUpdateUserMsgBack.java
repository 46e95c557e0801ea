package com.meltetor.wzllm.bean;

/**
 * Response of UpdateUserMsg and suggestion; data.birthday is the stored birthday.
 */
public class BeanUpdateUserMsgBack extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthday;

        public String getBirthday() {
            return birthday;
        }
    }
}
