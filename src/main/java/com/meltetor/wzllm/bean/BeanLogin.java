/*
 * Holds the sign-in reply: the status from BeanOnlyStatus plus data with the session and the user.
 * Every level is Serializable, so the reply or its session alone can be stored or passed through
 * Java serialization.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * Response of Login: the session (uid, sid) sent with later calls and the user's login name.
 */
public class BeanLogin extends BeanOnlyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private SessionBean session;
        private UserBean user;

        public SessionBean getSession() {
            return session;
        }

        public UserBean getUser() {
            return user;
        }

        public static class SessionBean implements Serializable {
            /**
             * This uid and sid pair is what UserInfo takes and what the session object of
             * BeanMainListPostData carries.
             */
            private String uid;
            private String sid;

            public String getUid() {
                return uid;
            }

            public String getSid() {
                return sid;
            }
        }

        public static class UserBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
