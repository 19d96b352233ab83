/*
 * Exercises the e-book screens against the stub server as a guest, as a fresh user logged in with
 * NEW_USER, and as the demo user. It covers browsing by category, the detail screen, trial, paid
 * and member-free chapters, comments on books and chapters, favourites, and buying for oneself or
 * as a gift. openBook starts ElectronDetailAct with the book id as a string extra and waits for
 * one more detail request than before, so one test can open several books. Chapter contents are
 * read from the WebView's last loadDataWithBaseURL call rather than from rendered text. Checks
 * combine the shown text, the request log and the store's records of purchases and orders.
 */
package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ElectronChapterCommentAct;
import com.example.yuduo.ui.activity.ElectronChapterDetailAct;
import com.example.yuduo.ui.activity.ElectronCommentAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.fragment.ElectronFrag;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** E-books: browsing, opening, chapters, comments, favourites and buying. */
public class ElectronJobsTest extends ListenTestBase {

    /**
     * Phone number of a freshly logged-in user. In these tests this user has not bought book 3
     * until the buying test pays for it.
     */
    private static final String NEW_USER = "13900001111";

    private ElectronDetailAct openBook(int id) {
        // The id extra is passed as a string built by concatenation, for example 3 becomes "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronDetailAct.class).putExtra("id", "" + id);
        // Counting detail requests first makes the wait require exactly one more, so a second
        // openBook in the same test waits for its own load.
        int before = server.requests("/index/electron/detail").size();
        ElectronDetailAct detail = start(ElectronDetailAct.class, intent);
        waitForRequests("/index/electron/detail", before + 1);
        waitShown(detail, item(Store.ELECTRONS, id).getString("title"));
        return detail;
    }

    private static String page(WebView webView) {
        // Returns the HTML last passed to loadDataWithBaseURL. If nothing was loaded, the shadow
        // returns null and reading data throws, so the paid-chapter check reads the shadow
        // directly instead.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void guestBrowsesEbooksAndOpensOnlyFreeOnes() {
        MainAct main = guestHome();
        ElectronFrag page = openSection(main, "专题", ElectronFrag.class);
        waitForRequests("/index/electron/list", 1);
        // The list first shows books of its initial category. 儿童营养食谱 must be absent until the 营养专题
        // category is chosen.
        waitShown(page.getView(), "新生儿护理手册");
        String shown = shownText(page.getView());
        assertTrue(shown, shown.contains("新生儿护理手册"));
        assertTrue(shown, shown.contains("家庭急救指南"));
        assertFalse(shown, shown.contains("儿童营养食谱"));

        // Tapping a book as a guest only raises the popup and starts no detail screen.
        clickRow(page.getView(), "新生儿护理手册");
        assertTrue(lastPopup().isShowing());

        // Choosing 营养专题 sends a second list request whose category_id must be "42".
        clickRow(page.getView(), "营养专题");
        waitForRequests("/index/electron/list", 2);
        assertEquals("42", server.requests("/index/electron/list").get(1).params.get("category_id"));
        waitShown(page.getView(), "儿童营养食谱");
        clickRow(page.getView(), "儿童营养食谱");
        ElectronDetailAct detail = next(ElectronDetailAct.class);
        waitForRequests("/index/electron/detail", 1);
        waitShown(detail, "儿童营养食谱");
    }

