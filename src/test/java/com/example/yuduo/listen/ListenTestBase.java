package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.MainHomeFrag2;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

/** Steps shared by the e-book, TingShu, TingKan and radio jobs: logging in, tapping rows, playing. */
public abstract class ListenTestBase extends AppTest {

    /** The app's statics that outlive an install on this JVM: profile, popups, player, sticky events. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        MineUserInfoBean.setUserInfoBean(null);
        EventBus.getDefault().removeAllStickyEvents();
        setStatic(LoginPopuUtils.class, "loginPopup", null);
        setStatic(LoginPopuUtils.class, "loginInflate", null);
        setStatic(Mp3Utils.class, "mMp3Utils", null);
        Mp3Utils.getInstans(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
        // as with the device's animations off: the radio cover's endless turn would keep the looper busy
        android.animation.ValueAnimator.setDurationScale(0f);
    }

    /** The seeded demo user, a member. */
    protected MainAct logInDemo() {
        return logIn(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** A new user who is no member and has bought nothing. */
    protected MainAct logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        return logIn(mobile, "654321");
    }

    /** MainAct for a guest on a later launch. */
    protected MainAct guestHome() {
        pastFirstLaunch();
        MainAct main = start(MainAct.class);
        waitForRequests("/index/homeRecommend", 1);
        return main;
    }

    /** Taps the home tab's section title (听刊, 专题, 电台, 听书) and returns its page. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openSection(MainAct main, String title, Class<T> type) {
        MainHomeFrag2 home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFrag2) {
                home = (MainHomeFrag2) f;
            }
        }
        assertNotNull("no home tab", home);
        click(find(home.getView(), title));
        FragmentManager fm = home.getChildFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the home tab");
    }

    /** The shown text view under root whose text is exactly text. */
    protected static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("\"" + text + "\" not shown in: " + shownText(root), found);
        return found;
    }

    protected static TextView find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View root, String text) {
        return search(root, text) != null;
    }

    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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

    /** Waits until the app has shown text under root (its answer handled). */
    protected static void waitShown(View root, String text) {
        waitUntil("\"" + text + "\" shown", () -> shownText(root).contains(text));
    }

    protected static void waitShown(Activity screen, String text) {
        waitShown(screen.getWindow().getDecorView(), text);
    }

    /** Lets answers that change nothing visible come back (for checks that something did not happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the app's last toast says text. */
    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    /** Taps the list row that shows text. */
    protected static void clickRow(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected static void clickRow(Activity screen, String text) {
        clickRow(screen.getWindow().getDecorView(), text);
    }

    /** The popup the app showed last (login prompt, purchase prompt). */
    protected static PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lets the media player open the catalogue's audio address (two seconds long). */
    protected static void audioAt(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The item of the server's catalogue. */
    protected static JSONObject item(String kind, int id) {
        return server.store().item(kind, id);
    }

    /** The screen the app started last, brought up; the test ends it (its onDestroy matters). */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The newest order of the server. */
    protected static JSONObject lastOrder() {
        List<JSONObject> orders = server.store().state("orders", java.util.ArrayList::new);
        return orders.get(orders.size() - 1);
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

    /** The next service the app started (its intent), or null. */
    protected static Intent startedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
