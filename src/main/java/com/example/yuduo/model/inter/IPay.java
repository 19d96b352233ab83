package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.PayImpl;

public interface IPay {
    /**
     * The only pay method here with an is_automatic argument.
     */
    PayImpl alipayOpenVip(String user_id, String vip_id, String is_automatic);

    PayImpl alipayOpenVipFriend(String user_id, String vip_id);

    PayImpl alipaySign();

    PayImpl wxpayOpenVip(String user_id, String vip_id);

    PayImpl wxpayOpenVipFriend(String user_id, String vip_id);

    /**
     * Unlike wxpayBuyGoods, this takes no token.
     */
    PayImpl alipayBuyGoods(String user_id, String order_id);

    PayImpl wxpayBuyGoods(String user_id, String token, String order_id);

    PayImpl buyFriendShare(String user_id,String order_id);

    PayImpl addAudio(String liveId,String audioUrl,String playtimeSeconds);
}
