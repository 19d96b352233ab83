/*
 * Exercises the Find tab (MainFindFrag2) under Robolectric. Selecting it from the bottom bar
 * requests /index/find, which fills a banner and several lists, and each row or "more" link then
 * starts a screen or shows a toast. findTab holds the readiness rule that every test depends on:
 * the banner pager must have an adapter and the hot-consultation list must have rows before
 * anything is clicked. Expected counts and titles come from the stub server's Store where
 * possible. The store is changed before a pull-down so the test can see a refresh pick up new
 * data.
 */
package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderListAct;
import com.example.yuduo.ui.fragment.MainFindFrag2;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

/** The Find tab. */
public class FindJobsTest extends HomeTestBase {

    /**
     * A finished request does not mean the views are bound. Waiting for the adapter and for at
     * least one row lets later getChildAt clicks find laid-out children.
     */
    private MainFindFrag2 findTab(MainAct main) {
        click(main, R.id.tv_find);
        waitForRequests("/index/find", 1);
        MainFindFrag2 find = tab(main, MainFindFrag2.class);
        // banner_top wraps the pager, which is its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) view(find, R.id.banner_top)).getChildAt(0);
        waitUntil("the find page filled", () -> banner.getAdapter() != null
                && ((RecyclerView) view(find, R.id.rv_hot_zixun)).getChildCount() > 0);
        return find;
    }

    /**
     * row is a child index among the rows currently laid out, not an adapter position. The two
     * match only while the list is scrolled to the top.
     */
    private static void clickRow(MainFindFrag2 find, int list, int row) {
        click(((RecyclerView) view(find, list)).getChildAt(row));
    }

    @Test
    public void findShowsBannerAndSectionsRefreshesAndOpensEach() {
        MainFindFrag2 find = findTab(mainScreen());
        ViewPager banner = (ViewPager) ((ViewGroup) view(find, R.id.banner_top)).getChildAt(0);
        // The page count must equal the Store's banner list under the key "17".
        assertEquals(server.store().banners("17").size(), banner.getAdapter().getCount());
        for (int section : new int[]{R.id.ll_rv_line_up, R.id.ll_rv_line_down, R.id.ll_rv_read_meeting,
                R.id.ll_rv_hot_live, R.id.ll_rv_hot_zixun}) {
            assertTrue(shown(view(find, section)));
        }
        String text = shownText(find.getView());
        // Two fixed titles are checked, plus the first reader and the first consultation from the
        // Store, against all the text on screen.
        for (String title : new String[]{"21天亲子阅读打卡", "周末亲子手工坊",
                server.store().items(Store.READERS).get(0).getString("title"),
                server.store().items(Store.CONSULTS).get(0).getString("title")}) {
            assertTrue(title, text.contains(title));
        }

        // banner page 1 opens its activity, page 2 its reading club
        click(banner.getChildAt(0));
        Intent started = startedIntent();
        assertEquals(ActivityDetailAct.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("activity_id"));

        clickRow(find, R.id.rv_line_up, 0);
        started = startedIntent();
        assertEquals(ActivityDetailAct.class.getName(), started.getComponent().getClassName());
        // The first online-activity row passes activity_type 1.
        assertEquals("1", started.getStringExtra("activity_type"));
        clickRow(find, R.id.rv_read_meeting, 0);
        assertStarted(ReaderDetailAct.class);
        clickRow(find, R.id.rv_hot_zixun, 0);
        started = startedIntent();
        assertEquals(MineZiXunDetailAct.class.getName(), started.getComponent().getClassName());
        clickRow(find, R.id.rv_hot_live, 0);
        // Hot-live rows only show a toast and start no screen.
        assertEquals("开发中..", lastToast());

        click(view(find, R.id.tv_line_up_more));
        assertStarted(ActivityListAct.class);
        click(view(find, R.id.tv_line_down_more));
        assertStarted(ActivityListAct.class);
        click(view(find, R.id.tv_read_meeting_more));
        assertStarted(ReaderListAct.class);
        // No one is logged in here, so the consultation "more" link goes to LoginAct. The
        // logged-in case is tested separately.
        click(view(find, R.id.tv_see_more));
        assertStarted(LoginAct.class);

        // refresh shows an activity put online since
        server.store().addItem(Store.ACTIVITIES, JSONObject.parseObject("{\"title\":\"亲子共读夏令营\","
                + "\"activity_type\":1,\"price\":\"0.00\",\"is_free\":1,\"start_in_days\":1,\"end_in_days\":9}"));
        pullDown((SpringView) view(find, R.id.springView));
        waitForRequests("/index/find", 2);
        waitShown(find.getView(), "亲子共读夏令营");
    }

    // The consultations list is for logged-in users
    @Test
    public void loggedInConsultMoreOpensTheList() {
        // With a logged-in user the same link starts MineZiXunAct.
        MainFindFrag2 find = findTab(logInToMain());
        click(view(find, R.id.tv_see_more));
        assertStarted(MineZiXunAct.class);
    }
}
