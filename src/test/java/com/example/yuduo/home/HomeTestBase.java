package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.yuduo.AppTest;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.MainHomeFrag;
import com.example.yuduo.ui.fragment.MainHomeFrag2;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the home / find / search tests: the main screen and the pages inside its tabs. */
public abstract class HomeTestBase extends AppTest {

    /** MainAct on a later launch, its home page filled from the server. */
    protected MainAct mainScreen() {
        pastFirstLaunch();
        MainAct main = start(MainAct.class);
        waitForRequests("/index/homeRecommend", 1);
        waitForRequests("/index/carousel", 1);
        waitForRequests("/index/advertLists", 1);
        return main;
    }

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
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    protected static void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), startedIntent().getComponent().getClassName());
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
