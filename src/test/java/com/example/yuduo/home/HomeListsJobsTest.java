/*
 * Drives the all-categories screen and the free-subscription screen through their eight tabs
 * against the stub server's store. It checks what each tab lists, that tapping a row starts the
 * matching detail screen, and how pulling up and down pages the lists. KINDS and DETAILS are
 * parallel arrays indexed by tab position, so one tab index picks both the store kind to count
 * against and the detail screen to expect. Pages come from the screen's ViewPager adapter and row
 * counts from a RecyclerView adapter's data. Every expected title and count is read from the same
 * store the server answers from.
 */
package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.FreeSubscribeAct;
import com.example.yuduo.ui.activity.HomeAllAct;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.RadioDetailAct;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

import java.util.List;

/** All categories and free content: eight tabs, one content kind each. */
public class HomeListsJobsTest extends HomeTestBase {

    /** The kind of each tab of HomeAllAct and FreeSubscribeAct, in tab order. */
    private static final String[] KINDS = {Store.COURSES, Store.COLUMNS, Store.COLLECTIONS, Store.ACTIVITIES,
            Store.ELECTRONS, Store.TINGKAN, Store.TINGSHU, Store.RADIOS};
    /**
     * Detail screen that a row of each tab starts. Index i must stay aligned with KINDS[i];
     * reordering one array without the other breaks every row check.
     */
    private static final Class<?>[] DETAILS = {CourseDetailAct.class, ColumnDetailAct.class,
            CollectionDetailAct.class, ActivityDetailAct.class, ElectronDetailAct.class, TingKanDetailAct.class,
            TingShuDetailAct.class, RadioDetailAct.class};

    /**
     * Gets the tab's fragment by asking the pager's adapter for its item at that index. The cast
     * requires the adapter to be a FragmentPagerAdapter.
     */
    private static Fragment page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** A title of the kind's item in the category (any category when id is 0). */
    private static String titleIn(String kind, int category) {
        // Walks the store's items of that kind in the order the store returns them and takes the
        // first match, so the expected text is always the first item of the category.
        for (JSONObject o : server.store().items(kind)) {
            if (category == 0 || o.getIntValue("category_id") == category) {
                return o.getString("title");
            }
        }
        // Reaching here means the store holds no item for that category, so a wait on the screen
        // for its title could never succeed.
        throw new AssertionError("no " + kind + " in category " + category);
    }

    /**
     * Waits until the list has more than index children before reading one. getChildAt counts only
     * laid-out views, so index is a position among the rows on screen, not in the adapter data.
     */
    private static View row(Fragment page, int list, int index) {
        RecyclerView rv = (RecyclerView) view(page, list);
        waitUntil("row " + index, () -> rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    /**
     * Counts the adapter's data rather than the laid-out children, so rows scrolled off screen
     * still count. The paging checks compare this number against 10 and 13.
     */
    private static int rows(Fragment page, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(page, list)).getAdapter()).getData().size();
    }

    @Test
    public void allCategoriesListsEveryKindByCategoryAndOpensItems() {
        MainAct main = mainScreen();
        click(view(homePage(main), R.id.tv_all_category));
        HomeAllAct all = next(HomeAllAct.class);
        assertEquals("全部", textOf(all, R.id.tv_title));
        // Each pass taps tab i and waits for a title from the first category. For tabs 0 to 6 it
        // then taps the second row of the category list and waits for a title from the second
        // category.
        for (int i = 0; i < KINDS.length; i++) {
            clickTab(all, i);
            Fragment tab = page(all, i);
            List<JSONObject> categories = server.store().categories(KINDS[i]);
            // Tab 7, the radio tab, is handled as having no category list: it waits for any radio
            // title (category 0 in titleIn) and skips the category switch.
            if (i == 7) {
                waitShown(tab.getView(), titleIn(KINDS[i], 0));
            } else {
                waitShown(tab.getView(), titleIn(KINDS[i], categories.get(0).getIntValue("id")));
                click(row(tab, R.id.rv_category_list, 1));
                waitShown(tab.getView(), titleIn(KINDS[i], categories.get(1).getIntValue("id")));
            }
            // The row tap comes after the category switch, so for tabs 0 to 6 it opens the first
            // item of the second category. Tab 7 is left out here; its row tap is checked in the
            // guest test.
            if (i != 7) {
                // the second category of 专题 holds the free e-book, which a guest may open
                click(row(tab, R.id.rv_list, 0));
                assertStarted(DETAILS[i]);
            }
        }

        // the radio tab pages by 10; the TingShu tab's category has one page
        for (int n = 1; n <= 10; n++) {
            // Ten added radios and the page sizes asserted below give 10 rows on page 1 and 13
            // after page 2, so the store already holds 3 radios.
            server.store().addItem(Store.RADIOS, JSONObject.parseObject(
                    "{\"title\":\"亲子电台" + n + "\",\"abstract\":\"每晚一集\",\"view_times\":1,\"days_ago\":1}"));
        }
        Fragment radio = page(all, 7);
        // The pull-down reloads page 1, which fetches the radios added after the tab first loaded.
        pullDown((SpringView) view(radio, R.id.springView));
        waitUntil("page 1 of radios", () -> rows(radio, R.id.rv_list) == 10);
        pullUp((SpringView) view(radio, R.id.springView));
        waitUntil("page 2 of radios", () -> rows(radio, R.id.rv_list) == 13);
        // Tab 6 fits on one page, so a pull-up there ends in the no-more-data toast. idleFor gives
        // the request and the toast time to arrive before lastToast is read.
        clickTab(all, 6);
        pullUp((SpringView) view(page(all, 6), R.id.springView));
        idleFor(1000);
        assertEquals("已没有更多数据", lastToast());
    }

