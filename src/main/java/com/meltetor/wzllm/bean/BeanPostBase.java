package com.meltetor.wzllm.bean;

/**
 * Holds the session and pagination objects that the request beans inherit as their nested types.
 */
public class BeanPostBase {

    public static class SessionBean {
        private String sid;
        private String uid;

        public SessionBean(String sid, String uid) {
            this.sid = sid;
            this.uid = uid;
        }
    }

    /**
     * The no-arg form serialises as {}, which asks for everything.
     */
    public static class PaginationBean {
        private Integer count;
        private Integer page;

        public PaginationBean() {
        }

        public PaginationBean(int count, int page) {
            this.count = count;
            this.page = page;
        }
    }
}
