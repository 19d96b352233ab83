/*
 * Robolectric tests for the login screen against the stub server. A good mobile and password save
 * the server's token and user id and open MainAct. Invalid input is refused in a fixed order
 * before any request is sent, and the social buttons stop at a toast. The agreement link loads its
 * HTML from the server, and the Mine tab's login popup leads to LoginAct and refreshes the screen
 * below it. Server effects are read from server.requests and the stub user record, and
 * asynchronous replies are awaited with waitForRequests, waitForToast and waitUntil.
 */
package com.example.yuduo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.H5Act;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with mobile and password, WeChat / QQ, the agreement page, the login popup. */
public class LoginJobsTest extends LoginTestBase {

    @Test
    public void logInWithMobileAndPasswordOpensHome() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        submitLogin(login, DEMO_MOBILE, DEMO_PASSWORD);
        // The request is awaited first and the saved login state after it, because the reply is
        // handled only once the request has arrived.
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
        // The saved token and uid must equal the stub user's, so they come from the login reply.
        assertEquals(server.user(DEMO_MOBILE).token, SPUtils.getLoginToken());
        assertEquals(server.user(DEMO_MOBILE).userId, SPUtils.getUid());
        next(MainAct.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksInputInOrderAndShowsTheServersRefusal() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);

        // With no active network, the network toast shows even for valid input.
        offline();
        submitLogin(login, DEMO_MOBILE, DEMO_PASSWORD);
        assertEquals(login.getString(R.string.network_no_connect), lastToast());
        online();
        click(login, R.id.rb_agreement); // untick again

        // Each row holds mobile, password and expected toast, ordered as the checks run, so each
        // row fails only at its own check. "1380013800" has 10 digits, and "12800138000" has 11
        // digits but is still refused. "12345" has 5 characters and the last password has 17, both
        // outside 6 to 16.
        String[][] refused = {
                {"", DEMO_PASSWORD, "请输入手机号"},
                {"1380013800", DEMO_PASSWORD, "手机号格式不正确"},
                {"12800138000", DEMO_PASSWORD, "手机号格式不正确"},
                {DEMO_MOBILE, "", "请输入密码"},
                {DEMO_MOBILE, "12345", "密码长度为6-16位"},
                {DEMO_MOBILE, "12345678901234567", "密码长度为6-16位"},
        };
        for (String[] c : refused) {
            type(login, R.id.edt_phone, c[0]);
            type(login, R.id.edt_pwd, c[1]);
            click(login, R.id.tv_login);
            // The assertion message names the failing row as mobile/password.
            assertEquals(c[0] + "/" + c[1], c[2], lastToast());
        }

        // Box unticked: the agreement dialog asks; agreeing only ticks the box.
        type(login, R.id.edt_pwd, "wrong-pw");
        // The input is valid but the box is unticked, so the agreement dialog appears instead of a
        // request.
        click(login, R.id.tv_login);
        Dialog ask = lastDialog();
        assertTrue(ask.isShowing());
        assertTrue(shownText(ask.getWindow().getDecorView()).contains("《用户协议》"));
        click(ask.findViewById(R.id.tv_agree));
        assertFalse(ask.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.rb_agreement)).isChecked());
        idleFor(500);
        // After 500 ms of idle time, no userLogin request has reached the server: agreeing only
        // ticked the box.
        assertTrue(server.requests("/index/userLogin").isEmpty());

        // With the box ticked, the tap sends one request. The wrong password brings the server's
        // refusal toast, no login, and the screen stays open.
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", 1);
        waitForToast("密码错误");
        assertFalse(SPUtils.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAndQqLoginSayTheClientAppIsMissing() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        click(login, R.id.tv_wechat);
        assertEquals("您未安装微信", lastToast());
        click(login, R.id.tv_qq);
        assertEquals("您未安装QQ", lastToast());
        // Neither social button may reach the socialite endpoint, even after idle time.
        idleFor(500);
        assertTrue(server.requests("/index/socialite").isEmpty());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void agreementLinkShowsTheServersAgreementPage() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        click(login, R.id.tv_agreement);
        H5Act page = next(H5Act.class);
        assertEquals("用户协议和隐私政策", textOf(page, R.id.tv_title));
        // The title is set locally, while the body comes from registerAgree and is shown with
        // loadDataWithBaseURL. The test therefore polls until the shadow WebView records that
        // call.
        waitForRequests("/index/registerAgree", 1);
        WebView web = page.findViewById(R.id.webView);
        waitUntil("agreement loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The HTML itself is the assertion message, so a failure shows what loaded.
        assertTrue(html, html.contains("注册即表示您同意本协议"));
    }

    @Test
    public void gatedMineEntryAsksToLogInAndTheMineTabShowsTheUserAfterwards() {
        pastFirstLaunch();
        MainAct main = start(MainAct.class);
        click(main, R.id.tv_mine);
        // The Mine tab's login/register entry opens a popup whose phone-login button closes it and
        // starts LoginAct.
        click(main, R.id.tv_mine_login_register);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.bt_phone_login));
        assertFalse(popup.isShowing());

        LoginAct login = next(LoginAct.class);
        submitLogin(login, DEMO_MOBILE, DEMO_PASSWORD);
        waitUntil("logged in", SPUtils::isLogin);
        // MyEvent 40 refreshes the Mine tab of the screen underneath.
        waitUntil("Mine tab shows the user", () -> shownText(main).contains("小朵妈妈"));
        // rel_login must be VISIBLE once the user's name shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_login).getVisibility());
        // A successful login from the popup also starts a MainAct.
        next(MainAct.class);
    }
}
