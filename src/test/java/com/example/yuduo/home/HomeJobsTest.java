/*
 * Exercises MainAct's home tab (MainHomeFrag inside MainHomeFrag2's pager) under Robolectric: its
 * banner, popup advert and shortcuts, plus switching the bottom tabs, the overlay-permission
 * prompt and the double back press that exits. Tests start from mainScreen or logInToMain and
 * check the results against the stub server's Store and request log. Some state sits in static
 * fields read by reflection: IndexAdvertisementPopu.popup and MainAct.isExit. isExit can still be
 * set from an earlier test, so the test waits for it to clear before pressing back.
 */
package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.example.yuduo.ui.activity.CollectionListAct;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.ColumnListAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.CourseListAct;
import com.example.yuduo.ui.activity.FreeSubscribeAct;
import com.example.yuduo.ui.activity.GroupListAct;
import com.example.yuduo.ui.activity.HomeAllAct;
import com.example.yuduo.ui.activity.KillListAct;
import com.example.yuduo.ui.activity.LiveListAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.ReaderListAct;
import com.example.yuduo.ui.fragment.ElectronFrag;
import com.example.yuduo.ui.fragment.MainBookFrag;
import com.example.yuduo.ui.fragment.MainFindFrag2;
import com.example.yuduo.ui.fragment.MainHomeFrag;
import com.example.yuduo.ui.fragment.MainHomeFrag2;
import com.example.yuduo.ui.fragment.MainMineFrag2;
import com.example.yuduo.ui.fragment.MainVipFrag2;
import com.example.yuduo.ui.fragment.RadioFrag;
import com.example.yuduo.ui.fragment.TingKanFrag;
import com.example.yuduo.ui.fragment.TingShuFrag;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/** The home tab, its adverts and sections, and the main tabs. */
public class HomeJobsTest extends HomeTestBase {

    /**
     * The eleven section containers, every one of which must be visible once the home data has
     * loaded.
     */
    private static final int[] SECTIONS = {R.id.ll_rv_spell, R.id.ll_rv_kill, R.id.ll_rv_new_course,
            R.id.ll_rv_free_course, R.id.ll_rv_hot_list, R.id.ll_rv_collection, R.id.ll_rv_tingkan,
            R.id.ll_rv_hot_column, R.id.ll_rv_hot_live, R.id.ll_rv_electron, R.id.ll_rv_hot_consult};

    @Test
    public void homeShowsBannerAdAndEverySectionRefreshesAndOpensEachShortcut() {
        MainAct main = mainScreen();
        MainHomeFrag home = homePage(main);
        ViewPager banner = (ViewPager) ((ViewGroup) view(home, R.id.banner_top)).getChildAt(0);
        // The banner page count must equal the Store's banner list under the key "8".
        assertEquals(server.store().banners("8").size(), banner.getAdapter().getCount());
        assertTrue(shown(view(home, R.id.middle_ad)));
        for (int section : SECTIONS) {
            assertTrue(shown(view(home, section)));
        }
        String text = shownText(home.getView());
        // Titles drawn from several Store kinds, plus one fixed issue label, must all appear
        // somewhere in the visible text.
        for (String shownTitle : new String[]{title(Store.COURSES, 6), title(Store.COURSES, 3),
                title(Store.COLLECTIONS, 1), title(Store.COLUMNS, 2), title(Store.ELECTRONS, 1),
                title(Store.LIVES, 1), title(Store.CONSULTS, 1), "2024年第12期"}) {
            assertTrue(shownTitle, text.contains(shownTitle));
        }

        // refresh: a course published since is shown; load more has nothing more
        server.store().addItem(Store.COURSES, JSONObject.parseObject(
                "{\"title\":\"亲子游戏一百例\",\"price\":\"29.00\",\"is_free\":0,\"days_ago\":0}"));
        // The pull-down must send a second homeRecommend request before the newly added course can
        // be shown.
        pullDown((SpringView) view(home, R.id.springView));
        waitForRequests("/index/homeRecommend", 2);
        waitShown(home.getView(), "亲子游戏一百例");
        pullUp((SpringView) view(home, R.id.springView));
        // The pull-up is given a second to finish, and it reports that there is no more data.
        idleFor(1000);
        assertEquals("已没有更多数据", lastToast());

        // Each pair is a view id and the screen it should start. CourseListAct and MineZiXunAct
        // each appear twice because two shortcuts lead to each of them.
        Object[][] shortcuts = {{R.id.tv_all_category, HomeAllAct.class}, {R.id.tv_book, CourseListAct.class},
                {R.id.tv_live, LiveListAct.class}, {R.id.tv_read_meeting, ReaderListAct.class},
                {R.id.tv_activity, ActivityListAct.class}, {R.id.tv_spell_more, GroupListAct.class},
                {R.id.tv_kill_more, KillListAct.class}, {R.id.tv_new_course_more, CourseListAct.class},
                {R.id.tv_free_course_more, FreeSubscribeAct.class}, {R.id.tv_consult, MineZiXunAct.class},
                {R.id.tv_see_more, MineZiXunAct.class}, {R.id.tv_hot_column_more, ColumnListAct.class},
                {R.id.tv_collection_more, CollectionListAct.class}};
        for (Object[] s : shortcuts) {
            click(view(home, (Integer) s[0]));
            assertStarted((Class<?>) s[1]);
        }
        // The hot-live "more" link only shows a toast.
        click(view(home, R.id.tv_hot_live_more));
        assertEquals("开发中..", lastToast());
    }

