package com.meltetor.wzllm.bean;

/**
 * Status-only response of the withdraw and points transfer calls.
 */
public class BeanBackWithDraw extends BeanOnlyStatus {
}
