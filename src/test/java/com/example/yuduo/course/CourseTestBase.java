package com.example.yuduo.course;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps shared by the course, column, playback and download jobs. */
public abstract class CourseTestBase extends AppTest {

    /** The app's statics that outlive an install on this JVM: profile, popups, player, sticky events. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        MineUserInfoBean.setUserInfoBean(null);
        EventBus.getDefault().removeAllStickyEvents();
        setStatic(LoginPopuUtils.class, "loginPopup", null);
        setStatic(LoginPopuUtils.class, "loginInflate", null);
        // A fresh install's MyApp makes the player with the new application.
        setStatic(Mp3Utils.class, "mMp3Utils", null);
        Mp3Utils.getInstans(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
        for (String kind : new String[]{Store.COURSES, Store.COLUMNS}) {
            for (JSONObject item : server.store().items(kind)) {
                for (Object lesson : item.getJSONArray("lessons")) {
                    mediaAt(((JSONObject) lesson).getString("url"));
                }
            }
        }
    }

    @After
    public void stopPlayer() {
        Mp3Utils player = Mp3Utils.getInstans(RuntimeEnvironment.getApplication());
        player.stop();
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

    /** Opens a course's detail as the lists do, and waits for it to load. */
    protected CourseDetailAct openCourse(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailAct.class);
        intent.putExtra("column_id", String.valueOf(id));
        int before = server.requests("/index/coursesDetails").size();
        CourseDetailAct detail = start(CourseDetailAct.class, intent);
        waitForRequests("/index/coursesDetails", before + 1);
        return detail;
    }

    /** Opens a column's detail as the lists do, and waits for it to load. */
    protected ColumnDetailAct openColumn(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnDetailAct.class);
        intent.putExtra("column_id", String.valueOf(id));
        int before = server.requests("/index/gementDetails").size();
        ColumnDetailAct detail = start(ColumnDetailAct.class, intent);
        waitForRequests("/index/gementDetails", before + 1);
        return detail;
    }

    /** Swipes a detail screen's pager to a tab (0 intro, 1 catalogue, 2 comments). */
    protected static void showTab(Activity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        idleFor(10);
    }

    /** Waits for the toast (the answer reaches the app after the server saw the request). */
    protected static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\" (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }

    /** Waits while the main looper's clock moves on (for work the app posts with a delay). */
    protected static void waitTicking(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            idleFor(20);
            return condition.getAsBoolean();
        });
    }

    /** Forgets the screens the app started so far (before a tap whose screen is checked with next). */
    protected static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Waits until the screen shows the text. */
    protected static void waitShown(Activity screen, String text) {
        waitUntil("\"" + text + "\" shown", () -> shows(screen, text));
    }

    /** Waits until a dialog holding the view is showing and returns it. */
    protected static Dialog waitDialog(int viewId) {
        waitUntil("a dialog", () -> lastDialog() != null && lastDialog().isShowing()
                && lastDialog().findViewById(viewId) != null);
        return lastDialog();
    }

    /** The list rows (adapter items) of the first list under the screen. */
    protected static int rows(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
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

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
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

    /** Taps the list row that shows text. */
    protected static void clickRow(View root, String text) {
        waitUntil("\"" + text + "\" listed", () -> shows(root, text));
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

    /** Lets the media player open an address of the catalogue (two seconds long). */
    protected static void mediaAt(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Marks the user's last order paid as the payment service would, and posts the app's own success event. */
    protected static void payLastOrder(String mobile) {
        Store.User u = server.user(mobile);
        List<JSONObject> orders = server.store().state("orders", ArrayList::new);
        JSONObject o = orders.get(orders.size() - 1);
        o.put("pay_status", 1);
        if (o.getIntValue("purch_type") != 2) {
            server.store().recordPurchase(u, o.getString("kind"), o.getIntValue("course_id"), o.getString("pay_price"));
        }
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
    }

    /** The last order the server made. */
    protected static JSONObject lastOrder() {
        List<JSONObject> orders = server.store().state("orders", ArrayList::new);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The next service the app started (its intent), or null. */
    protected static Intent startedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
