package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.MainHomeFrag;
import com.example.yuduo.ui.fragment.MainHomeFrag2;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the home / find / search tests: the main screen and the pages inside its tabs. */
public abstract class HomeTestBase extends AppTest {

    /** MainAct on a later launch, its home page filled from the server. */
    protected MainAct mainScreen() {
        MainAct main = guestHome();
        waitForRequests("/index/carousel", 1);
        waitForRequests("/index/advertLists", 1);
        homeFilled(main);
        return main;
    }

    /** Logs the demo user in through the login screen, which then opens MainAct. */
    protected MainAct logInToMain() {
        pastFirstLaunch();
        submitLogin(start(LoginAct.class), DEMO_MOBILE, DEMO_PASSWORD);
        waitForRequests("/index/userLogin", 1);
        waitUntil("the login answered", () -> shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        MainAct main = next(MainAct.class);
        waitForRequests("/index/homeRecommend", 1);
        homeFilled(main);
        return main;
    }

    /** Waits until the home page shows its answers; drops MainAct's runtime permission request. */
    private static void homeFilled(MainAct main) {
        waitUntil("the home page filled", () -> homePage(main).getView() != null
                && ((android.support.v7.widget.RecyclerView) homePage(main).getView()
                .findViewById(R.id.rv_hot_consult)).getChildCount() > 0
                && ((android.support.v4.view.ViewPager) ((ViewGroup) homePage(main).getView()
                .findViewById(R.id.banner_top)).getChildAt(0)).getAdapter() != null);
        noScreenStarted();
    }

    /** Asserts that no screen was started (the system's permission request aside), forgetting it. */
    protected static void noScreenStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!PERMISSIONS.equals(intent.getAction())) {
                throw new AssertionError("started " + intent);
            }
        }
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected static <T extends Fragment> T tab(MainAct main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in MainAct");
    }

    /** The recommended page (first page of the home tab). */
    protected static MainHomeFrag homePage(MainAct main) {
        for (Fragment f : tab(main, MainHomeFrag2.class).getChildFragmentManager().getFragments()) {
            if (f instanceof MainHomeFrag) {
                return (MainHomeFrag) f;
            }
        }
        throw new AssertionError("no MainHomeFrag in the home tab");
    }

    /** The screen the app asked to start last (without bringing it up). */
    protected static Intent startedIntent() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen was started", intent);
        } while (PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    protected static void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), startedIntent().getComponent().getClassName());
    }

    /** Taps the tab of this index in the screen's tab bar. */
    protected static void clickTab(Activity screen, int index) {
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(index));
    }

    protected static View view(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
