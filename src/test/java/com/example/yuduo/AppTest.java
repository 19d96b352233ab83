package com.example.yuduo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.stubserver.StubServer;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.xutils.x;

import java.io.File;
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

    /** Waits until the app's last toast says text (the answer reaches the app after the server saw the request). */
    protected static void waitForToast(String text) {
        try {
            waitUntil("toast \"" + text + "\"", () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast " + lastToast() + "; requests "
                    + server.requests() + ")", e);
        }
    }

    /** Every text the last dialog shows ("" without a dialog). */
    protected static String dialogText() {
        Dialog d = lastDialog();
        return d == null ? "" : shownText(decor(d));
    }

    /** The popup the app showed last (login prompt, purchase prompt). */
    protected static PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The login popup LoginPopuUtils keeps (null until it was first shown). */
    protected static PopupWindow loginPopup() {
        try {
            Field f = LoginPopuUtils.class.getDeclaredField("loginPopup");
            f.setAccessible(true);
            return (PopupWindow) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the login popup is up. */
    protected static boolean loginPopupShown() {
        PopupWindow p = loginPopup();
        return p != null && p.isShowing();
    }

    /** Drops the login popup LoginPopuUtils keeps, made on an earlier test's screen. */
    protected static void forgetLoginPopup() throws ReflectiveOperationException {
        setStatic(LoginPopuUtils.class, "loginPopup", null);
        setStatic(LoginPopuUtils.class, "loginInflate", null);
    }

    /** Forgets the screens the app started so far (before a tap whose screen is checked with next). */
    protected static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The next service the app started (its intent), or null. */
    protected static Intent startedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** The decor view of the screen's window: the root of all it shows. */
    protected static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    protected static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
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
        return shownText(decor(screen));
    }

    /** Waits until the app has shown text under root (its answer handled). */
    protected static void waitShown(View root, String text) {
        waitUntil("\"" + text + "\" shown", () -> shownText(root).contains(text));
    }

    protected static void waitShown(Activity screen, String text) {
        waitShown(decor(screen), text);
    }

    /** The shown text view under root whose text is exactly text (leading and trailing blanks aside). */
    protected static TextView viewWithText(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("no view shows \"" + text + "\" in:\n" + shownText(root), found);
        return found;
    }

    protected static TextView viewWithText(Activity screen, String text) {
        return viewWithText(decor(screen), text);
    }

    /** Whether a text view under root shows exactly text. */
    protected static boolean shows(View root, String text) {
        return search(root, text) != null;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(decor(screen), text);
    }

    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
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

    /** The row (item view) of a list that holds the view. */
    protected static View rowOf(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) {
            assertNotNull("not in a list", v.getParent());
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row that shows text, once it is listed. */
    protected static void clickRow(View root, String text) {
        waitUntil("\"" + text + "\" listed", () -> shows(root, text));
        click(rowOf(viewWithText(root, text)));
    }

    protected static void clickRow(Activity screen, String text) {
        clickRow(decor(screen), text);
    }

    /** Prints the screen reached and what it shows (the README's start reads these lines). */
    protected static String show(String screen, View root) {
        String text = shownText(root);
        System.out.println("== " + screen + ": " + text.trim().replaceAll("\\s*\n\\s*", " | "));
        return text;
    }

    protected static String show(Activity screen) {
        return show(screen.getClass().getSimpleName(), decor(screen));
    }

    /** Marks the first launch as past (agreement and privacy accepted, guide seen). */
    protected static void pastFirstLaunch() {
        SPUtils.setUseAgreement("1");
        SPUtils.setHasKnowPolicy(true);
        SPUtils.setIsFirstInto(false);
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoUtils.SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(UserInfoUtils.AGREE, true).commit();
    }

    /** Fills the login form, ticks the agreement and taps 登录. */
    protected void submitLogin(LoginAct login, String mobile, String password) {
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        if (!((CheckBox) login.findViewById(R.id.rb_agreement)).isChecked()) {
            click(login, R.id.rb_agreement);
        }
        click(login, R.id.tv_login);
    }

    /** Past the first launch, logs in through LoginAct as the user types it, and waits for the session. */
    protected void logInFromLoginScreen(String mobile, String password) {
        pastFirstLaunch();
        submitLogin(start(LoginAct.class), mobile, password);
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
    }

    /** Logs in through LoginAct as the user types it; the app opens MainAct, which loads the profile. */
    protected MainAct logIn(String mobile, String password) {
        logInFromLoginScreen(mobile, password);
        MainAct main = next(MainAct.class);
        waitForRequests("/index/userInfo", 1);
        waitUntil("profile cached", () -> MineUserInfoBean.getUserInfo().mobile != null);
        return main;
    }

    /** MainAct for a guest on a later launch. */
    protected MainAct guestHome() {
        pastFirstLaunch();
        MainAct main = start(MainAct.class);
        waitForRequests("/index/homeRecommend", 1);
        return main;
    }

    /** The screen a shortcut of the home page opens, for a guest past the first launch. */
    protected <T extends Activity> T fromHomeShortcut(int shortcut, Class<T> screen) {
        MainAct main = guestHome();
        forgetStartedScreens();
        click(main, shortcut);
        return next(screen);
    }

    /** The seeded demo user: a member who bought course 1 and column 2. */
    protected MainAct logInDemo() {
        return logIn(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** A new user who is no member and has bought nothing. */
    protected MainAct logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        return logIn(mobile, "654321");
    }

    /** The title of an item of the server's catalogue. */
    protected static String title(String kind, int id) {
        return server.store().item(kind, id).getString("title");
    }

    /** Every order of the server, oldest first. */
    protected static List<JSONObject> orders() {
        return server.store().state("orders", ArrayList::new);
    }

    /** The last order the server made, or null. */
    protected static JSONObject lastOrder() {
        List<JSONObject> all = orders();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Marks the user's last order paid as the payment service would, and posts the app's own success event. */
    protected static void payLastOrder(String mobile) {
        Store.User u = server.user(mobile);
        JSONObject o = lastOrder();
        o.put("pay_status", 1);
        if (o.getIntValue("purch_type") != 2) {
            server.store().recordPurchase(u, o.getString("kind"), o.getIntValue("course_id"), o.getString("pay_price"));
        }
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
    }

    /** Lets the media player open an address of the catalogue (two seconds long). */
    protected static void mediaAt(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Grants the camera and storage permissions the pickers ask for. */
    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the picker the screen opened with the files the user picked. */
    protected static void pick(Activity screen, File... files) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker opened", asked);
        Intent result = new Intent();
        if (files.length == 1) {
            result.setData(Uri.fromFile(files[0]));
        } else {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        waitUntil("picked", () -> true);
    }

    /** Sets a static field of the app that outlives an install on this JVM. */
    protected static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Each test is a fresh install: singletons holding the last test's stores, the cached profile,
     * sticky events and the login popup are dropped.
     */
    private static void forgetSingletons() {
        MineUserInfoBean.setUserInfoBean(null);
        EventBus.getDefault().removeAllStickyEvents();
        try {
            setStatic(UserInfoUtils.class, "mUserInfoUtils", null);
            forgetLoginPopup();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pulls the list down past the header, as a user refreshes. */
    protected static void pullDown(SpringView springView) {
        drag(springView, 1);
    }

    /** Scrolls the list to its end and pulls it up past the footer, as a user loads more. */
    protected static void pullUp(SpringView springView) {
        View content = springView.getChildAt(0);
        if (content instanceof ViewGroup) {
            content.scrollTo(0, Integer.MAX_VALUE / 2);
        }
        drag(springView, -1);
    }

    private static void drag(View v, int direction) {
        long down = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x,
                    y + direction * i * 30, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x,
                y + direction * 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
