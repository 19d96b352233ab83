package com.example.yuduo.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the Mine, bookshelf, message and settings jobs: logging in as a user does, finding
 * and tapping what a screen shows, picking a photo, and awaiting the app's own requests.
 */
public abstract class MineAreaTest extends AppTest {

    /**
     * Glide is a process-wide singleton: made in an earlier test, it would keep that test's cache
     * folder. Each test here is a fresh install, so Glide starts again too.
     */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        Glide.tearDown();
        // So is the login popup LoginPopuUtils keeps, made on an earlier test's screen.
        Field popup = LoginPopuUtils.class.getDeclaredField("loginPopup");
        popup.setAccessible(true);
        popup.set(null, null);
    }

    /** Logs in through LoginAct as the user types it; the app then opens MainAct. */
    protected MainAct logIn(String mobile, String password) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.rb_agreement);
        forgetStartedScreens();
        int before = server.requests("/index/userLogin").size();
        click(login, R.id.tv_login);
        waitForRequests("/index/userLogin", before + 1);
        waitUntil("logged in", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(MainAct.class);
    }

    protected MainAct logInDemo() {
        return logIn(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Forgets the screens started so far, so that the next one looked at is the next one started. */
    protected static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Main with the Mine tab shown, its profile loaded. */
    protected MainAct mineTab(MainAct main) {
        click(main, R.id.tv_mine);
        waitUntil("the profile shown", () -> !textOf(main, R.id.tv_mine_name).isEmpty());
        return main;
    }

    /** Waits until the screen shows the text. */
    protected static void waitShown(Activity screen, String text) {
        waitUntil("\"" + text + "\" shown", () -> shownText(screen).contains(text));
    }

    /** Waits until the latest toast is the text. */
    protected static void waitToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> text.equals(lastToast()));
    }

    /** Every view of the class under root. */
    protected static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(viewsOf(g.getChildAt(i), type));
            }
        }
        return out;
    }

    /** The text view under root showing exactly this text (hidden pages and tabs left out). */
    protected static TextView withText(View root, String text) {
        for (TextView t : viewsOf(root, TextView.class)) {
            if (text.contentEquals(t.getText()) && t.isShown()) {
                return t;
            }
        }
        assertNotNull("no view shows \"" + text + "\"", null);
        return null;
    }

    /** Taps the list row (a RecyclerView item) that shows the text. */
    protected static void clickRow(View root, String text) {
        click(row(root, text));
    }

    /** The list row (a RecyclerView item) that shows the text (hidden pages and tabs left out). */
    protected static View row(View root, String text) {
        View v = null;
        for (TextView t : viewsOf(root, TextView.class)) {
            if (t.getText().toString().contains(text) && t.isShown()) {
                v = t;
                break;
            }
        }
        assertNotNull("no row shows \"" + text + "\"", v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The answer to a call of the app's Impl classes: give it as the call's OnCallBack, then await. */
    protected static final class Answer extends OnCallBack {
        volatile String data;
        volatile String msg;
        private volatile boolean done;

        @Override
        public void _onSuccess(String res, String msg) {
            this.data = res;
            this.msg = msg;
        }

        @Override
        public void _onSuccessOther(String code, String msg) {
            this.msg = msg;
        }

        @Override
        public void _onFinished() {
            done = true;
        }

        public Answer await() {
            waitUntil("the server's answer", () -> done);
            return this;
        }
    }

    /** A photo in the app's cache folder, as a picker would hand it back. */
    protected static File photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picker the screen opened with the photo, as the user picking it would. */
    protected static void pickPhoto(Activity screen) throws IOException {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker opened", pick);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
