/*
 * Covers the settings screen and the pages it opens: cache clearing, logout, the update check,
 * about us and the two agreements. settings() opens SetAct from the Mine tab of a logged-in main
 * screen and waits until the cache size text is filled, since that happens after the screen opens.
 * Tests that need no login start SetAct directly after pastFirstLaunch. Server-backed checks wait
 * on request counts or shown text, not on fixed delays.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.AboutUsAct;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.SetAct;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Clear the image cache, log out, check for updates, about us, the agreements. */
public class SettingsJobsTest extends MineAreaTest {

    private SetAct settings(MainAct main) {
        click(mineTab(main), R.id.iv_mine_set);
        SetAct set = next(SetAct.class);
        // The cache size is filled in after the screen opens, so reading it earlier would give an
        // empty string.
        waitUntil("cache size shown", () -> !textOf(set, R.id.tv_cache).isEmpty());
        return set;
    }

    @Test
    public void clearingTheCacheEmptiesItOrSaysItIsClean() throws IOException {
        pastFirstLaunch();
        SetAct clean = start(SetAct.class);
        waitUntil("cache size shown", () -> !textOf(clean, R.id.tv_cache).isEmpty());
        // With nothing cached the size shows "0 B", and clearing only shows a toast, with no
        // confirm dialog.
        assertEquals("0 B", textOf(clean, R.id.tv_cache));
        click(clean, R.id.rel_clear_cache);
        assertEquals("已经很干净了，不需要清理啦！", lastToast());

        // A 3 × 1024 byte file is written into image_manager_disk_cache under the app's cache
        // directory so a fresh screen reports "3 KB".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.0"))) {
            out.write(new byte[3 * 1024]);
        }
        // A new SetAct is started so the size is measured again with the file present.
        SetAct set = start(SetAct.class);
        waitUntil("cache size shown", () -> "3 KB".equals(textOf(set, R.id.tv_cache)));
        click(set, R.id.rel_clear_cache);
        Dialog confirm = lastDialog();
        assertTrue(shownText(decor(confirm)).contains("您确定清空缓存吗？"));
        click(viewWithText(decor(confirm), "确定"));
        assertEquals("缓存清理成功", lastToast());
        // The file is checked by waiting, since deletion may finish after the success toast.
        waitUntil("cache files deleted", () -> !new File(cache, "img.0").exists());
    }

    @Test
    public void loggingOutClearsTheSessionAndShowsMineLoggedOut() {
        SetAct set = settings(logInDemo());
        assertEquals(View.VISIBLE, set.findViewById(R.id.btn_quitLogin).getVisibility());
        click(set, R.id.btn_quitLogin);
        Dialog confirm = lastDialog();
        assertTrue(shownText(decor(confirm)).contains("您确定退出登录吗？"));
        click(viewWithText(decor(confirm), "确定"));
        // After confirming, the session in SPUtils is cleared: the login flag is false and the
        // token is null or empty.
        assertFalse(SPUtils.isLogin());
        assertTrue(SPUtils.getLoginToken() == null || SPUtils.getLoginToken().isEmpty());

        // Logout returns to MainAct, whose Mine tab must show the logged-out layout with tv_mine
        // disabled.
        MainAct main = next(MainAct.class);
        assertTrue(main.findViewById(R.id.rel_quit_login).isShown());
        assertFalse(main.findViewById(R.id.rel_login).isShown());
        assertFalse(main.findViewById(R.id.tv_mine).isEnabled());

        // A SetAct opened by a guest hides the logout button entirely.
        SetAct guest = start(SetAct.class);
        assertEquals(View.GONE, guest.findViewById(R.id.btn_quitLogin).getVisibility());
    }

    @Test
    public void updateCheckComparesWithTheServersVersion() {
        SetAct set = settings(logInDemo());
        // With the store's version data unchanged, the check answers that the app is up to date.
        assertEquals("v1.3.4", textOf(set, R.id.tv_ver));
        click(set, R.id.rl_update_ver);
        waitForRequests("/index/androidUpdateTips", 1);
        waitForToast("已是最新版本");

        // Raising the catalog's version_code to "135" makes the second check offer an update; the
        // request count of 2 confirms a second call went out.
        server.store().catalog().getJSONObject("app").put("version_code", "135");
        click(set, R.id.rl_update_ver);
        waitForRequests("/index/androidUpdateTips", 2);
        waitUntil("update offered", () -> lastDialog() != null && lastDialog().isShowing()
                && shownText(decor(lastDialog())).contains("发现新版本"));
    }

    @Test
    public void aboutUsShowsTheServersPage() {
        SetAct set = settings(logInDemo());
        click(set, R.id.rel_about_us);
        AboutUsAct about = next(AboutUsAct.class);
        // The about page's fields are filled from the server's answer, so the test waits for the
        // email before reading any of them.
        waitUntil("about loaded", () -> !textOf(about, R.id.tv_email).isEmpty());
        assertEquals("service@yuduo.example", textOf(about, R.id.tv_email));
        assertEquals("北京市朝阳区示例路1号", textOf(about, R.id.tv_address));
        assertEquals("v1.3.4", textOf(about, R.id.tv_app_version));
        WebView web = about.findViewById(R.id.wb_about_company_introduce);
        // The company introduction is loaded with loadDataWithBaseURL, which the Robolectric
        // shadow records as the last data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("家庭教育平台"));
    }

    @Test
    public void agreementAndPrivacyOpenTheBundledPdfs() {
        pastFirstLaunch();
        SetAct set = start(SetAct.class);
        click(set, R.id.rel_user_agree);
        ActH5Advertisement agree = next(ActH5Advertisement.class);
        // Each agreement loads the bundled index.html with the PDF's asset URL as its query
        // string.
        assertEquals("file:///android_asset/index.html?file:///android_asset/user_agree.pdf",
                shadowOf((WebView) agree.findViewById(R.id.webView)).getLastLoadedUrl());
        // The settings screen is still there after opening the agreement, so the privacy item is
        // tapped on the same instance.
        click(set, R.id.rel_privacy_policy);
        ActH5Advertisement privacy = next(ActH5Advertisement.class);
        assertEquals("file:///android_asset/index.html?file:///android_asset/privacy_policy.pdf",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
