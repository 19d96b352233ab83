/*
 * Calls LoginImpl.login directly and turns either callback into one string in answer: "ok:" plus
 * the parsed token on success, or the code and message joined by a colon otherwise. login blocks
 * until that string is non-empty, so each test just compares text.
 */
package com.example.yuduo.model;

import static org.junit.Assert.assertEquals;

import com.example.yuduo.AppTest;
import com.example.yuduo.model.bean.LoginBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.ui.activity.LoginAct;

import org.junit.Test;

/**
 * LoginImpl against the server stand-in: the envelope's code "1" hands the data to _onSuccess,
 * any other code hands code and message to _onSuccessOther.
 */
public class LoginImplTest extends AppTest {
    /**
     * Shared by both callbacks; non-empty means an answer arrived, so it must be emptied between
     * logins.
     */
    private final StringBuilder answer = new StringBuilder();

    private void login(String mobile, String password) {
        new LoginImpl().login(mobile, password).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String res, String msg) {
                // The success payload is parsed into a LoginBean through FastJsonUtils and only
                // its token is kept.
                answer.append("ok:").append(FastJsonUtils.getResult(res, LoginBean.class).getToken());
            }

            @Override
            public void _onSuccessOther(String code, String msg) {
                answer.append(code).append(':').append(msg);
            }
        });
        waitUntil("login answer", () -> answer.length() > 0);
    }

    @Test
    public void rightPasswordGivesTheUsersNewToken() {
        start(LoginAct.class);
        login("13800138000", "123456");
        // The expected token is read from the server's user after the login, so it must equal the
        // token that login just issued.
        assertEquals("ok:" + server.user("13800138000").token, answer.toString());
    }

    @Test
    public void wrongPasswordAndUnknownUserGiveTheServersMessage() {
        start(LoginAct.class);
        login("13800138000", "654321");
        assertEquals("0:密码错误", answer.toString());
        // Reset so the second answer is not appended to the first.
        answer.setLength(0);
        login("13900000000", "123456");
        assertEquals("0:该手机号未注册", answer.toString());
    }
}
