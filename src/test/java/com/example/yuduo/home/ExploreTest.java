package com.example.yuduo.home;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.MainAct;
import android.support.v4.app.Fragment;
import android.view.View;
import org.junit.Test;

public class ExploreTest extends HomeTestBase {
    static boolean enabled() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        return f.getBoolean(null);
    }
    @Test
    public void a() throws Exception {
        System.out.println("A0 " + enabled());
        logInToMain();
        System.out.println("A1 " + enabled());
        idleFor(600);
        System.out.println("A2 " + enabled());
    }
    @Test
    public void b() throws Exception {
        System.out.println("B0 " + enabled());
        MainAct main = mainScreen();
        System.out.println("B1 " + enabled());
    }
}
