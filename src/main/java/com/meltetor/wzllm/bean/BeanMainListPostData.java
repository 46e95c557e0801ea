/*
 * Builds the shop list request. Its field names, including the nested pagination and session,
 * become the JSON keys under Gson's default naming, and null Strings are left out by Gson's
 * default settings.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of MainFragmentList (shop list). type 0 means every type; radius "" is the default range.
 */
public class BeanMainListPostData {
    private String keywords;
    private String lat;
    private String lon;
    private pagination pagination;
    private session session;
    private String radius;
    private int type;
    private String city;

    public BeanMainListPostData(String keywords, String lat, String lon, pagination pagination, session session, String radius, int type, String city) {
        // The eight-argument form delegates to the seven-argument one and then sets type, so the
        // shorter form leaves type at 0.
        this(keywords, lat, lon, pagination, session, radius, city);
        this.type = type;
    }

    public BeanMainListPostData(String keywords, String lat, String lon, pagination pagination, session session, String radius, String city) {
        this.keywords = keywords;
        this.lat = lat;
        this.lon = lon;
        this.pagination = pagination;
        this.session = session;
        this.radius = radius;
        this.city = city;
    }

    public static class session {
        private String sid;
        private String uid;

        /**
         * Takes sid first, then uid, the reverse of the order in BeanLogin's session.
         */
        public session(String sid, String uid) {
            this.sid = sid;
            this.uid = uid;
        }
    }

    public static class pagination {
        private int count;
        private int page;

        /**
         * Both are ints, so they go out as JSON numbers, unlike the string count and page of
         * bannerList.
         */
        public pagination(int count, int page) {
            this.count = count;
            this.page = page;
        }
    }
}
