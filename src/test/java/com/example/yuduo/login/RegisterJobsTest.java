/*
 * Robolectric tests for registration, password reset, phone binding after a social login, and the
 * family-profile screens that follow sign-up, run against the stub server. requestCode is the
 * shared SMS step. It types the mobile, taps the code button, waits for the success toast, then
 * reads the code the server actually issued, so no test hard-codes a code. Rejection tables feed
 * mobile, code, password and expected toast into a form, and then require that no request reached
 * the server. Successful paths are checked both in SPUtils and on the stub user record: token,
 * sex, babies, socials and password.
 */
package com.example.yuduo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.BindPhoneAct;
import com.example.yuduo.ui.activity.ChoiceChildrenAct;
import com.example.yuduo.ui.activity.ChoiceSexAct;
import com.example.yuduo.ui.activity.ForgetPwdAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.RegisterAct;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.TimeButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register, reset a password, bind a phone, the family profile. */
public class RegisterJobsTest extends LoginTestBase {

    /**
     * A mobile with no account on the stub server. The reset test expects "not registered" for it,
     * and registration creates it.
     */
    private static final String NEW_MOBILE = "13912345678";

    /** Taps 获取验证码 and waits for the app to confirm; returns the code the server sent. */
    private String requestCode(android.app.Activity screen, String mobile, int sent) {
        // sent is the total number of ConfigSmsCode requests to wait for, not the number of new
        // ones.
        type(screen, R.id.edt_phone, mobile);
        click(screen, R.id.timeBtn);
        waitForRequests("/index/ConfigSmsCode", sent);
        waitForToast("验证码发送成功");
        // The code comes from the server's record of the last code sent to this mobile.
        return server.lastSmsCode(mobile);
    }

    @Test
    public void registerWithSmsCodeThenSetUpTheFamilyProfile() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        // The register link finishes LoginAct as it opens RegisterAct.
        click(login, R.id.tv_register);
        assertTrue(login.isFinishing());
        RegisterAct register = next(RegisterAct.class);

        String code = requestCode(register, NEW_MOBILE, 1);
        TimeButton timeBtn = register.findViewById(R.id.timeBtn);
        // After a successful send, the button shows a 60-second countdown and cannot be tapped.
        assertEquals("60秒", timeBtn.getText().toString());
        assertFalse(timeBtn.isClickable());

        type(register, R.id.edt_yzm, code);
        type(register, R.id.edt_pwd, "abc123");
        // The box is ticked before submitting, so the register tap goes straight to the server
        // with no agreement dialog.
        click(register, R.id.rb_agreement);
        click(register, R.id.tv_register);
        waitForRequests("/index/useRegister", 1);
        // Registration creates the stub user, and its token must be the one saved locally.
        Store.User user = server.user(NEW_MOBILE);
        assertNotNull(user);
        waitUntil("logged in", SPUtils::isLogin);
        assertEquals(user.token, SPUtils.getLoginToken());

        Dialog bindBaby = lastDialog();
        assertTrue(shownText(bindBaby.getWindow().getDecorView()).contains("完善宝宝信息"));
        // The baby-info dialog appears once logged in, and tv_done leads to the profile screens.
        click(bindBaby.findViewById(R.id.tv_done));

        // The family profile: role, number of children, the baby's sex and birthday, then save.
        ChoiceSexAct role = next(ChoiceSexAct.class);
        assertEquals("选择您的身份", textOf(role, R.id.tv_title));
        click(role, R.id.iv_left_1); // 宝妈
        // Choosing a role sets the local user sex at once, before any request.
        assertEquals(2, SPUtils.getUserSex());
        ChoiceChildrenAct children = next(ChoiceChildrenAct.class);
        // tv_two opens the baby's sex page, and choosing a sex opens the date picker.
        click(children, R.id.tv_two);
        ChoiceSexAct baby = next(ChoiceSexAct.class);
        assertEquals("选择宝宝的性别", textOf(baby, R.id.tv_title));
        click(baby, R.id.iv_left_1); // 男宝
        // pickDate sets the wheels to "2019", "03" and "07", which end up saved as "2019-03-07".
        pickDate(lastDialog(), 2019, 3, 7, "确认");
        Dialog more = lastDialog();
        assertTrue(shownText(more.getWindow().getDecorView()).contains("是否继续添加"));
        // tv_save sends the whole profile in a single useTinueRegister request.
        click(more.findViewById(R.id.tv_save));

