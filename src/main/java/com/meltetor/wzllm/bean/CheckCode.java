package com.meltetor.wzllm.bean;

/**
 * Status-only response of the SMS code and password reset calls.
 */
public class CheckCode extends BeanOnlyStatus {
}
