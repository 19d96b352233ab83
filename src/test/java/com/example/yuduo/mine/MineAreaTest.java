package com.example.yuduo.mine;

import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.utils.SPUtils;

/** Shared steps of the Mine, bookshelf, message and settings jobs: logging in as a user does. */
public abstract class MineAreaTest extends AppTest {

    protected static final String DEMO_MOBILE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";

    /** Logs in through LoginAct as the user types it; the app then opens MainAct. */
    protected MainAct logIn(String mobile, String password) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.rb_agreement);
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
        return next(MainAct.class);
    }

    protected MainAct logInDemo() {
        return logIn(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Main with the Mine tab shown, its profile loaded. */
    protected MainAct mineTab(MainAct main) {
        int before = server.requests("/index/userInfo").size();
        click(main, R.id.tv_mine);
        waitForRequests("/index/userInfo", before + 1);
        return main;
    }
}
