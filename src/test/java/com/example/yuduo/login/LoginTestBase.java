package com.example.yuduo.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.yuduo.AppTest;
import com.example.yuduo.utils.ClickUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the start / login / account job tests. */
public abstract class LoginTestBase extends AppTest {

    /** The app's statics that outlive an install on this test JVM: the code button debounce, the login popup. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        setStatic(ClickUtil.class, "lastClickTime", 0L);
    }

    private static NetworkInfo network;

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * As AppTest.next, but first passes over the system's permission request that MainAct makes
     * at some point after it starts (not a screen of the app).
     */
    @Override
    protected <T extends Activity> T next(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = app.peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            app.getNextStartedActivity();
            intent = app.peekNextStartedActivity();
        }
        return super.next(screen);
    }

    /** Takes the device off the network. */
    protected static void offline() {
        network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Brings the network back after offline(). */
    protected static void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    /** Turns the wheels of the showing date picker to year-month-day and taps its submit text. */
    protected static void pickDate(Dialog picker, int year, int month, int day, String submit) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        setWheel(wheels.get(0), String.valueOf(year));
        setWheel(wheels.get(1), String.format("%02d", month));
        setWheel(wheels.get(2), String.format("%02d", day));
        click(viewWithText(picker.getWindow().getDecorView(), submit));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                wheels(g.getChildAt(i), out);
            }
        }
    }

    /** Moves a wheel to the item shown as value, telling its listener as a user's swipe does. */
    private static void setWheel(NumberPicker wheel, String value) {
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                int old = wheel.getValue();
                wheel.setValue(i);
                try {
                    Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                    f.setAccessible(true);
                    NumberPicker.OnValueChangeListener l = (NumberPicker.OnValueChangeListener) f.get(wheel);
                    if (l != null && old != i) {
                        l.onValueChange(wheel, old, i);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new AssertionError("wheel has no item " + value);
    }
}
