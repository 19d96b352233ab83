package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.VipImpl;

public interface IVip {
    VipImpl vip();

    VipImpl buyVip(String userId, String packageType);

    VipImpl vipDetail(String userId);

    VipImpl vipFriendBuy(String userId, String orderNo);

    VipImpl vipAlbum();

    VipImpl vipPrice(String userId);

    VipImpl vipPriceServiceInfo();

    /**
     * Same string arguments as buyVip: userId and packageType.
     */
    VipImpl breeDpointPayVip(String userId, String packageType);

    /**
     * Same string arguments as vipFriendBuy: userId and orderNo.
     */
    VipImpl vipALiFriendBuy(String userId,String orderNo);
}
