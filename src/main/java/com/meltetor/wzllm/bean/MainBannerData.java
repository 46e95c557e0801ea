/*
 * Holds the home banners. Each player entry wraps one PhotoBean with its image URLs, so reaching
 * an image takes getData().getPlayer().get(i).getPhoto(), and any step may be null.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of getMainBanner: the home banner images.
 */
public class MainBannerData implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PlayerBean> player;

        public List<PlayerBean> getPlayer() {
            return player;
        }

        public static class PlayerBean implements Serializable {
            private PhotoBean photo;

            public PhotoBean getPhoto() {
                return photo;
            }
        }
    }
}