        waitForRequests("/index/useTinueRegister", 1);
        waitForToast("登录成功");
        next(MainAct.class);
        // The server record holds role sex 2, body info set, and one baby of sex 1 born
        // 2019-03-07.
        assertEquals(2, user.sex);
        assertTrue(user.bodyInfo);
        assertEquals(1, user.babies.size());
        assertEquals(1, user.babies.get(0).sex);
        assertEquals("2019-03-07", user.babies.get(0).birthday);
    }

    @Test
    public void registerChecksInputAndRefusesAWrongCode() {
        pastFirstLaunch();
        RegisterAct register = start(RegisterAct.class);
        TimeButton timeBtn = register.findViewById(R.id.timeBtn);

        // Offline, the code button shows the network toast before it checks the mobile.
        offline();
        click(register, R.id.timeBtn);
        assertEquals(register.getString(R.string.network_no_connect), lastToast());
        online();

        // The code button: mobile checks, and the button stays usable after a refusal.
        click(register, R.id.timeBtn);
        assertEquals("请输入手机号", lastToast());
        // "139123456" has 9 digits and fails the format check. The button stays clickable, and no
        // SMS request is sent.
        type(register, R.id.edt_phone, "139123456");
        click(register, R.id.timeBtn);
        assertEquals("手机号格式不正确", lastToast());
        assertTrue(timeBtn.isClickable());
        assertTrue(server.requests("/index/ConfigSmsCode").isEmpty());

        // Rows hold mobile, code, password and toast, in check order. "abc12" has 5 characters and
        // "abcdefghij1234567" has 17, both outside 6 to 16.
        String[][] refused = {
                {"", "123456", "abc123", "请输入手机号"},
                {"139123456", "123456", "abc123", "手机号格式不正确"},
                {NEW_MOBILE, "", "abc123", "请输入验证码"},
                {NEW_MOBILE, "123456", "", "请输入密码"},
                {NEW_MOBILE, "123456", "abc12", "密码长度为6-16位"},
                {NEW_MOBILE, "123456", "abcdefghij1234567", "密码长度为6-16位"},
        };
        for (String[] c : refused) {
            type(register, R.id.edt_phone, c[0]);
            type(register, R.id.edt_yzm, c[1]);
            type(register, R.id.edt_pwd, c[2]);
            click(register, R.id.tv_register);
            assertEquals(c[3], lastToast());
        }
        // The input is valid but the box is unticked: the ask dialog appears, and agreeing only
        // ticks the box, with no useRegister request.
        type(register, R.id.edt_phone, NEW_MOBILE);
        type(register, R.id.edt_yzm, "000000");
        type(register, R.id.edt_pwd, "abc123");
        click(register, R.id.tv_register);
        Dialog ask = lastDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.tv_agree));
        assertTrue(((CheckBox) register.findViewById(R.id.rb_agreement)).isChecked());
        assertTrue(server.requests("/index/useRegister").isEmpty());

        String code = requestCode(register, NEW_MOBILE, 1);
        // The typed code is sure to differ from the real one: if the server sent "000000",
        // "111111" is typed instead.
        type(register, R.id.edt_yzm, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_register);
        waitForRequests("/index/useRegister", 1);
        // The server refuses the code, creates no user, and nothing is logged in.
        waitForToast("验证码错误或已过期");
        assertNull(server.user(NEW_MOBILE));
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void leavingTheFamilyProfileAfterSignUpGoesHome() {
        pastFirstLaunch();
        // With pageType 1, save_ "true" and isFinsh set, the back key on the role page must lead
        // to MainAct.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceSexAct.class)
                .putExtra("pageType", 1).putExtra("save_", "true").putExtra("isFinsh", "isFinsh");
        ChoiceSexAct role = start(ChoiceSexAct.class, intent);
        role.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(MainAct.class);
    }

    @Test
    public void twoChildrenAreAddedOneAfterTheOtherAndSaved() {
        pastFirstLaunch();
        // The demo user logs in first, so the profile is saved to that account. before records its
        // baby count, so the new babies sit at indexes before and before + 1.
        LoginAct login = start(LoginAct.class);
        submitLogin(login, DEMO_MOBILE, DEMO_PASSWORD);
        waitUntil("logged in", SPUtils::isLogin);
        next(MainAct.class);
        Store.User user = server.user(DEMO_MOBILE);
        int before = user.babies.size();

        // Only pageType 1 is passed here, with no save_.
        ChoiceSexAct role = start(ChoiceSexAct.class, new Intent(RuntimeEnvironment.getApplication(), ChoiceSexAct.class)
                .putExtra("pageType", 1));
        click(role, R.id.iv_right_1); // 宝爸
        assertEquals(1, SPUtils.getUserSex());
        click(next(ChoiceChildrenAct.class), R.id.tv_two);
        ChoiceSexAct first = next(ChoiceSexAct.class);
        click(first, R.id.iv_right_1); // 女宝
        pickDate(lastDialog(), 2021, 11, 20, "确认");
        // tv_continue_add finishes the first baby page and opens another one for the second child.
        click(lastDialog().findViewById(R.id.tv_continue_add));
        assertTrue(first.isFinishing());

        ChoiceSexAct second = next(ChoiceSexAct.class);
        click(second, R.id.iv_left_1); // 男宝
        // With two children chosen and two entered, picking the second date sends
        // updateBabyBirthday with no further dialog.
        pickDate(lastDialog(), 2023, 1, 2, "确认");
        waitForRequests("/index/updateBabyBirthday", 1);
        // Without save_ the profile goes through updateBabyBirthday and the app shows LoginAct.
        waitUntil("babies saved", () -> user.babies.size() == before + 2);
        // The babies are polled on the stub record because the save completes asynchronously.
        next(LoginAct.class);
        // The babies are appended in the order entered: sex 2 born 2021-11-20, then sex 1 born
        // 2023-01-02.
        assertEquals(2, user.babies.get(before).sex);
        assertEquals("2021-11-20", user.babies.get(before).birthday);
        assertEquals(1, user.babies.get(before + 1).sex);
        assertEquals("2023-01-02", user.babies.get(before + 1).birthday);
    }

    @Test
    public void moreChildrenAsksToAddAnotherAfterTheFirstBirthday() {
        pastFirstLaunch();
        // With tv_more, the first birthday brings the continue dialog and nothing is sent yet.
        click(start(ChoiceChildrenAct.class), R.id.tv_more);
        ChoiceSexAct baby = next(ChoiceSexAct.class);
        click(baby, R.id.iv_left_1); // 男宝
        pickDate(lastDialog(), 2020, 5, 1, "确认");
        assertTrue(shownText(lastDialog().getWindow().getDecorView()).contains("是否继续添加"));
        assertTrue(server.requests("/index/updateBabyBirthday").isEmpty());
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdAct forget = next(ForgetPwdAct.class);

        String code = requestCode(forget, DEMO_MOBILE, 1);
        // This screen's SMS request carries code "Q".
        assertEquals("Q", server.requests("/index/ConfigSmsCode").get(0).params.get("code"));
        type(forget, R.id.edt_yzm, code);
        type(forget, R.id.edt_new_pwd, "654321");
        click(forget, R.id.tv_confirm);
        waitForRequests("/index/userRetrievePassword", 1);
        // Success finishes ForgetPwdAct and changes the stub password. LoginAct, still underneath,
        // then logs in with the new password.
        waitForToast("密码修改成功，请重新登录");
        assertTrue(forget.isFinishing());
        assertEquals("654321", server.user(DEMO_MOBILE).password);

        submitLogin(login, DEMO_MOBILE, "654321");
        waitUntil("logged in with the new password", SPUtils::isLogin);
    }

    @Test
    public void resetPasswordChecksInputAndUnknownMobiles() {
        pastFirstLaunch();
        ForgetPwdAct forget = start(ForgetPwdAct.class);
        // Rows hold mobile, code, new password and toast. "1380013800a" contains a letter, and
        // "65432" has 5 characters.
        String[][] refused = {
                {"", "123456", "654321", "请输入手机号"},
                {"1380013800a", "123456", "654321", "手机号格式不正确"},
                {DEMO_MOBILE, "", "654321", "请输入验证码"},
                {DEMO_MOBILE, "123456", "", "请输入新密码"},
                {DEMO_MOBILE, "123456", "65432", "密码长度为6-16位"},
        };
        for (String[] c : refused) {
            type(forget, R.id.edt_phone, c[0]);
            type(forget, R.id.edt_yzm, c[1]);
            type(forget, R.id.edt_new_pwd, c[2]);
            click(forget, R.id.tv_confirm);
            assertEquals(c[3], lastToast());
        }
        // No reset request may reach the server for any refused row.
        assertTrue(server.requests("/index/userRetrievePassword").isEmpty());

        // No code for a mobile that has no account: the server's message shows, no countdown.
        type(forget, R.id.edt_phone, NEW_MOBILE);
        click(forget, R.id.timeBtn);
        waitForRequests("/index/ConfigSmsCode", 1);
        waitForToast("该手机号未注册");
        // The refused send leaves the button clickable, and the demo password is untouched.
        assertTrue(forget.findViewById(R.id.timeBtn).isClickable());
        assertEquals(DEMO_PASSWORD, server.user(DEMO_MOBILE).password);
    }

    @Test
    public void bindAPhoneAfterSocialLoginOpensTheFamilyProfile() {
        pastFirstLaunch();
        // The extras mark a QQ login with an openid no account has yet.
        BindPhoneAct bind = start(BindPhoneAct.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneAct.class)
                .putExtra("is_body_info", false).putExtra("social_type", "qq").putExtra("social_id", "qq-new-openid"));
        String code = requestCode(bind, NEW_MOBILE, 1);
        type(bind, R.id.edt_yzm, code);
        type(bind, R.id.edt_new_pwd, "abc123");
        click(bind, R.id.tv_confirm);
        waitForRequests("/index/bindMobile", 1);
        waitUntil("logged in", SPUtils::isLogin);

        Store.User user = server.user(NEW_MOBILE);
        // Binding the new mobile creates a user whose qq social entry is the passed openid, and
        // the role page follows.
        assertEquals("qq-new-openid", user.socials.get("qq"));
        assertEquals(user.token, SPUtils.getLoginToken());
        ChoiceSexAct role = next(ChoiceSexAct.class);
        assertEquals("选择您的身份", textOf(role, R.id.tv_title));
    }

    @Test
    public void bindingToAnAccountWithAProfileGoesHomeAndInputIsChecked() {
        pastFirstLaunch();
        BindPhoneAct bind = start(BindPhoneAct.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneAct.class)
                .putExtra("is_body_info", false).putExtra("social_type", "wechat").putExtra("social_id", "wx-other-openid"));
        // Rows hold mobile, code, new password and toast. This screen's table has no format row.
        String[][] refused = {
                {"", "123456", "abc123", "请输入手机号"},
                {DEMO_MOBILE, "", "abc123", "请输入验证码"},
                {DEMO_MOBILE, "123456", "", "请输入新密码"},
                {DEMO_MOBILE, "123456", "abc12", "密码长度为6-16位"},
        };
        for (String[] c : refused) {
            type(bind, R.id.edt_phone, c[0]);
            type(bind, R.id.edt_yzm, c[1]);
            type(bind, R.id.edt_new_pwd, c[2]);
            click(bind, R.id.tv_confirm);
            assertEquals(c[3], lastToast());
        }
        assertTrue(server.requests("/index/bindMobile").isEmpty());

        // Binding to the existing demo account needs that account's password, and a wrong one is
        // refused by the server without logging in.
        String code = requestCode(bind, DEMO_MOBILE, 1);
        type(bind, R.id.edt_yzm, code);
        type(bind, R.id.edt_new_pwd, "wrong-pw");
        click(bind, R.id.tv_confirm);
        waitForRequests("/index/bindMobile", 1);
        waitForToast("密码错误");
        assertFalse(SPUtils.isLogin());

        type(bind, R.id.edt_new_pwd, DEMO_PASSWORD);
        click(bind, R.id.tv_confirm);
        // Two bindMobile requests in total. With the right password, the demo account's wechat
        // entry becomes the passed openid and MainAct opens.
        waitForRequests("/index/bindMobile", 2);
        waitUntil("logged in", SPUtils::isLogin);
        assertEquals("wx-other-openid", server.user(DEMO_MOBILE).socials.get("wechat"));
        next(MainAct.class);
    }
}
