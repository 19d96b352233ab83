package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.AppTest;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.MainHomeFrag2;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Steps shared by the e-book, TingShu, TingKan and radio jobs: logging in, tapping rows, playing. */
public abstract class ListenTestBase extends AppTest {

    /** The player, a static that outlives an install on this JVM; overlays allowed, animations off. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        setStatic(Mp3Utils.class, "mMp3Utils", null);
        Mp3Utils.getInstans(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
        // as with the device's animations off: the radio cover's endless turn would keep the looper busy
        android.animation.ValueAnimator.setDurationScale(0f);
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
        click(viewWithText(home.getView(), title));
        FragmentManager fm = home.getChildFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the home tab");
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

    /** The shared player (Mp3Utils) of the app. */
    protected static Mp3Utils player() {
        return Mp3Utils.getInstans(RuntimeEnvironment.getApplication());
    }

    /** The drawable resource an image view shows. */
    protected static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