    // A guest opens only free e-books, and no radio; the login popup leads to the login screen
    @Test
    public void guestsOpenFreeEbooksOnlyAndNoRadio() throws Exception {
        pastFirstLaunch();
        HomeAllAct all = start(HomeAllAct.class);
        clickTab(all, 4);
        Fragment ebooks = page(all, 4);
        // Waits for the title of e-book id 1. Row 0 is then tapped as a guest: instead of a detail
        // screen the login popup must appear.
        waitShown(ebooks.getView(), server.store().item(Store.ELECTRONS, 1).getString("title"));
        click(row(ebooks, R.id.rv_list, 0));
        noScreenStarted();
        assertTrue(loginPopup().isShowing());
        // The popup's phone-login button is what starts LoginAct. assertStarted consumes that
        // intent, so the later noScreenStarted sees only the radio tap.
        click(loginPopup().getContentView().findViewById(R.id.bt_phone_login));
        assertStarted(LoginAct.class);

        clickTab(all, 7);
        Fragment radio = page(all, 7);
        click(row(radio, R.id.rv_list, 0));
        noScreenStarted();
        assertTrue(loginPopup().isShowing());
        // Closing with the close icon must hide the popup without starting any screen.
        click(loginPopup().getContentView().findViewById(R.id.iv_finish));
        assertTrue(!loginPopupShown());
    }

    @Test
    public void freeContentListsEachKindsFreeItemsWithPaging() {
        // Eleven free courses are added to the store's own, giving 13 free courses in all. The
        // paging check later expects 10 of them on page 1 and 3 on page 2.
        for (int n = 1; n <= 11; n++) {
            server.store().addItem(Store.COURSES, JSONObject.parseObject("{\"title\":\"免费小课" + n
                    + "\",\"price\":\"0.00\",\"is_free\":1,\"days_ago\":30}"));
        }
        MainAct main = mainScreen();
        click(view(homePage(main), R.id.tv_free_course_more));
        FreeSubscribeAct free = next(FreeSubscribeAct.class);
        assertEquals("免费订阅", textOf(free, R.id.tv_title));
        for (int i = 0; i < KINDS.length; i++) {
            clickTab(free, i);
            Fragment tab = page(free, i);
            // Counts free items by this rule: an item that has is_free counts only when it is 1,
            // and an item without is_free counts only when it has no price at all.
            int expected = 0;
            for (JSONObject o : server.store().items(KINDS[i])) {
                if (o.containsKey("is_free") ? o.getIntValue("is_free") == 1 : !o.containsKey("price")) {
                    expected++;
                }
            }
            // A list shows at most one page of 10 rows. For example, 13 free courses give 10 rows,
            // while a kind with 3 free items gives 3.
            int shownRows = Math.min(10, expected);
            waitUntil(KINDS[i] + " free items", () -> rows(tab, R.id.recyclerView) == shownRows);
            click(row(tab, R.id.recyclerView, 0));
            assertStarted(DETAILS[i]);
        }

        // 13 free courses: the second page brings the last 3; the column tab has one page
        clickTab(free, 0);
        // Page 2 appends 3 rows to the adapter data, so the count grows from 10 to 13 and the
        // eleventh added title is among them.
        Fragment courses = page(free, 0);
        pullUp((SpringView) view(courses, R.id.springView));
        waitUntil("page 2 of free courses", () -> rows(courses, R.id.recyclerView) == 13);
        assertTrue(shownText(courses.getView()).contains("免费小课11"));
        // After a load-more the list still refreshes from its top.
        SpringView spring = (SpringView) view(courses, R.id.springView);
        // Scrolls the SpringView's content back to its top so the pull-down counts as a refresh.
        // The list then drops back to the 10 rows of page 1.
        spring.getChildAt(0).scrollTo(0, 0);
        pullDown(spring);
        waitUntil("page 1 again", () -> rows(courses, R.id.recyclerView) == 10);
        // The column tab holds a single page of free items, so its pull-up ends in the
        // no-more-data toast.
        clickTab(free, 1);
        pullUp((SpringView) view(page(free, 1), R.id.springView));
        idleFor(1000);
        assertEquals("已没有更多数据", lastToast());
    }
}
