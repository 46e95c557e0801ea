package com.meltetor.wzllm.util;

public class NumberUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileNum(String tel) {
        return tel.matches("1\\d{10}");
    }

    public static String formatPrice(float price) {
        return String.format("%.2f", price);
    }
}
