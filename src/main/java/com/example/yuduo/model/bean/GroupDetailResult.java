/*
 * Carries a group-buy detail in three parts: the is_join flag, a GroupDetail with the offer's
 * prices, counts and end time, and group_list with the open groups other users started.
 * OriginPrice wraps the original price, which arrives as an object, and overrides toString so that
 * code formatting the object gets the bare amount. KillDetailResult reuses OriginPrice for its own
 * original price, so any change to that class affects both detail types.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Group-buy detail of one item: the offer, whether the user already started one, and the open groups.
 */
public class GroupDetailResult {
    /**
     * 1 when the user has already started or joined a group for this item.
     */
    private int is_join;
    private GroupDetail group_detail;
    private List<GroupList> group_list;

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public GroupDetail getGroup_detail() {
        return group_detail;
    }

    public void setGroup_detail(GroupDetail group_detail) {
        this.group_detail = group_detail;
    }

    public List<GroupList> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<GroupList> group_list) {
        this.group_list = group_list;
    }

    /**
     * The offer itself: group_money is the group price as text, while origin_price is an
     * OriginPrice object rather than a String.
     */
    public static class GroupDetail {
        private OriginPrice origin_price;
        private String group_money;
        private int buy_num;
        private int people_num;
        /**
         * Unix time in seconds.
         */
        private long end_time;

        public OriginPrice getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(OriginPrice origin_price) {
            this.origin_price = origin_price;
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

        /**
         * Seconds, not milliseconds: a countdown takes end_time minus the current time in seconds,
         * e.g. 5000 minus 4400 leaves 600 seconds, ten minutes.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * The original price, sent as an object {"money": "..."}.
     */
    public static class OriginPrice {
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Screens format the object itself as the price, so it prints as the amount.
         */
        @Override
        public String toString() {
            // A null money prints as an empty string rather than the text null; money "25.00"
            // prints as 25.00.
            return money == null ? "" : money;
        }
    }

    /**
     * An open group another user started.
     */
    public static class GroupList {
        private int id;
        private String user_nickname;
        private String user_avatar;
        private int need_num;
        /**
         * Unix time in seconds; -1 shows no countdown.
         */
        private long end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getNeed_num() {
            return need_num;
        }

        public void setNeed_num(int need_num) {
            this.need_num = need_num;
        }

        /**
         * Unlike GroupDetail.end_time, this value can be -1, so countdown math must check for -1
         * before subtracting the current time.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
