/*
 * Drives the TingKan periodical screens against the stub server: the 听刊 section's category and
 * year filters, an issue's trial and paid chapters, comments, collecting, buying one issue or a
 * whole year, and the chapter page. openIssue opens an issue straight from an intent and waits
 * until it has loaded; chapterPage builds the chapter screen's intent. Guest attempts expect a
 * popup, and logged-in steps check the screen, the toasts and the parameters of each request the
 * server recorded. Request counts add up within a test, so wait targets grow with every page
 * opened.
 */
package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.activity.TingKanChapterDetailAct;
import com.example.yuduo.ui.activity.TingKanCommentAct;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.fragment.TingKanFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** TingKan (audio periodical): browsing, playing, comments, collecting, buying and chapter pages. */
public class TingKanJobsTest extends ListenTestBase {

    /**
     * Phone number that every logged-in step of this class uses as a new user.
     */
    private static final String NEW_USER = "13900003333";

    /**
     * The content-request count is read first so that before + 1 waits for this screen's own
     * request even when the test has opened other issues. The method returns once the issue's
     * brief from the catalogue is shown.
     */
    private TingKanDetailAct openIssue(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TingKanDetailAct.class)
                .putExtra("ting_kan_id", "" + id);
        int before = server.requests("/index/audioPeriodical/content").size();
        TingKanDetailAct detail = start(TingKanDetailAct.class, intent);
        waitForRequests("/index/audioPeriodical/content", before + 1);
        waitShown(detail, item(Store.TINGKAN, id).getString("brief"));
        return detail;
    }

    /**
     * Period, title, isTrail and autoPlay are fixed. Only the ids and enableComment vary between
     * callers; with enableComment false, a send ends in the 购买后才可以评论 toast.
     */
    private static Intent chapterPage(String chapterId, String issueId, boolean enableComment) {
        return new Intent(RuntimeEnvironment.getApplication(), TingKanChapterDetailAct.class)
                .putExtra("chapter_id", chapterId).putExtra("tingkan_id", issueId).putExtra("title", "")
                .putExtra("period", "2024年第12期").putExtra("isTrail", true)
                .putExtra("enableComment", enableComment).putExtra("autoPlay", false);
    }

    @Test
    public void browsesPeriodicalsByCategoryAndYear() {
        // The first list is for 2024: the year label reads 2024年, 育儿周刊 is listed, 少年故事会 is not,
        // and a carousel request with carousel_id 11 must have been made.
        TingKanFrag page = openSection(guestHome(), "听刊", TingKanFrag.class);
        waitForRequests("/index/audioPeriodical/list", 1);
        waitShown(page.getView(), "2024年第11期");
        assertEquals("2024年", textOf(page.getActivity(), R.id.tv_category_year));
        assertTrue(server.requests("/index/carousel").stream().anyMatch(r -> "11".equals(r.params.get("carousel_id"))));
        String shown = shownText(page.getView());
        assertTrue(shown, shown.contains("2024年第12期") && shown.contains("育儿周刊"));
        assertFalse(shown, shown.contains("少年故事会"));

        // Tapping the 少儿读物 category makes the second list request, with categoryId 52.
        clickRow(page.getView(), "少儿读物");
        waitForRequests("/index/audioPeriodical/list", 2);
        assertEquals("52", server.requests("/index/audioPeriodical/list").get(1).params.get("categoryId"));
        waitShown(page.getView(), "2024年第6期");

        // The year picker is a popup. Choosing 2023年 makes the third list request, with year 2023,
        // and the 2024 issue shown under the previous filter must be gone.
        click(page.getView().findViewById(R.id.tv_category_year));
        clickRow(lastPopup().getContentView(), "2023年");
        waitForRequests("/index/audioPeriodical/list", 3);
        assertEquals("2023", server.requests("/index/audioPeriodical/list").get(2).params.get("year"));
        waitShown(page.getView(), "2023年第12期");
        assertFalse(shownText(page.getView()).contains("2024年第6期"));

        clickRow(page.getView(), "2023年第12期");
        // This issue is opened from the list, so it is the first content request of this test.
        TingKanDetailAct detail = next(TingKanDetailAct.class);
        waitForRequests("/index/audioPeriodical/content", 1);
        waitShown(detail, "本期：友谊");
    }

    @Test
    public void playsTrialChaptersAndAsksToBuyPaidOnes() {
        mediaAt("http://api.example/media/audio/tingkan-1-1.mp3");
        pastFirstLaunch();
        // As a guest, a trial chapter only brings up a popup, and the shared player stays stopped.
        TingKanDetailAct detail = openIssue(1);
        clickRow(detail, "秋季腹泻");
        assertTrue(lastPopup().isShowing());
        assertFalse(player().isPlaying());
        detail.finish();

        logInNewUser(NEW_USER);
        // Issue 4 is not bought, so its chapter brings up the paid notice, and nothing plays.
        TingKanDetailAct paid = openIssue(4);
        clickRow(paid, "好朋友");
        assertTrue(shownText(lastPopup().getContentView()).contains("本数字刊为付费数字刊，请购买后观看"));
        assertFalse(player().isPlaying());

        // Logged in, the trial chapter of issue 1 plays, and the player's floating window shows
        // the chapter title.
        detail = openIssue(1);
        assertEquals("2024年第12期", textOf(detail, R.id.tv_book_publish_times));
        clickRow(detail, "秋季腹泻");
        assertTrue(player().isPlaying());
        assertTrue(shownText(player().getWindowView()).contains("秋季腹泻"));
    }

    @Test
    public void commentsOnAnIssueAndReadsComments() {
        logInNewUser(NEW_USER);
        TingKanDetailAct paid = openIssue(4);
        // Unbought issue 4 hides its comment bar (GONE) but still shows the comment area with
        // 暂无评论.
        assertEquals(View.GONE, paid.findViewById(R.id.rl_comment).getVisibility());
        assertTrue(shownText(paid).contains("暂无评论"));

        // Free issue 3: an empty send only gives a toast, then a typed comment is posted to
        // chapter/comment with periodical_id 3.
        TingKanDetailAct free = openIssue(3);
        click(free, R.id.tv_send);
        assertEquals("请输入你的评论", lastToast());
        type(free, R.id.edt_evaluate, "孩子很喜欢");
        click(free, R.id.tv_send);
        waitForRequests("/index/audioPeriodical/chapter/comment", 1);
        assertEquals("3", server.requests("/index/audioPeriodical/chapter/comment").get(0).params.get("periodical_id"));
        waitShown(free, "孩子很喜欢");
        assertEquals("评论成功", lastToast());

        click(free, R.id.tv_comment_more);
        // The comment screen is driven through its controller so it can be destroyed below.
        ActivityController<TingKanCommentAct> screen = nextController(TingKanCommentAct.class);
        TingKanCommentAct comments = screen.get();
        waitForRequests("/index/audioPeriodical/commentList", 1);
        waitShown(comments, "孩子很喜欢");
        type(comments, R.id.edt_evaluate, "故事很有意思");
        click(comments, R.id.tv_send);
        waitForRequests("/index/audioPeriodical/commentList", 2);
        waitShown(comments, "故事很有意思");
        // Destroying the comment screen must lead to another content request, after which the
        // detail screen shows the comment added on the list screen.
        screen.pause().stop().destroy();
        waitForRequests("/index/audioPeriodical/content", 4);
        waitShown(free, "故事很有意思");

        // the comments of an issue not bought can be read but not added to
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TingKanCommentAct.class)
                .putExtra("id", "4").putExtra("title", "少年故事会").putExtra("period", "2023年第12期")
                .putExtra("enableComment", false);
        // The comment screen is started directly for issue 4 with enableComment false. The send
        // gives only the toast, and chapter/comment stays at 2: the detail screen's comment and
        // the list screen's comment. So the list screen posts to that same path.
        TingKanCommentAct locked = start(TingKanCommentAct.class, intent);
        type(locked, R.id.edt_evaluate, "想听");
        click(locked, R.id.tv_send);
        assertEquals("购买后才可以评论", lastToast());
        assertEquals(2, server.requests("/index/audioPeriodical/chapter/comment").size());
    }

    /**
     * Collecting uses two paths, like and dislike, rather than one toggle.
     */
    @Test
    public void collectsAnIssueAndUncollectsIt() {
        pastFirstLaunch();
        TingKanDetailAct detail = openIssue(1);
        click(detail, R.id.img_rightLeft);
        assertTrue(lastPopup().isShowing());
        detail.finish();

        logInNewUser(NEW_USER);
        detail = openIssue(1);
        click(detail, R.id.img_rightLeft);
        waitForRequests("/index/audioPeriodical/like", 1);
        waitForToast("收藏成功");
        assertEquals(R.mipmap.icon_collected, icon(detail.findViewById(R.id.img_rightLeft)));
        // A newly opened screen for issue 1 must also show the collected icon.
        assertEquals(R.mipmap.icon_collected, icon(openIssue(1).findViewById(R.id.img_rightLeft)));

        click(detail, R.id.img_rightLeft);
        waitForRequests("/index/audioPeriodical/dislike", 1);
        waitForToast("取消收藏成功");
        assertEquals(R.mipmap.icon_uncollect, icon(detail.findViewById(R.id.img_rightLeft)));
    }

    @Test
    public void buysTheWholeYearAndGiftsOneIssue() {
        logInNewUser(NEW_USER);
        TingKanDetailAct detail = openIssue(1);
        // The buy dialog offers ¥6.00 for the issue and ¥60.00 for the year. Choosing the year,
        // then alipay, then pay sends yearOrder with year 2024, then the aliPay request.
        click(detail, R.id.tv_buy);
        Dialog choice = lastDialog();
        String offered = shownText(choice.getWindow().getDecorView());
        assertTrue(offered, offered.contains("¥6.00购买本期") && offered.contains("¥60.00购买年刊"));
        click(choice.findViewById(R.id.tv_year_pay));
        click(lastDialog().findViewById(R.id.rb_alipay));
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/audioPeriodical/yearOrder", 1);
        assertEquals("2024", server.requests("/index/audioPeriodical/yearOrder").get(0).params.get("year"));
        waitForRequests("/index/aliPay", 1);
        // The alipay step ends in 订单取消 and leaves an order of 60.00 behind.
        waitForToast("订单取消");
        assertEquals("60.00", lastOrder().getString("pay_price"));

        // After payLastOrder and a 600 ms idle, the screen must show 购买成功 and hide its buy button.
        payLastOrder(NEW_USER);
        idleFor(600);
        waitForToast("购买成功");
        waitUntil("buy button gone", () -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        // the year covers the other issue of 2024 too
        assertEquals(View.GONE, openIssue(2).findViewById(R.id.tv_buy).getVisibility());
        // Issue 4 belongs to 2023 (its comment intent below gives period 2023年第12期), so the 2024
        // year order leaves its buy button visible.
        assertEquals(View.VISIBLE, openIssue(4).findViewById(R.id.tv_buy).getVisibility());

        // Buying for a friend with the single-issue choice sends order with buy_friend 1; the
        // order has purch_type 2 and the issue price of 6.00.
        click(detail, R.id.tv_buy_friend);
        click(lastDialog().findViewById(R.id.tv_part_pay));
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/audioPeriodical/order", 1);
        assertEquals("1", server.requests("/index/audioPeriodical/order").get(0).params.get("buy_friend"));
        assertEquals(2, lastOrder().getIntValue("purch_type"));
        assertEquals("6.00", lastOrder().getString("pay_price"));

        // The gift dialog also leads to OpenVipAct through its VIP option.
        click(detail, R.id.tv_buy_friend);
        click(lastDialog().findViewById(R.id.tv_open_vip));
        next(OpenVipAct.class);
    }

    @Test
    public void opensAChapterPageWithItsComments() {
        logInNewUser(NEW_USER);
        // Chapter 5101 of issue 1 with comments enabled: the chapter request fills in the reader
        // and title, the comment list loads, and a send posts to chapter/comment with id 5101.
        TingKanChapterDetailAct chapter = start(TingKanChapterDetailAct.class, chapterPage("5101", "1", true));
        waitForRequests("/index/audioPeriodical/chapter", 1);
        waitShown(chapter, "朗读者：晓雨");
        assertTrue(shownText(chapter).contains("秋季腹泻"));
        waitForRequests("/index/audioPeriodical/chapter/commentList", 1);
        type(chapter, R.id.edt_evaluate, "讲得很细");
        click(chapter, R.id.tv_send);
        waitForRequests("/index/audioPeriodical/chapter/comment", 1);
        waitForToast("评论成功");
        assertEquals("5101", server.requests("/index/audioPeriodical/chapter/comment").get(0).params.get("id"));

        // The same chapter with enableComment false loads the list again and shows the earlier
        // comment, but a send only gives the toast.
        TingKanChapterDetailAct again = start(TingKanChapterDetailAct.class, chapterPage("5101", "1", false));
        waitForRequests("/index/audioPeriodical/chapter/commentList", 2);
        waitShown(again, "讲得很细");
        type(again, R.id.edt_evaluate, "再听一遍");
        click(again, R.id.tv_send);
        assertEquals("购买后才可以评论", lastToast());

        // a paid chapter is not handed out
        start(TingKanChapterDetailAct.class, chapterPage("5401", "4", false));
        // Chapter 5401 of unbought issue 4 makes the third chapter request and ends in a toast
        // whose wording says 收听, where the issue screen's popup says 观看.
        waitForRequests("/index/audioPeriodical/chapter", 3);
        waitForToast("本数字刊为付费数字刊，请购买后收听");
    }
}
