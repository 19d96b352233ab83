package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.MineImpl;

/**
 * Sections are marked by the divider comments; every method returns a MineImpl and takes only
 * strings.
 */
public interface IMine {
///////////////////////////////////////一对一专线
    MineImpl mineTationList(String userId);

    MineImpl mineTationDetails(String id);

    MineImpl mineReplyThumbsUp(String userId,String id);

    MineImpl mineReplyThumbsDown(String userId,String id);

    MineImpl mineReply(String userId,String questionId,String content,String replyId);

    MineImpl mineLaunchTation(String userId,String babyId,String phoneNumber,String circulationId,String questionText);

    MineImpl mineOrderList(String userId,String orderState);

    MineImpl getOrder(String orderNo,String userId,String id);

    MineImpl mineConfigPrice(String userId);
///////////////////////////////////////一对一专线
    MineImpl vipTationPrice();

    MineImpl wxVipTationPay(String userId);

    MineImpl aliVipTationPay(String userId);
///////////////////////////////////////兑换码
    MineImpl mineRedeemCode(String userId,String exchangeCode,String codeType);

    MineImpl mineGiveRecord(String userId,String loginType);

    /**
     * This five-argument createOrder starts with type. The six-argument overload further down
     * takes userId third and adds serviceType.
     */
    MineImpl createOrder(String type, String orderNo, String orderType, String payType,String codeType);

///////////////////////////////////////赠送充值
    MineImpl mineUmptionLogs(String userId);

    MineImpl mineBalance(String userId);

    /**
     * Only the argument count selects this overload of createOrder, and its parameter order
     * differs from the five-argument form.
     */
    MineImpl createOrder(String orderNo,String orderType,String userId,String payType,String codeType,String serviceType);

    MineImpl deleteUserDownload(String userId,String downloadId);
    ///////////////////////////////////////我的档案
    MineImpl mineShowBaByFile(String userId);

    MineImpl mineUpDateBaByFile(String userId,String who);

    MineImpl mineUpDateAge(String userId,String birthday);

    MineImpl mineUpDateNikName(String userId,String nickName);

    MineImpl mineUpDateSex(String userId,String sex);

    MineImpl mineClearBaByFile(String userId,String babyInfoId);

    MineImpl mineUpDateAddress(String userId,String postAddress,String postReceiver,String postalCode);

    MineImpl mineUpDatePortrait(String userId,String avatar);
    ///////////////////////////////////////我的兑换码
    MineImpl mineRedeemList(String userId);
    ///////////////////////////////////////我的下载
    MineImpl mineDownLoadList(String userId,String downloadType);
    MineImpl mineDownLoadListContent(String userId,String albumId);
    ///////////////////////////////////////我的
    MineImpl mineUserInfo(String userId);
    MineImpl mineAboutUs();
    /**
     * Takes only an orderId, with no userId.
     */
    MineImpl mineDeleteOrder(String orderId);
}
