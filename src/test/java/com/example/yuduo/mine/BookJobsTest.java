/*
 * Drives the bookshelf tab of MainAct as the logged-in demo user and checks its browse and study
 * history, the full browse-record screen and the purchased list against what the stub server's
 * Store seeds. Each test reaches the bookshelf through bookshelf(), waits for titles looked up by
 * Store kind and id, taps rows, and then checks the class and extras of the activity that tap
 * started. Where a started intent is read with getNextStartedActivity, forgetStartedScreens() is
 * called before the tap.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.BookBrowseRecordAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Recent browsing and study history, browse records, purchased items. */
public class BookJobsTest extends MineAreaTest {

    /**
     * Logs in as the demo user, then taps the bookshelf tab. Returns the same MainAct so callers
     * can wait on and search its views.
     */
    private MainAct bookshelf() {
        MainAct main = logInDemo();
        // The home page has a view of the same id; the tab is the one outside the pages.
        View tab = null;
        // The loop does not break, so if several views outside R.id.frameLayout carry the id, the
        // last one in the scan is tapped.
        for (View v : viewsOf(decor(main), View.class)) {
            if (v.getId() == R.id.tv_book && !isUnder(v, R.id.frameLayout)) {
                tab = v;
            }
        }
        click(tab);
        return main;
    }

    /**
     * Checks only the ancestors, never the view's own id. The walk ends at the first parent that
     * is not a View, such as the view root, and then returns false.
     */
    private static boolean isUnder(View v, int id) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bookshelfShowsRecentBrowsingAndStudyHistory() {
        MainAct main = bookshelf();
        // browsed: course 2 most recently; studied courses: 1 and 3
        waitShown(main, title(Store.COURSES, 2));
        waitShown(main, title(Store.COURSES, 3));
        // Only the first title of each list is awaited; the tingshu title is read from the text
        // already shown.
        assertTrue(shownText(main).contains(title(Store.TINGSHU, 1)));

        forgetStartedScreens();
        // Searching only inside the browse-record RecyclerView keeps a matching title elsewhere on
        // the page from being the row tapped.
        clickRow(main.findViewById(R.id.rv_browse_record), title(Store.TINGSHU, 1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TingShuDetailAct.class.getName(), open.getComponent().getClassName());

        // A course row starts CourseDetailAct with the course id as the string extra column_id:
        // course 3 gives "3".
        clickRow(decor(main), title(Store.COURSES, 3));
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("column_id"));

        // Switching to the 直播 tab replaces the list. Tapping a live item is only checked for the
        // 开发中.. toast.
        click(viewWithText(decor(main), "直播"));
        String live = title(Store.LIVES, 2);
        waitShown(main, live);
        clickRow(decor(main), live);
        assertEquals("开发中..", lastToast());
    }

    @Test
    public void newBrowsingComesFirst() {
        // The browse is written straight into the Store before login, so the bookshelf's first
        // load already includes course 6.
        server.store().recordBrowse(server.user(DEMO_MOBILE), Store.COURSES, 6);
        MainAct main = bookshelf();
        waitShown(main, title(Store.COURSES, 6));
        String shown = shownText(main.findViewById(R.id.rv_browse_record));
        // The whole shown text is the failure message. A smaller index for course 6 than for
        // course 2 means the newer browse is listed ahead of the older one.
        assertTrue(shown, shown.indexOf(title(Store.COURSES, 6)) < shown.indexOf(title(Store.COURSES, 2)));
    }

    @Test
    public void browseRecordsListEachKind() {
        MainAct main = bookshelf();
        waitShown(main, title(Store.COURSES, 2));
        // The more link opens BookBrowseRecordAct. Its first tab lists course records; the 听书 tab
        // brings in the tingshu records.
        click(main, R.id.tv_browse_record_more);
        BookBrowseRecordAct records = next(BookBrowseRecordAct.class);
        waitShown(records, title(Store.COURSES, 2));
        click(viewWithText(records.getWindow().getDecorView(), "听书"));
        waitShown(records, title(Store.TINGSHU, 1));
        // row() only takes text views that are shown, so course 2 must still be visible after the
        // tab switch for this tap to find it.
        clickRow(records.getWindow().getDecorView(), title(Store.COURSES, 2));
        next(CourseDetailAct.class);
    }

    @Test
    public void purchasedItemsListWhatTheUserBought() {
        MainAct main = bookshelf();
        // The 已购 tab lists columns, courses and tingshu the demo user bought. Column 2 is awaited
        // before the other titles are read.
        click(viewWithText(decor(main), "已购"));
        waitShown(main, title(Store.COLUMNS, 2));
        assertTrue(shownText(main).contains(title(Store.COURSES, 1)));
        assertTrue(shownText(main).contains(title(Store.TINGSHU, 1)));
        forgetStartedScreens();
        clickRow(decor(main), title(Store.COURSES, 1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), open.getComponent().getClassName());
    }
}
