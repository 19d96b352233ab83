package com.example.yuduo.reader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the reading club and live tests: logging in as a user does, finding rows and texts. */
public abstract class ReaderTestBase extends AppTest {

    /**
     * The app's statics that outlive an install on this JVM: the user info cache, the login popup
     * (cleared before and after, so no other test meets ours).
     */
    @Before
    @After
    public void freshStatics() throws ReflectiveOperationException {
        MineUserInfoBean.setUserInfoBean(null);
        // A click's re-enable posted in the last test may never have run.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        setStatic(LoginPopuUtils.class, "loginPopup", null);
        setStatic(LoginPopuUtils.class, "loginInflate", null);
    }

    /**
     * Logs in through LoginAct. With home, the home screen it opens comes up and loads the user's
     * info (the VIP flag the detail screens read); a user without membership does not need it.
     */
    protected void logIn(String mobile, String password, boolean home) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.rb_agreement);
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", 1);
        waitUntil("logged in", SPUtils::isLogin);
        if (home) {
            next(MainAct.class);
            waitForRequests("/index/userInfo", 1);
            waitUntil("user info kept", () -> MineUserInfoBean.getUserInfo().nikname != null);
        }
        forgetStartedScreens();
    }

    /** The seeded member. */
    protected void logInDemo() {
        logIn(DEMO_MOBILE, DEMO_PASSWORD, true);
    }

    /** A new user without membership, logged in. */
    protected void logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        logIn(mobile, "654321", false);
    }

    /** A club's detail screen, as the list, banners and other screens open it, once it shows the club. */
    protected ReaderDetailAct openClub(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderDetailAct.class);
        intent.putExtra("reader_id", String.valueOf(id));
        int before = server.requests("/index/reading/readingDetail").size();
        ReaderDetailAct detail = start(ReaderDetailAct.class, intent);
        waitForRequests("/index/reading/readingDetail", before + 1);
        String title = server.store().item("readers", id).getString("title");
        waitUntil("club shown", () -> title.equals(textOf(detail, R.id.tv_title2)));
        return detail;
    }

    /** Whether the login popup is up. */
    protected static boolean loginPopupShown() throws ReflectiveOperationException {
        Field f = LoginPopuUtils.class.getDeclaredField("loginPopup");
        f.setAccessible(true);
        PopupWindow p = (PopupWindow) f.get(null);
        return p != null && p.isShowing();
    }

    /** The shown view under root whose text is exactly text. */
    protected static TextView viewWithText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        assertTrue("no view shows \"" + text + "\" in:\n" + shownText(root), !found.isEmpty());
        return found.get(0);
    }

    private static void find(View v, String text, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), text, found);
            }
        }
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

    /** The view with this id in the row showing text. */
    protected static View inRow(View root, String text, int id) {
        View v = rowOf(viewWithText(root, text)).findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Forgets the screens the app asked to start so far (e.g. by the home screen after login). */
    protected static void forgetStartedScreens() {
        org.robolectric.shadows.ShadowApplication app =
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Waits until the app asks to start a screen. */
    protected static void waitForScreen() {
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Waits until the app has shown this toast last. */
    protected static void waitForToast(String text) {
        try {
            waitUntil("toast " + text, () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast " + lastToast() + "; requests "
                    + server.requests() + ")", e);
        }
    }

    protected static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