    // Every tap checks the network first
    @Test
    public void withoutNetworkHomeTapsOnlyWarn() {
        MainAct main = mainScreen();
        MainHomeFrag home = homePage(main);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's network check fail before any tap is handled.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(home, R.id.tv_all_category));
        assertEquals("网络连接不可用，请检查网络", lastToast());
        // Even a banner page tap must start nothing while the network is down.
        click(((ViewGroup) ((ViewGroup) view(home, R.id.banner_top)).getChildAt(0)).getChildAt(0));
        noScreenStarted();
    }

    @Test
    public void bannerPagesOpenTheirContentByType() {
        MainAct main = mainScreen();
        ViewPager banner = (ViewPager) ((ViewGroup) view(homePage(main), R.id.banner_top)).getChildAt(0);
        // Index i holds, for banner i in the Store, the expected screen and the extra key that
        // carries its course_id. Pages 0 and 1 pass it as column_id and page 2 as activity_id.
        Class<?>[] screens = {CourseDetailAct.class, ColumnDetailAct.class, ActivityDetailAct.class};
        String[] keys = {"column_id", "column_id", "activity_id"};
        for (int i = 0; i < screens.length; i++) {
            // The pager moves without animation, then idles so that page i is laid out before it
            // is looked up.
            banner.setCurrentItem(i, false);
            idleFor(10);
            click(pageAt(banner, i));
            Intent started = startedIntent();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(server.store().banners("8").get(i).getString("course_id"),
                    started.getStringExtra(keys[i]));
        }
    }

