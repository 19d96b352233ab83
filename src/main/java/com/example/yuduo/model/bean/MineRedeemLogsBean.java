package com.example.yuduo.model.bean;

/**
 * One redeem record (userRedeemCodeLogs). type is the content type code (7 = VIP card) and
 * course_id the redeemed content; tilte and hange_time are the server's key names.
 */
public class MineRedeemLogsBean {

    public int type;
    public int course_id;
    public String tilte;
    public String hange_time;
}
