package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.PayImpl;

public interface IPay {
    /**
     * The only pay method here with a payType argument.
     */
    PayImpl alipayOpenVip(String userId, String orderNo, String payType);

    PayImpl alipayOpenVipFriend(String userId, String orderNo);

    PayImpl alipaySign();

    PayImpl wxpayOpenVip(String userId, String orderNo);

    PayImpl wxpayOpenVipFriend(String userId, String orderNo);

    /**
     * Unlike wxpayBuyGoods, this takes no userId; payMoney is a string in both.
     */
    PayImpl alipayBuyGoods(String orderId, String payMoney);

    PayImpl wxpayBuyGoods(String orderId, String payMoney, String userId);

    PayImpl buyFriendShare(String userId,String orderNo);

    PayImpl addAudio(String userId,String id,String promoterNo);
}
