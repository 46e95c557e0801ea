/*
 * Withdrawal request with the payout bank details, the amount as text and the session. The
 * constructor takes six arguments, five of them Strings, and assigns each to the field of the same
 * name without checks.
 */
package com.meltetor.wzllm.bean;

/**
 * Request of RequestWithdraw; money is the amount.
 */
public class BeanPostWithDraw extends BeanPostBase {
    private String bank_account;
    private String bank_address;
    private String bank_name;
    private String bank_xm;
    private String money;
    private SessionBean session;

    public BeanPostWithDraw(String bank_account, String bank_address, String bank_name, String bank_xm, String money, SessionBean session) {
        this.bank_account = bank_account;
        this.bank_address = bank_address;
        this.bank_name = bank_name;
        this.bank_xm = bank_xm;
        this.money = money;
        this.session = session;
    }
}
