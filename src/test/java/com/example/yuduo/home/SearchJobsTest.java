/*
 * Drives SearchAct, opened from the Find tab, against the stub server. It covers hot keys, an
 * empty search, results across the eight result tabs with paging, repeated and hot-key searches,
 * and this device's history with single and total deletion. Expected rows come from the store
 * through matches, and the requests sent are counted from the server's log through searches, so
 * both the UI and the traffic are checked. openSearch notes how many history loads came before, so
 * one test can open the screen twice and still wait for the new screen's own loads. A search
 * started from Find is sent with type "4".
 */
package com.example.yuduo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.SearchAct;
import com.example.yuduo.ui.fragment.MainFindFrag2;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Search from the Find tab, its hot keys and this device's history. */
public class SearchJobsTest extends HomeTestBase {

    /** Content type of each result tab, in tab order. */
    private static final int[] TAB_TYPES = {1, 2, 105, 4, 103, 101, 102, 104};

    private SearchAct openSearch(MainAct main) {
        // Notes the history-load count before opening. The waits below then require one more than
        // that, which tells a second SearchAct in the same test apart from the first.
        int opened = server.requests("/index/historySearchLists").size();
        click(main, R.id.tv_find);
        click(view(tab(main, MainFindFrag2.class), R.id.rl_search));
        SearchAct search = next(SearchAct.class);
        waitForRequests("/index/hotSearchLists", opened + 1);
        waitForRequests("/index/historySearchLists", opened + 1);
        return search;
    }

