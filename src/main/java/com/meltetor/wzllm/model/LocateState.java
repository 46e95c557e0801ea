/*
 * Integer codes for the three states of a location lookup.
 */
package com.meltetor.wzllm.model;

public class LocateState {

    public static final int LOCATING = 111;//正在获取经纬度信息

    public static final int FAILED = 666;//获取失败

    public static final int SUCCESS = 888;//获取成功
}
