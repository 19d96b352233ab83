package com.example.yuduo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.yuduo.ui.activity.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void start() throws Exception {
        ActivityController<SplashAct> c = Robolectric.buildActivity(SplashAct.class).setup();
        Activity a = c.get();
        System.out.println("SPLASH up " + a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        System.out.println("next: " + shadowOf(a).getNextStartedActivity());
        System.out.println("dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
