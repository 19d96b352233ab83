package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.LoginImpl;

public interface ILogin {
    LoginImpl login(String mobile, String password);

    /**
     * Takes a social_type and social_id instead of a mobile and password.
     */
    LoginImpl thirdLogin(String social_type, String social_id);

    LoginImpl register(String mobile, String password, String code);

    /**
     * Five strings in a fixed order; mobile, password and code lead, as in register.
     */
    LoginImpl bindPhone(String mobile, String password, String code,String social_type,String social_id);

    LoginImpl sendYzm(String mobile,String code);

    LoginImpl forgetPwd(String mobile, String code,String password);

    LoginImpl addBabyInfo(String user_id, String sex, String children_number, String babyinfo);

    LoginImpl agreement();

}
