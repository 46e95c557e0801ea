package com.meltetor.wzllm.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * The city without a trailing "市", or the district when there is no city.
     */
    public static String extractLocation(String city, String district) {
        if (TextUtils.isEmpty(city)) {
            return district;
        }
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
