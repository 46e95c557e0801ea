package com.meltetor.wzllm.bean;

import java.util.List;

/**
 * Response of bannerList: the ads, each with an image (ad_code) and a web link.
 */
public class BannerData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ad_id;
        private String ad_code;
        private String ad_link;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }
    }
}