    /**
     * Types the text, then fires the field's search editor action, the same path as the keyboard's
     * search key. No button is clicked.
     */
    private static void search(SearchAct screen, String text) {
        type(screen, R.id.et_search, text);
        ((EditText) screen.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Counts logged search requests whose type and keyword params both equal the given strings.
     * Type is compared as text, for example "4" for activities.
     */
    private static long searches(String type, String keyword) {
        return server.requests("/index/search").stream()
                .filter(r -> type.equals(r.params.get("type")) && keyword.equals(r.params.get("keyword"))).count();
    }

    /**
     * Waits for at least count such requests, then idles 10 ms so the answer can reach the screen.
     * With count 2 it waits for a second identical search.
     */
    private static void waitForSearch(String type, String keyword, long count) {
        waitUntil("search " + keyword + " of type " + type, () -> searches(type, keyword) >= count);
        idleFor(10);
    }

    /**
     * Counts the kind's items whose title, brief and abstract, joined into one string, contain the
     * keyword. A missing field joins as the text null.
     */
    private static int matches(String kind, String keyword) {
        int n = 0;
        for (JSONObject o : server.store().items(kind)) {
            if ((o.getString("title") + o.getString("brief") + o.getString("abstract")).contains(keyword)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Finds the result tab's fragment by its class's simple name. Index follows the order of this
     * names array, which must match the tab order and TAB_TYPES.
     */
    private static Fragment resultTab(SearchAct screen, int index) {
        String[] names = {"SearchCourseFrag", "SearchColumnFrag", "SearchCollectionFrag", "SearchActivityFrag",
                "SearchElectronFrag", "SearchTingKanFrag", "SearchTingShuFrag", "SearchRadioFrag"};
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(names[index])) {
                return f;
            }
        }
        throw new AssertionError("no result tab " + names[index]);
    }

    private static int rows(Fragment resultTab) {
        RecyclerView list = (RecyclerView) view(resultTab, R.id.recyclerView);
        // A hidden list counts as 0 rows, so stale adapter data behind an empty result is never
        // read as rows.
        return shown(list) ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : 0;
    }

    /** Waits until the tab shows this many rows, or its empty image for none. */
    private static void waitForRows(Fragment resultTab, int expected) {
        // Expected 0 waits for img_empty to be visible. Any other value waits for the adapter data
        // size, for example 11 after the course tab's second page.
        waitUntil(expected + " rows in " + resultTab.getClass().getSimpleName(), () -> expected == 0
                ? shown(view(resultTab, R.id.img_empty)) : rows(resultTab) == expected);
    }

    private static void clickTag(SearchAct screen, String key) {
        // Matches hot keys by each tag's shown text, trimmed, and taps the first exact match.
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.tfl_hot);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (shownText(tags.getChildAt(i)).trim().equals(key)) {
                click(tags.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no hot key " + key);
    }

    private static RecyclerView historyList(SearchAct screen) {
        // The history list is the recyclerView inside the nsl container. The test also reads nsl's
        // visibility to tell whether history or results are showing.
        return (RecyclerView) screen.findViewById(R.id.nsl).findViewById(R.id.recyclerView);
    }

    private static String historyRow(SearchAct screen, int row) {
        // Waits until the row is laid out, then reads its shown text trimmed, so surrounding
        // whitespace does not affect the comparison.
        waitUntil("history row " + row, () -> historyList(screen).getChildCount() > row);
        return shownText(historyList(screen).getChildAt(row)).trim();
    }

    /** The device's history as the server keeps it now. */
    private static JSONArray serverHistory() throws Exception {
        // Reads the history straight from the stub server over HTTP, keyed by this device's unique
        // id URL-encoded as only_value. The check therefore does not rely on what the screen
        // shows.
        URL url = new URL("http://api.app.example/index/historySearchLists?only_value="
                + URLEncoder.encode(DeviceUtils.getUniqueDeviceId(), "UTF-8"));
        // try-with-resources closes the stream. The whole body is decoded as UTF-8 and parsed as a
        // JSON array of history entries.
        try (InputStream in = url.openStream()) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void searchShowsHotKeysThenResultsInEveryTabWithPaging() {
        // Eleven matching courses give the course tab one full page of 10 plus a second page of 1.
        for (int i = 1; i <= 11; i++) {
            server.store().addItem(Store.COURSES, JSONObject.parseObject("{\"title\":\"育儿基础课" + i
                    + "\",\"price\":\"9.90\",\"is_free\":0,\"days_ago\":1}"));
        }
        SearchAct screen = openSearch(mainScreen());
        waitShown(screen.findViewById(R.id.tfl_hot), "绘本");
        assertTrue(shownText(screen.findViewById(R.id.tfl_hot)).contains("睡眠"));

        // An empty search must only show a toast; no search request reaches the server.
        search(screen, "");
        assertEquals("搜索内容不能为空", lastToast());
        assertEquals(0, server.requests("/index/search").size());

        // from Find the search is for activities: that tab comes first, with the answer's rows
        search(screen, "育儿");
        waitForSearch("4", "育儿", 1);
        waitUntil("the results", () -> shown(screen.findViewById(R.id.lin_content)));
        assertFalse(shown(screen.findViewById(R.id.nsl)));
        // The row count comes from the store's matching activities. The activity tab is index 3,
        // yet it shows first, so it needs no tab tap.
        waitForRows(resultTab(screen, 3), matches(Store.ACTIVITIES, "育儿"));
        String[] kinds = {Store.COURSES, Store.COLUMNS, Store.COLLECTIONS, Store.ACTIVITIES, Store.ELECTRONS,
                Store.TINGKAN, Store.TINGSHU, Store.RADIOS};
        // Each tab shows at most one page of 10 matching rows. A kind with no match waits for its
        // empty image instead.
        for (int i = 0; i < TAB_TYPES.length; i++) {
            clickTab(screen, i);
            waitForRows(resultTab(screen, i), Math.min(10, matches(kinds[i], "育儿")));
        }

        // the course tab pages: 11 courses, 10 a page; the TingKan tab has one page
        clickTab(screen, 0);
        Fragment courses = resultTab(screen, 0);
        assertEquals(10, rows(courses));
        // The pull-up asks for page 2. The request log must then hold a type "1" search with page
        // "2".
        pullUp((SpringView) view(courses, R.id.springView));
        waitForRows(courses, 11);
        assertTrue(server.requests("/index/search").stream()
                .anyMatch(r -> "1".equals(r.params.get("type")) && "2".equals(r.params.get("page"))));
        // The TingKan results fit one page, so its pull-up ends in the no-more-data toast.
        Fragment tingKan = resultTab(screen, 5);
        clickTab(screen, 5);
        pullUp((SpringView) view(tingKan, R.id.springView));
        idleFor(1000);
        assertEquals("已没有更多数据", lastToast());

        // the same keyword again sends nothing; a hot key searches at once
        search(screen, "育儿");
        idleFor(10);
        // Searching the same keyword again leaves the count at 1, meaning no second request went
        // out.
        assertEquals(1, searches("4", "育儿"));
        // Emptying the field brings the history container back in place of the results.
        type(screen, R.id.et_search, "");
        assertTrue(shown(screen.findViewById(R.id.nsl)));
        clickTag(screen, "绘本");
        // The tapped hot key is written into the field and searched at once as a type "4" search.
        assertEquals("绘本", textOf(screen, R.id.et_search));
        waitForSearch("4", "绘本", 1);
        waitUntil("the results", () -> shown(screen.findViewById(R.id.lin_content)));
    }

    @Test
    public void historyListsThisDevicesSearchesAndDeletesOneOrAll() throws Exception {
        MainAct main = mainScreen();
        SearchAct first = openSearch(main);
        // A fresh device starts with no history, so delete-all only shows the empty-history toast.
        assertEquals(0, historyList(first).getAdapter().getItemCount());
        click(first, R.id.tv_delall_sourch);
        assertEquals("搜索记录为空", lastToast());
        search(first, "睡眠");
        waitForSearch("4", "睡眠", 1);
        // Clears the field between searches so the second keyword is typed into an empty field.
        type(first, R.id.et_search, "");
        search(first, "辅食");
        waitForSearch("4", "辅食", 1);
        // Finishing the first screen before opening another keeps the second openSearch's wait
        // tied to the new screen.
        first.finish();

        SearchAct screen = openSearch(main);
        waitUntil("two history rows", () -> historyList(screen).getAdapter().getItemCount() == 2);
        // Newest first: 辅食 was searched after 睡眠, so it is row 0.
        assertEquals("辅食", historyRow(screen, 0));
        assertEquals("睡眠", historyRow(screen, 1));
        // Tapping a history row fills the field and searches again, which makes the second 睡眠
        // request.
        click(historyList(screen).getChildAt(1));
        assertEquals("睡眠", textOf(screen, R.id.et_search));
        waitForSearch("4", "睡眠", 2);
        waitUntil("the results", () -> shown(screen.findViewById(R.id.lin_content)));
        type(screen, R.id.et_search, "");

        // Deletes row 0 (辅食) with its own delete icon. Both the list and the server's copy must
        // keep only 睡眠.
        click(historyList(screen).getChildAt(0).findViewById(R.id.iv_delete));
        waitForRequests("/index/deleteNoAllKeys", 1);
        waitUntil("the deletion answered", () -> "删除成功".equals(lastToast()));
        assertEquals(1, historyList(screen).getAdapter().getItemCount());
        JSONArray kept = serverHistory();
        assertEquals(1, kept.size());
        assertEquals("睡眠", kept.getJSONObject(0).getString("keys"));

        // Delete-all first asks for confirmation. Only tapping 确定 sends the delete-all request.
        click(screen, R.id.tv_delall_sourch);
        Dialog confirm = lastDialog();
        assertTrue(shownText(confirm.getWindow().getDecorView()).contains("您确定清除全部历史记录吗？"));
        click(viewWithText(confirm.getWindow().getDecorView(), "确定"));
        waitForRequests("/index/deleteAllKeys", 1);
        waitUntil("the history emptied", () -> historyList(screen).getAdapter().getItemCount() == 0);
        assertEquals("删除成功", lastToast());
        assertEquals(0, serverHistory().size());
        // With the history now empty, delete-all again only shows the empty-history toast.
        click(screen, R.id.tv_delall_sourch);
        assertEquals("搜索记录为空", lastToast());
    }
}
