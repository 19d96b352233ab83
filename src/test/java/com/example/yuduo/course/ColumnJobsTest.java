/*
 * Walks the column screens against the stub server: the list by category tab, the detail page's
 * price and buy bar, which catalogue lessons open for which user, collecting, commenting, and
 * buying for oneself or as a gift. Each test logs in as the demo account, as a fresh user with its
 * own phone number, or not at all. It opens a detail through openColumn, which waits for that
 * screen's detail request, and moves between intro, catalogue and comment tabs with showTab.
 * Checks combine on-screen text, the request parameters the server recorded, and the server's
 * Store.
 */
package com.example.yuduo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.ColumnListAct;
import com.example.yuduo.ui.activity.MediaAct;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.junit.Test;

/** Columns: browse, detail, play, collect, comment, buy / gift. */
public class ColumnJobsTest extends CourseTestBase {

    @Test
    public void browseColumnsByCategory() {
        pastFirstLaunch();
        ColumnListAct list = start(ColumnListAct.class);
        waitForRequests("/index/indexClass", 1);
        // The first tab lists every column in the Store's COLUMNS collection.
        waitUntil("all columns listed", () -> rows(list) == server.store().items(Store.COLUMNS).size());
        // The category request carries pid 2, the value the column list sends.
        assertEquals("2", server.requests("/index/indexClass").get(0).params.get("pid"));

        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The third tab (index 2) holds one column, so only that column's row is shown.
        waitUntil("名家专栏 list", () -> rows(list) == 1);
        assertTrue(shows(list, "儿科医生说"));
        assertFalse(shows(list, "新手爸妈成长记"));

        // Tapping a row opens its detail and triggers the column detail request.
        clickRow(list, "儿科医生说");
        ColumnDetailAct detail = next(ColumnDetailAct.class);
        waitForRequests("/index/gementDetails", 1);
        waitShown(detail, "儿科医生说");
    }

    @Test
    public void columnDetailShowsPriceTagsAndBuyBar() {
        logInNewUser("13900000011");
        ColumnDetailAct detail = openColumn(2);
        assertEquals("儿科医生说", textOf(detail, R.id.tv_course_title));
        // View count, price and category label come from the Store entry for column 2.
        assertEquals("3900人浏览", textOf(detail, R.id.tv_look));
        assertEquals("¥59.0", textOf(detail, R.id.tv_bottom_price));
        assertTrue(shows(detail, "名家专栏"));
        // Paid, not member-free, gifts allowed, not bought: buy and buy-for-a-friend show.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buy_friend).getVisibility());
    }

    @Test
    public void playColumnLessonsByTheAccessLadder() {
        logInNewUser("13900000012");
        // Column 2 is paid and not free for members, and this new user has not bought it.
        ColumnDetailAct paid = openColumn(2);
        showTab(paid, 1);
        waitForRequests("/index/gementAudioLists", 1);
        // A locked lesson shows a popup instead of playing; the popup is dismissed before the next
        // row is tapped.
        clickRow(paid, "咳嗽护理");
        assertTrue(shows(lastPopup().getContentView(), "本专栏为付费专栏，请购买后观看"));
        lastPopup().dismiss();

        // The free video lesson opens the media screen on the column endpoints.
        clickRow(paid, "发烧怎么办");
        MediaAct media = next(MediaAct.class);
        // A free video lesson opens MediaAt, which loads it from the column video endpoint and not
        // the course one.
        waitForRequests("/index/gementVideoDetails", 1);
        waitUntil("lesson title", () -> "发烧怎么办".equals(textOf(media, R.id.tv_title)));

        // Column 1 is free for members, so its refusal text also offers membership.
        ColumnDetailAct memberFree = openColumn(1);
        showTab(memberFree, 1);
        // Request counts add up over the whole test, so the second catalogue load is the second
        // request.
        waitForRequests("/index/gementAudioLists", 2);
        clickRow(memberFree, "夜奶那些事");
        assertTrue(shows(lastPopup().getContentView(), "本专栏为付费专栏，请购买或开通vip后观看"));
        lastPopup().dismiss();
        // A free audio lesson plays in the shared Mp3Utils player and is not handed to MediaAct.
        clickRow(memberFree, "第一次当爸妈");
        Mp3Utils player = Mp3Utils.getInstans(memberFree);
        assertTrue(player.isPlaying());
        assertEquals("column items download as type 2", 3, player.getmDataList().get(0).type);
    }

    @Test
    public void memberCollectsAndCommentsOnAColumn() {
        logInDemo();
        ColumnDetailAct detail = openColumn(1);
        // Two taps toggle the collection on and off; each sends one request under /index/gement/,
        // two in total.
        click(detail, R.id.img_collect);
        waitForToast("收藏成功");
        click(detail, R.id.img_collect);
        waitForToast("取消收藏成功");
        assertEquals(2, server.requests().stream().filter(r -> r.path.startsWith("/index/gement/")).count());

        // Member-free column, member: the comment bar shows on the comment tab.
        showTab(detail, 2);
        waitForRequests("/index/allComment", 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_comment).getVisibility());
        type(detail, R.id.edt_evaluate, "每周都在追");
        click(detail, R.id.tv_send);
        waitForToast("评论成功");
        // The new comment is sent, then appears in the list.
        waitShown(detail, "每周都在追");
    }

    @Test
    public void buyAndGiftAColumn() {
        logInNewUser("13900000013");
        ColumnDetailAct detail = openColumn(2);
        showTab(detail, 2);
        // A user who has not bought the column is refused at send, before any comment request.
        click(detail, R.id.tv_send);
        assertEquals("请购买后再评论", lastToast());
        showTab(detail, 0);

        // Buy-for-a-friend makes an order with purch_type 2; the pay dialog's default choice calls
        // weChatPay, which ends with a no-client toast in the test environment.
        click(detail, R.id.tv_buy_friend);
        Dialog gift = waitDialog(R.id.tv_pay);
        click(gift.findViewById(R.id.tv_pay));
        waitForRequests("/index/weChatPay", 1);
        waitForToast("没有安装微信客户端");
        assertEquals("2", server.requests("/index/generateOrder").get(0).params.get("purch_type"));
        assertEquals("2", server.requests("/index/generateOrder").get(0).params.get("course_types"));

        click(detail, R.id.tv_buy);
        Dialog pay = waitDialog(R.id.tv_pay);
        // Choosing the other payment radio sends the next order to aliPay; with no payment made
        // the toast reads 订单取消 (order cancelled).
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/aliPay", 1);
        waitForToast("订单取消");
        // The second generateOrder request is the buy for oneself, with purch_type 1.
        assertEquals("1", server.requests("/index/generateOrder").get(1).params.get("purch_type"));
        // payLastOrder marks the latest order paid on the server; the looper is then advanced so
        // the screen reacts and reloads.
        payLastOrder("13900000013");
        idleFor(600);
        waitForToast("购买成功");
        // A reloaded detail for a bought column hides the buy button, and the Store records the
        // purchase.
        waitUntil("detail reloaded as bought", () -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        assertTrue(server.store().hasBought(server.user("13900000013"), Store.COLUMNS, 2));
    }
}
