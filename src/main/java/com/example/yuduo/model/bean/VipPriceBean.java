package com.example.yuduo.model.bean;

/**
 * One membership plan (vipLists). title names the plan (连续包月 / 月卡 / 年卡); first_charge
 * "1" means the first-charge price favorable_price applies; is_automatic 1 = auto renewal.
 */
public class VipPriceBean {

    public int vip_id;
    public String title;
    public String vip_price;
    public String favorable_price;
    public String first_charge;
    public int is_automatic;
}
