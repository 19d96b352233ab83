/*
 * Declares nine operations that each return a VipImpl and take at most two String arguments.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.VipImpl;

public interface IVip {
    VipImpl vip();

    /**
     * buyVip takes id before uid, the reverse of vipFriendBuy's uid-first order.
     */
    VipImpl buyVip(String id, String uid);

    VipImpl vipDetail(String id);

    VipImpl vipFriendBuy(String uid, String vip_id);

    VipImpl vipAlbum();

    VipImpl vipPrice(String userId);

    VipImpl vipPriceServiceInfo();

    VipImpl breeDpointPayVip(String user_id, String order_id);

    /**
     * Same string arguments as vipFriendBuy: uid and vip_id.
     */
    VipImpl vipALiFriendBuy(String uid,String vip_id);
}
