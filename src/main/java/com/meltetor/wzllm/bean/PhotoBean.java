package com.meltetor.wzllm.bean;

import java.io.Serializable;

/**
 * ECMobile PHOTO object: image URLs in two sizes.
 */
public class PhotoBean implements Serializable {
    private String thumb;
    private String small;

    public String getThumb() {
        return thumb;
    }

    public String getSmall() {
        return small;
    }
}
