package com.example.yuduo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yuduo.stubserver.StubServer;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in, which the JVM's proxy setting
 * points the app's own URLs at. Helpers drive screens as a user does: start, tap, type, wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEMO_MOBILE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        server.reset();
        forgetSingletons();
        waitUntil("xUtils initialised by MyApp", () -> x.app() != null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /** Runs the main looper until the condition holds, letting the app's requests come back. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app's timers run (splash delay, countdowns) by moving the main looper's clock. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the server has answered the app this many requests on the path. */
    protected static void waitForRequests(String path, int count) {
        waitUntil(count + " request(s) to " + path, () -> server.requests(path).size() >= count);
        // The answer still travels to the app's request thread and back to the main looper.
        long end = System.currentTimeMillis() + 300;
        waitUntil("the answer handled", () -> System.currentTimeMillis() > end);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The screen the app started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // system requests (runtime permissions) are not screens of the app
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + screen.getName());
        }
        return start(screen, intent);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under the view, to check what a screen shows. */
    protected static String shownText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    protected static String shownText(Activity screen) {
        return shownText(screen.getWindow().getDecorView());
    }

    /** Prints the screen reached and what it shows (the README's start reads these lines). */
    protected static String show(String screen, View root) {
        String text = shownText(root);
        System.out.println("== " + screen + ": " + text.trim().replaceAll("\\s*\n\\s*", " | "));
        return text;
    }

    protected static String show(Activity screen) {
        return show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    /** Marks the first launch as past (agreement and privacy accepted, guide seen). */
    protected static void pastFirstLaunch() {
        SPUtils.setUseAgreement("1");
        SPUtils.setHasKnowPolicy(true);
        SPUtils.setIsFirstInto(false);
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoUtils.SHARED_PREFERENCES, 0)
                .edit().putBoolean(UserInfoUtils.AGREE, true).commit();
    }

    /** Logs in through LoginAct as the user types it; the app opens MainAct, which loads the profile. */
    protected MainAct logIn(String mobile, String password) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.rb_agreement);
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
        MainAct main = next(MainAct.class);
        waitForRequests("/index/userInfo", 1);
        waitUntil("profile cached", () -> MineUserInfoBean.getUserInfo().mobile != null);
        return main;
    }

    /** Sets a static field of the app that outlives an install on this JVM. */
    protected static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Each test is a fresh install: singletons holding the last test's stores are dropped. */
    private static void forgetSingletons() {
        try {
            setStatic(UserInfoUtils.class, "mUserInfoUtils", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
