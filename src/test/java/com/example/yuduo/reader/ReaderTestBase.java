package com.example.yuduo.reader;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers of the reading club and live tests: logging in as a user does, finding rows and texts. */
public abstract class ReaderTestBase extends AppTest {

    /**
     * The app's statics that outlive an install on this JVM: the user info cache, the login popup
     * (cleared before and after, so no other test meets ours).
     */
    @Before
    @After
    public void freshStatics() throws ReflectiveOperationException {
        MineUserInfoBean.setUserInfoBean(null);
        // A click's re-enable posted in the last test may never have run.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        forgetLoginPopup();
    }

    /**
     * Logs in through LoginAct. With home, the home screen it opens comes up (and is returned) and
     * loads the user's info (the VIP flag the detail screens read); a user without membership does
     * not need it (null is returned).
     */
    protected MainAct logIn(String mobile, String password, boolean home) {
        logInFromLoginScreen(mobile, password);
        MainAct main = null;
        if (home) {
            main = next(MainAct.class);
            waitForRequests("/index/userInfo", 1);
            waitUntil("user info kept", () -> MineUserInfoBean.getUserInfo().nikname != null);
        }
        forgetStartedScreens();
        return main;
    }

    /** The seeded member, with the home screen up. */
    @Override
    protected MainAct logInDemo() {
        return logIn(DEMO_MOBILE, DEMO_PASSWORD, true);
    }

    /** A new user without membership, logged in (no home screen: null). */
    @Override
    protected MainAct logInNewUser(String mobile) {
        server.store().createUser(mobile, "654321");
        return logIn(mobile, "654321", false);
    }

    /** A club's detail screen, as the list, banners and other screens open it, once it shows the club. */
    protected ReaderDetailAct openClub(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderDetailAct.class);
        intent.putExtra("reader_id", String.valueOf(id));
        int before = server.requests("/index/reading/readingDetail").size();
        ReaderDetailAct detail = start(ReaderDetailAct.class, intent);
        waitForRequests("/index/reading/readingDetail", before + 1);
        String title = server.store().item("readers", id).getString("title");
        waitUntil("club shown", () -> title.equals(textOf(detail, R.id.tv_title2)));
        return detail;
    }

    /** The view with this id in the row showing text. */
    protected static View inRow(View root, String text, int id) {
        View v = rowOf(viewWithText(root, text)).findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Waits until the app asks to start a screen. */
    protected static void waitForScreen() {
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    protected static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of one view of every row of the screen's list, top to bottom. */
    protected static List<String> column(Activity screen, int textId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** A file of this size in the app's cache folder, as a picker would hand it back. */
    protected static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[size];
            Arrays.fill(b, (byte) name.length());
            out.write(b);
        }
        return f;
    }
}
