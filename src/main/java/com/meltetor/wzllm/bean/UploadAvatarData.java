package com.meltetor.wzllm.bean;

/**
 * Response of the avatar upload; data.avatar is the new avatar path.
 */
public class UploadAvatarData extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
