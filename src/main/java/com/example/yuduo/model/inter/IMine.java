package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.MineImpl;

/**
 * Sections are marked by the divider comments; every method returns a MineImpl and takes only
 * strings.
 */
public interface IMine {
///////////////////////////////////////一对一专线
    MineImpl mineTationList(String userId);

    MineImpl mineTationDetails(String manag_id);

    MineImpl mineReplyThumbsUp(String reply_id,String user_id);

    MineImpl mineReplyThumbsDown(String reply_id,String user_id);

    MineImpl mineReply(String user_id,String manag_id,String manag_reply,String manag_picture);

    MineImpl mineLaunchTation(String user_id,String manag_type,String manag_title,String manag_content,String manag_picture);

    MineImpl mineOrderList(String user_id,String type);

    MineImpl getOrder(String user_id,String token,String order_id);

    MineImpl mineConfigPrice(String price);
///////////////////////////////////////一对一专线
    MineImpl vipTationPrice();

    MineImpl wxVipTationPay(String userId);

    MineImpl aliVipTationPay(String userId);
///////////////////////////////////////兑换码
    MineImpl mineRedeemCode(String user_id,String redeemcode,String android_ios_id);

    MineImpl mineGiveRecord(String user_id,String status);

    /**
     * This five-argument createOrder starts with user_id. The six-argument overload further down
     * takes the same five and adds sigup_id.
     */
    MineImpl createOrder(String user_id, String token, String course_types, String course_id,String purch_type);

///////////////////////////////////////赠送充值
    MineImpl mineUmptionLogs(String userId);

    MineImpl mineBalance(String userId);

    /**
     * Only the argument count selects this overload of createOrder. It takes the five-argument
     * form's parameters in the same order and adds sigup_id last.
     */
    MineImpl createOrder(String user_id,String token,String course_types,String course_id,String purch_type,String sigup_id);

    MineImpl deleteUserDownload(String user_id,String id);
    ///////////////////////////////////////我的档案
    MineImpl mineShowBaByFile(String userId);

    MineImpl mineUpDateBaByFile(String user_id,String babyinfo);

    MineImpl mineUpDateAge(String user_id,String age);

    MineImpl mineUpDateNikName(String user_id,String nikname);

    MineImpl mineUpDateSex(String userId,String sex);

    MineImpl mineClearBaByFile(String user_id,String user_children_id);

    MineImpl mineUpDateAddress(String user_id,String province,String city,String county);

    MineImpl mineUpDatePortrait(String user_id,String portrait);
    ///////////////////////////////////////我的兑换码
    MineImpl mineRedeemList(String userId);
    ///////////////////////////////////////我的下载
    MineImpl mineDownLoadList(String user_id,String type);
    MineImpl mineDownLoadListContent(String user_id,String download_id);
    ///////////////////////////////////////我的
    MineImpl mineUserInfo(String userId);
    MineImpl mineAboutUs();
    /**
     * Takes only a user_id, with no order id.
     */
    MineImpl mineDeleteOrder(String user_id);
}