    /**
     * Pager children are not kept in page order, so a page is found by its left edge. For example,
     * with a width of 1080 page 2 starts at 2160. Decor views are skipped.
     */
    private static View pageAt(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!lp.isDecor && child.getLeft() == pager.getWidth() * position) {
                return child;
            }
        }
        // Fails when the requested page has not been laid out.
        throw new AssertionError("banner page " + position + " is not laid out");
    }

    /** The popup advert once shown (IndexAdvertisementPopu keeps it in a private field). */
    private static PopupWindow advertPopup() throws ReflectiveOperationException {
        // The field is static, so it is read with get(null). waitUntil polls until the popup
        // exists and is showing.
        Field f = Class.forName("com.example.yuduo.ui.popup.IndexAdvertisementPopu").getDeclaredField("popup");
        f.setAccessible(true);
        waitUntil("the popup advert", () -> {
            try {
                return f.get(null) != null && ((PopupWindow) f.get(null)).isShowing();
            } catch (IllegalAccessException e) {
                // After setAccessible the exception is not expected. It is wrapped because the
                // lambda cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
        });
        return (PopupWindow) f.get(null);
    }

    @Test
    public void popupAdvertShowsOnColdStartAndOpensItsCourse() throws Exception {
        mainScreen();
        // On a cold start the advert appears after a delay, so time is idled before polling for
        // it.
        idleFor(500);
        PopupWindow popup = advertPopup();
        // Tapping rl dismisses the popup and opens CourseDetailAct, passing the advert's course_id
        // as column_id.
        click(popup.getContentView().findViewById(R.id.rl));
        assertFalse(popup.isShowing());
        Intent started = startedIntent();
        assertEquals(CourseDetailAct.class.getName(), started.getComponent().getClassName());
        assertEquals(server.store().advert("popup").getString("course_id"), started.getStringExtra("column_id"));
    }

    // After logging in the popup is not asked for; on a cold start its close button dismisses it
    @Test
    public void popupAdvertIsSkippedAfterLoginAndCloses() throws Exception {
        // After logging in, no indexUpads request is made within 600 ms.
        logInToMain();
        idleFor(600);
        assertEquals(0, server.requests("/index/indexUpads").size());
    }

    @Test
    public void popupAdvertCloses() throws Exception {
        mainScreen();
        idleFor(500);
        // A cold start requests indexUpads exactly once.
        waitForRequests("/index/indexUpads", 1);
        PopupWindow popup = advertPopup();
        click(popup.getContentView().findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());
        noScreenStarted();
    }

    /**
     * The pager inside the home tab that holds the listen, electronic and radio pages.
     */
    private static ViewPager homePager(MainAct main) {
        return (ViewPager) view(tab(main, MainHomeFrag2.class), R.id.viewPager);
    }

    @Test
    public void sectionShortcutsSwitchTheHomeTabsPage() {
        MainAct main = mainScreen();
        MainHomeFrag home = homePage(main);
        ViewPager pager = homePager(main);
        // Each triple is a shortcut, the fragment the pager should then show, and the list request
        // that fragment must make.
        Object[][] shortcuts = {{R.id.tv_ting_kan, TingKanFrag.class, "/index/audioPeriodical/categoryList"},
                {R.id.tv_digital_subject, ElectronFrag.class, "/index/electron/categoryList"},
                {R.id.tv_radio, RadioFrag.class, "/index/broadcast/list"}};
        for (Object[] s : shortcuts) {
            click(view(home, (Integer) s[0]));
            assertTrue(((Class<?>) s[1]).isInstance(
                    ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())));
            waitForRequests((String) s[2], 1);
        }
        // The middle advert and the group-buy shortcut both start GroupListAct.
        click(view(home, R.id.middle_ad));
        assertStarted(GroupListAct.class);
        click(view(home, R.id.tv_group_buy));
        assertStarted(GroupListAct.class);

        // the VIP tab's 听书 link shows the home tab on its 听书 page
        click(main, R.id.tv_vip);
        MainVipFrag2 vip = tab(main, MainVipFrag2.class);
        waitForRequests("/index/vip", 1);
        // This link hides the VIP tab, shows the home tab and moves its pager to TingShuFrag,
        // which then loads its listen list.
        click(view(vip, R.id.tv_ting_shu_more));
        assertFalse(tab(main, MainHomeFrag2.class).isHidden());
        assertTrue(vip.isHidden());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()) instanceof TingShuFrag);
        waitForRequests("/index/listen/homeListenList", 1);
    }

    @Test
    public void mainTabsSwitchFilledAndBackTwiceExits() throws Exception {
        MainAct main = logInToMain();
        // The demo user's first study record gives the title expected on the Book tab.
        Store.User user = server.store().userByMobile("13800138000");
        Store.Record studied = user.study.get(0);
        Object[][] tabs = {{R.id.tv_find, MainFindFrag2.class, title(Store.ACTIVITIES, 1)},
                {R.id.tv_vip, MainVipFrag2.class, title(Store.COURSES, 1)},
                {R.id.tv_book, MainBookFrag.class, title(studied.kind, studied.id)},
                {R.id.tv_mine, MainMineFrag2.class, user.nikname}};
        // the bottom bar (the home page also has a tv_book)
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.tv_home).getParent();
        for (Object[] t : tabs) {
            click(bar.findViewById((Integer) t[0]));
            android.support.v4.app.Fragment shown = tab(main, (Class) t[1]);
            assertFalse(shown.isHidden());
            assertTrue(tab(main, MainHomeFrag2.class).isHidden());
            // The selected tab's button is disabled, so the active tab cannot be tapped again.
            assertFalse(bar.findViewById((Integer) t[0]).isEnabled());
            waitShown(shown.getView(), (String) t[2]);
        }

        // back to home without the overlay permission: the settings screen is asked for
        ShadowSettings.setCanDrawOverlays(false);
        click(bar.findViewById(R.id.tv_home));
        assertFalse(tab(main, MainHomeFrag2.class).isHidden());
        assertEquals("当前无权限，请授权", lastToast());
        Intent settings = startedIntent();
        // The permission is then granted, and going to Find and back to home must start no screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(bar.findViewById(R.id.tv_find));
        click(bar.findViewById(R.id.tv_home));
        noScreenStarted();

        // isExit is static and may still be set by an earlier press, so the test waits until it is
        // false.
        Field armed = MainAct.class.getDeclaredField("isExit");
        armed.setAccessible(true);
        waitUntil("an earlier exit timer to run out", () -> {
            try {
                return !(Boolean) armed.get(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The first press sets isExit and shows a toast without finishing. A second press while it
        // is set finishes MainAct.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // After logging out the app comes back on the Mine tab
    @Test
    public void quitLoginExtraOpensTheMineTab() {
        // Starting MainAct with the quit_login extra selects the Mine tab, hides home and disables
        // the Mine button.
        pastFirstLaunch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class);
        intent.putExtra("quit_login", "退出登录");
        MainAct main = start(MainAct.class, intent);
        assertFalse(tab(main, MainMineFrag2.class).isHidden());
        assertTrue(tab(main, MainHomeFrag2.class).isHidden());
        assertFalse(main.findViewById(R.id.tv_mine).isEnabled());
    }
}
