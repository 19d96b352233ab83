package com.example.yuduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.yuduo.AppTest;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.UserInfoAct;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the collection, activity and upload jobs: logging in, tapping shown rows and tabs. */
public abstract class ActivityAreaTest extends AppTest {

    /**
     * Logs in through LoginAct as the user types it. The app then opens MainAct; the profile (and so
     * the member state the detail screens read) is loaded as the profile screen loads it.
     */
    protected void logInWithProfile(String mobile, String password) {
        logInFromLoginScreen(mobile, password);
        assertEquals(MainAct.class.getName(), startedScreen());
        start(UserInfoAct.class);
        waitUntil("profile cached", () -> MineUserInfoBean.getUserInfo().mobile != null);
    }

    /** The seeded demo user, logged in with the profile loaded (MainAct not brought up: null). */
    @Override
    protected MainAct logInDemo() {
        logInWithProfile(DEMO_MOBILE, DEMO_PASSWORD);
        return null;
    }

    /** A new user who is no member (MainAct not brought up: null). */
    @Override
    protected MainAct logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        logInWithProfile(mobile, "654321");
        return null;
    }

    /** Taps the row or tab showing text: the nearest view up from it that takes taps. */
    protected static void tapText(Activity screen, String text) {
        View v = viewWithText(screen, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("nothing takes a tap on \"" + text + "\"");
        }
        click(v);
    }

    /** The class name of the screen the app started last, or null. */
    protected static String startedScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
