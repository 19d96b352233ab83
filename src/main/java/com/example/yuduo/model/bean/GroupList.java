/*
 * Holds one group-buy offer row that several list kinds share, so it carries both goods fields and
 * activity fields. id, goods_id and category_id are separate numbers, money and group_money hold
 * the original and group price as text, and the activity fields use the same names as FindResult's
 * activity rows. Each field is a plain value with a getter and setter; nothing here validates or
 * derives anything.
 */
package com.example.yuduo.model.bean;

/**
 * A group-buy offer in the group lists. Each kind of list reads only some of the fields.
 */
public class GroupList {
    /**
     * id and goods_id are distinct fields; which one a list uses to open a detail is not decided
     * here.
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
     * Group price, kept as text like money, so comparing the two needs a parse by the caller.
     */
    private String group_money;
    private int buy_num;
    /**
     * buy_num and people_num are ints with default 0, so a row that never set them reads 0.
     */
    private int people_num;
    /**
     * 1 online, otherwise offline.
     */
    private int activity_type;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String activity_start_date;
    private String activity_end_date;
    /**
     * 0 signing up, 1 ended.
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

    public String getGroup_money() {
        return group_money;
    }

    public void setGroup_money(String group_money) {
        this.group_money = group_money;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_start_date() {
        return activity_start_date;
    }

    public void setActivity_start_date(String activity_start_date) {
        this.activity_start_date = activity_start_date;
    }

    public String getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(String activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }
}
