/*
 * Carries a flash-sale detail as the is_join flag plus a GroupDetail holding the offer. The nested
 * class has the same name as GroupDetailResult.GroupDetail but differs from it: it has
 * seckill_money instead of group_money and no people_num, and the outer class has no list of open
 * groups. Only OriginPrice is shared between the two.
 */
package com.example.yuduo.model.bean;

/**
 * Flash-sale detail of one item (KillImpl.detail).
 */
public class KillDetailResult {
    /**
     * 1 when the user has already started this flash sale.
     */
    private int is_join;
    private GroupDetail group_detail;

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

    /**
     * Referred to from outside as KillDetailResult.GroupDetail; importing the other GroupDetail by
     * its simple name would clash with it.
     */
    public static class GroupDetail {
        /**
         * Same {"money": "..."} object as in the group-buy detail.
         */
        private GroupDetailResult.OriginPrice origin_price;
        private String seckill_money;
        private int buy_num;
        /**
         * Unix time in seconds.
         */
        private long end_time;

        public GroupDetailResult.OriginPrice getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(GroupDetailResult.OriginPrice origin_price) {
            this.origin_price = origin_price;
        }

        public String getSeckill_money() {
            return seckill_money;
        }

        public void setSeckill_money(String seckill_money) {
            this.seckill_money = seckill_money;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        /**
         * Seconds, like the group detail end_time, so the same seconds-based countdown math
         * applies.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
