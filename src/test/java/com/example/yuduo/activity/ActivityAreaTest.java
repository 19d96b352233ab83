package com.example.yuduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.UserInfoAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared steps of the collection, activity and upload jobs: logging in, tapping shown rows and tabs. */
public abstract class ActivityAreaTest extends AppTest {

    protected static final String DEMO_MOBILE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";

    /** The app's statics that outlive an install on this test JVM: the cached profile, the login popup, sticky events. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        MineUserInfoBean.setUserInfoBean(null);
        EventBus.getDefault().removeAllStickyEvents();
        for (String name : new String[]{"loginPopup", "loginInflate"}) {
            Field f = LoginPopuUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Logs in through LoginAct as the user types it. The app then opens MainAct; the profile (and so
     * the member state the detail screens read) is loaded as the profile screen loads it.
     */
    protected void logInWithProfile(String mobile, String password) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.rb_agreement);
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
        assertEquals(MainAct.class.getName(), startedScreen());
        start(UserInfoAct.class);
        waitUntil("profile cached", () -> MineUserInfoBean.getUserInfo().mobile != null);
    }

    protected void logInDemo() {
        logInWithProfile(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** A new user who is no member. */
    protected void logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        logInWithProfile(mobile, "654321");
    }

    /** The shown view under root whose text is exactly text. */
    protected static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("\"" + text + "\" not shown in: " + shownText(root), found);
        return found;
    }

    protected static TextView find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = search(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the row or tab showing text: the nearest view up from it that takes taps. */
    protected static void tapText(Activity screen, String text) {
        View v = find(screen, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("nothing takes a tap on \"" + text + "\"");
        }
        click(v);
    }

    /** Forgets the screens started so far (the payment SDK's own among them). */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** The class name of the screen the app started last, or null. */
    protected static String startedScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Waits until the screen shows the text. */
    protected static void waitShown(Activity screen, String text) {
        waitUntil("\"" + text + "\" shown", () -> shownText(screen).contains(text));
    }

    protected static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\" (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }
}
