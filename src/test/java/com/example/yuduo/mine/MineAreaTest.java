package com.example.yuduo.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
    }

    /** Logs in through LoginAct as the user types it; the app then opens MainAct. */
    protected MainAct logIn(String mobile, String password) {
        pastFirstLaunch();
        LoginAct login = start(LoginAct.class);
        forgetStartedScreens();
        int before = server.requests("/index/userLogin").size();
        submitLogin(login, mobile, password);
        waitForRequests("/index/userLogin", before + 1);
        waitUntil("logged in", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(MainAct.class);
    }

    /** Main with the Mine tab shown, its profile loaded. */
    protected MainAct mineTab(MainAct main) {
        click(main, R.id.tv_mine);
        waitUntil("the profile shown", () -> !textOf(main, R.id.tv_mine_name).isEmpty());
        return main;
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

    /** Taps the list row (a RecyclerView item) that shows the text; unlike AppTest's, a text containing it counts. */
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
        return rowOf(v);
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
        pick(screen, photo());
    }
}
