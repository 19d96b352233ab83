package com.example.yuduo.model.bean;

/**
 * Reply to a recharge (configPrice). pay_price is the recharged amount in 育点; the screen
 * adds it to the shown balance as a number.
 */
public class MineConfigPriceBean {

    public int pay_price;
}
