package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.LoginImpl;

public interface ILogin {
    LoginImpl login(String phoneNumber, String password);

    /**
     * Takes an openId instead of a phone number and password.
     */
    LoginImpl thirdLogin(String openId, String loginType);

    LoginImpl register(String phoneNumber, String verificationCode, String password);

    /**
     * Five strings in a fixed order; phoneNumber, verificationCode and password lead, as in
     * register.
     */
    LoginImpl bindPhone(String phoneNumber, String verificationCode, String password,String openId,String userId);

    LoginImpl sendYzm(String phoneNumber,String type);

    LoginImpl forgetPwd(String phoneNumber, String verificationCode,String password);

    LoginImpl addBabyInfo(String userId, String parentRelation, String nickName, String birth);

    LoginImpl agreement();

}
