package com.example.yuduo.model.bean;

/**
 * The user's balance (userBalance). balance is a whole-number string, the screen parses it
 * with Integer.parseInt.
 */
public class MineBalanceBean {

    public String balance;
}