    @Test
    public void memberOpensAnEbookWithItsChapters() {
        logInNewUser(NEW_USER);
        ElectronDetailAct detail = openBook(3);
        String shown = shownText(detail);
        // Each text must appear on the detail: the title, two chapter titles, the price, and the
        // buy, membership and gift labels.
        for (String text : new String[]{"家庭急救指南", "异物卡喉", "烫伤处理", "¥29.9", "立即购买", "成为会员", "送给朋友"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Tapping tv_huiyuan must start OpenVipAct.
        click(detail, R.id.tv_huiyuan);
        next(OpenVipAct.class);
    }

    @Test
    public void trialChapterOpensAndAPaidOneAsksToBuy() {
        logInNewUser(NEW_USER);
        ElectronDetailAct detail = openBook(3);
        // 烫伤处理 is a paid chapter. Tapping it only shows the buy popup, and no chapter request is
        // sent.
        clickRow(detail, "烫伤处理");
        assertTrue(lastPopup().isShowing());
        assertTrue(shownText(lastPopup().getContentView()).contains("本专题为付费专题，请购买后观看"));
        assertEquals(0, server.requests("/index/electron/chapter").size());

        // 异物卡喉 opens and loads its content. As the first chapter, it shows only a next link and
        // hides the previous one.
        clickRow(detail, "异物卡喉");
        ElectronChapterDetailAct chapter = next(ElectronChapterDetailAct.class);
        waitForRequests("/index/electron/chapter", 1);
        waitShown(chapter, "下一篇：烫伤处理");
        assertTrue(page((WebView) chapter.findViewById(R.id.webView)).contains("海姆立克急救法"));
        assertEquals("下一篇：烫伤处理", textOf(chapter, R.id.tv_chapter_next));
        assertEquals(View.GONE, chapter.findViewById(R.id.tv_chapter_last).getVisibility());

        // the next chapter is paid: the server does not hand it out
        click(chapter, R.id.tv_chapter_next);
        // Going to the next chapter finishes the current screen and starts a new one for the paid
        // chapter.
        assertTrue(chapter.isFinishing());
        ElectronChapterDetailAct paid = next(ElectronChapterDetailAct.class);
        waitForRequests("/index/electron/chapter", 2);
        // The server answers the paid chapter with code "0". After settle, the new WebView must
        // have received no HTML at all.
        assertEquals("0", server.requests("/index/electron/chapter").get(1).code);
        settle();
        assertEquals(null, shadowOf((WebView) paid.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void memberReadsAMemberFreeChapterAndGoesBack() {
        logInDemo();
        // For the demo user, book 1 hides the buy button and shows the renew-membership label, and
        // its chapters open.
        ElectronDetailAct detail = openBook(1);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_buy).getVisibility());
        assertEquals("续费会员", textOf(detail, R.id.tv_huiyuan));
        clickRow(detail, "第二章 洗护");
        ElectronChapterDetailAct chapter = next(ElectronChapterDetailAct.class);
        waitForRequests("/index/electron/chapter", 1);
        waitShown(chapter, "上一篇：第一章 喂养");
        assertTrue(page((WebView) chapter.findViewById(R.id.webView)).contains("脐带护理与洗澡"));
        assertEquals("上一篇：第一章 喂养", textOf(chapter, R.id.tv_chapter_last));
        click(chapter, R.id.tv_chapter_last);
        ElectronChapterDetailAct first = next(ElectronChapterDetailAct.class);
        waitForRequests("/index/electron/chapter", 2);
        // The previous-chapter link must request chapter id "4101", whose page then links forward
        // to 第二章 洗护.
        assertEquals("4101", server.requests("/index/electron/chapter").get(1).params.get("id"));
        waitShown(first, "下一篇：第二章 洗护");
        assertTrue(page((WebView) first.findViewById(R.id.webView)).contains("母乳喂养的要点"));
    }

    @Test
    public void commentsOnAnEbookAndReadsThem() {
        // Adds a free book to category 42 so that it starts with no comments. Its id is read back
        // from the added item.
        JSONObject single = server.store().addItem(Store.ELECTRONS, JSONObject.parseObject(
                "{\"title\":\"辅食添加指南\",\"brief\":\"六个月起\",\"content\":\"<p>从米粉开始。</p>\","
                        + "\"category_id\":42,\"price\":\"0.00\",\"is_free\":1,\"days_ago\":1}"));
        logInNewUser(NEW_USER);
        ElectronDetailAct detail = openBook(single.getIntValue("id"));
        assertTrue(page((WebView) detail.findViewById(R.id.webView)).contains("从米粉开始"));
        assertTrue(shownText(detail).contains("精彩评论"));
        assertTrue(shownText(detail).contains("暂无评论"));
        click(detail, R.id.tv_comment_more);
        // Kept as a controller so the test can pause, stop and destroy the comment screen itself
        // later on.
        ActivityController<ElectronCommentAct> screen = nextController(ElectronCommentAct.class);
        ElectronCommentAct comments = screen.get();
        waitForRequests("/index/electron/commentList", 1);

        // An empty comment is refused on the screen with a toast, before any request.
        click(comments, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());
        type(comments, R.id.edt_evaluate, "很实用的指南");
        // A sent comment posts and then reloads the comment list, hence the second commentList
        // request.
        click(comments, R.id.tv_send);
        waitForRequests("/index/electron/comment", 1);
        waitForRequests("/index/electron/commentList", 2);
        waitShown(comments, "很实用的指南");
        assertEquals("评论成功", lastToast());

        // leaving the comments reloads the detail, which now carries the comment
        screen.pause().stop().destroy();
        // The count 2 is the first detail load plus the reload triggered when the comment screen
        // is destroyed.
        waitForRequests("/index/electron/detail", 2);
        waitShown(detail, "很实用的指南");
    }

    @Test
    public void commentsOnAChapterAndReadsChapterComments() {
        logInDemo();
        ElectronDetailAct detail = openBook(1);
        clickRow(detail, "第一章 喂养");
        ElectronChapterDetailAct chapter = next(ElectronChapterDetailAct.class);
        waitForRequests("/index/electron/chapter", 1);
        waitShown(chapter, "暂无评论");

        // The chapter screen refuses an empty comment with its own toast text, which differs from
        // the book comment screen's.
        click(chapter, R.id.tv_send);
        assertEquals("请输入你的评论", lastToast());
        type(chapter, R.id.edt_evaluate, "喂养讲得清楚");
        click(chapter, R.id.tv_send);
        waitForRequests("/index/electron/chapter/comment", 1);
        waitShown(chapter, "喂养讲得清楚");
        assertEquals("评论成功", lastToast());

        click(chapter, R.id.tv_comment_more);
        ElectronChapterCommentAct all = next(ElectronChapterCommentAct.class);
        waitForRequests("/index/electron/chapter/commentList", 1);
        waitShown(all, "喂养讲得清楚");
        String shown = shownText(all);
        // The all-comments screen must show the new comment together with the commenter name it
        // displays.
        assertTrue(shown, shown.contains("喂养讲得清楚"));
        assertTrue(shown, shown.contains("小朵妈妈"));
    }

    @Test
    public void favouritesAnEbookAndTakesItBack() {
        pastFirstLaunch();
        ElectronDetailAct detail = openBook(3);
        // As a guest, the star only raises the popup, and no favourite request is sent.
        click(detail, R.id.img_rightLeft);
        assertTrue(lastPopup().isShowing());
        assertEquals(0, server.requests("/index/electron/favorite").size());
        detail.finish();

        logInDemo();
        detail = openBook(3);
        ImageView star = detail.findViewById(R.id.img_rightLeft);
        // After the demo login, the same star favourites the book and switches to the collected
        // icon.
        click(star);
        waitForRequests("/index/electron/favorite", 1);
        waitForToast("收藏成功");
        assertEquals(R.mipmap.icon_collected, icon(star));

        // A freshly opened detail shows the saved favourite state, and tapping again unfavourites
        // it.
        ElectronDetailAct again = openBook(3);
        assertEquals(R.mipmap.icon_collected, icon(again.findViewById(R.id.img_rightLeft)));
        click(again, R.id.img_rightLeft);
        waitForRequests("/index/electron/favorite", 2);
        waitForToast("取消收藏成功");
        assertEquals(R.mipmap.icon_uncollect, icon(again.findViewById(R.id.img_rightLeft)));
    }

    @Test
    public void buysAnEbookForSelfAndAsAGift() {
        logInNewUser(NEW_USER);
        ElectronDetailAct detail = openBook(3);
        click(detail, R.id.tv_buy);
        click(lastDialog().findViewById(R.id.rb_alipay));
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/electron/order", 1);
        waitForRequests("/index/aliPay", 1);
        // Buying for oneself sends buy_friend "0". The app then shows the order-cancelled toast,
        // and the store records no purchase of book 3.
        assertEquals("0", server.requests("/index/electron/order").get(0).params.get("buy_friend"));
        waitForToast("订单取消");
        assertFalse(server.store().hasBought(server.user(NEW_USER), Store.ELECTRONS, 3));

        // After payLastOrder for this user, the success toast and a second detail load follow. The
        // buy button hides, and the paid chapter 烫伤处理 now opens.
        payLastOrder(NEW_USER);
        idleFor(600);
        waitForToast("购买成功");
        waitForRequests("/index/electron/detail", 2);
        waitUntil("buy button gone", () -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        clickRow(detail, "烫伤处理");
        next(ElectronChapterDetailAct.class);

        // a gift for a friend, bought or not
        click(detail, R.id.tv_buy_friend);
        // The gift order is sent with buy_friend "1" and stored with purch_type 2 at the full
        // price 29.90, even though the book is already bought.
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/electron/order", 2);
        assertEquals("1", server.requests("/index/electron/order").get(1).params.get("buy_friend"));
        JSONObject gift = lastOrder();
        assertEquals(2, gift.getIntValue("purch_type"));
        assertEquals("29.90", gift.getString("pay_price"));

        // free books are not sold
        ElectronDetailAct free = openBook(2);
        // Book 2 is free: the gift button only shows a toast, no third order is sent, and the buy
        // button reads 立即领取.
        click(free, R.id.tv_buy_friend);
        assertEquals("免费的内容", lastToast());
        assertEquals(2, server.requests("/index/electron/order").size());
        assertEquals("立即领取", ((TextView) free.findViewById(R.id.tv_buy)).getText().toString());
    }
}
