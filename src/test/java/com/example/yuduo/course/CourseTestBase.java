package com.example.yuduo.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/** Steps shared by the course, column, playback and download jobs. */
public abstract class CourseTestBase extends AppTest {

    /** The player, a static that outlives an install on this JVM; the lessons' media files. */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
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

    /** Waits while the main looper's clock moves on (for work the app posts with a delay). */
    protected static void waitTicking(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            idleFor(20);
            return condition.getAsBoolean();
        });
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

    /** A field of the object, declared by its class or a superclass. */
    protected static Object field(Object target, String name) throws ReflectiveOperationException {
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
