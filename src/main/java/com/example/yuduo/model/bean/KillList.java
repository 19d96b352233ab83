/*
 * A flash-sale offer row that several list kinds share, holding both goods fields and activity
 * fields, all plain values with accessors. It mirrors GroupList, with seckill_money in place of
 * group_money, adds end_time in seconds, and drops people_num and activity_start_date. Prices stay
 * text, and nothing here parses or validates them.
 */
package com.example.yuduo.model.bean;

/**
 * A flash-sale offer in the flash-sale lists. Each kind of list reads only some of the fields.
 */
public class KillList {
    /**
     * id and goods_id are separate numbers; nothing here says which one a list uses to open a
     * detail.
     */
    private int id;
    private int goods_id;
    private int category_id;
    private String name;
    private String thumb;
    /**
     * Original price.
     */
    private String money;
    /**
     * Flash-sale price, text like money; comparing it with money needs a parse first.
     */
    private String seckill_money;
    /**
     * Unix time in seconds.
     */
    private long end_time;
    private int buy_num;
    /**
     * 1 online, otherwise offline.
     */
    private int activity_type;
    private String activity_end_date;
    /**
     * 1 when the sale has ended.
     */
    private int is_end;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSeckill_money() {
        return seckill_money;
    }

    public void setSeckill_money(String seckill_money) {
        this.seckill_money = seckill_money;
    }

    /**
     * Seconds, while activity_end_date is a text date, so the two end times are held in different
     * forms.
     */
    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(String activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    /**
     * An int defaulting to 0, which reads as not ended, since only 1 means ended.
     */
    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }
}
