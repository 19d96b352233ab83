/*
 * Drives the collection screens against the stub server. These are the category list, the detail's
 * tabs of courses, columns, live sessions and activities, collecting, comments, and buying for
 * oneself or a friend. Access depends on the user: a guest is refused paid contents, free
 * collections open to anyone, and the demo member gets member-free collections and a member price.
 * openCollection() ties each opened detail to the request that loaded it. Payment success is
 * simulated by recording the purchase in the stub store and posting MyEvent with code 1.
 */
package com.example.yuduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.stubserver.StubServer;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.activity.CollectionListAct;
import com.example.yuduo.ui.activity.CourseDetailAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Browsing, opening, collecting, commenting on and buying collections (惊喜社). */
public class CollectionJobsTest extends ActivityAreaTest {

    /**
     * The detail request count is read before starting, so the wait is for the request this
     * opening triggers and not one from an earlier screen. On a second opening the count is 1 and
     * the wait is for request 2.
     */
    private CollectionDetailAct openCollection(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionDetailAct.class).putExtra("id", id + "");
        int seen = server.requests("/index/collection/detail").size();
        CollectionDetailAct detail = start(CollectionDetailAct.class, intent);
        waitForRequests("/index/collection/detail", seen + 1);
        waitUntil("the collection shown", () -> !textOf(detail, R.id.tv_course_title).isEmpty());
        return detail;
    }

    private static boolean shown(View v) {
        return v.isShown();
    }

    @Test
    public void browseCollectionsByCategoryAndOpenOne() {
        pastFirstLaunch();
        CollectionListAct list = start(CollectionListAct.class);
        waitForRequests("/index/collection/list", 1);
        waitShown(list, "经典绘本套装");
        // The first list request loads the default category, which does not include the growth
        // collection.
        assertFalse(shownText(list).contains("成长必读合集"));

        tapText(list, "成长");
        waitForRequests("/index/collection/list", 2);
        // The second list request comes from the tab tap and carries that category's id. The list
        // is then replaced, not added to.
        assertEquals("22", server.requests("/index/collection/list").get(1).params.get("category_id"));
        waitShown(list, "成长必读合集");
        String shown = shownText(list);
        assertTrue(shown, shown.contains("免费入门礼包") && !shown.contains("经典绘本套装"));

        tapText(list, "成长必读合集");
        CollectionDetailAct detail = next(CollectionDetailAct.class);
        waitUntil("the collection shown", () -> !textOf(detail, R.id.tv_course_title).isEmpty());
        assertEquals("成长必读合集", textOf(detail, R.id.tv_course_title));
        // A guest sees the full price, shown with one decimal place.
        assertEquals("¥66.0", textOf(detail, R.id.tv_price));
    }

    @Test
    public void contentsOpenOnlyWhenBoughtFreeOrMemberFree() {
        // A guest on a paid collection sees its sections but may not open them.
        pastFirstLaunch();
        // Collection 2 is paid: its course and column items show a toast instead of opening.
        CollectionDetailAct paid = openCollection(2);
        tapText(paid, "课程");
        tapText(paid, "儿童情绪管理");
        assertEquals("请购买后查看", lastToast());
        tapText(paid, "专栏");
        tapText(paid, "新手爸妈成长记");
        assertEquals("请购买后查看", lastToast());

        // A free collection's contents open.
        CollectionDetailAct free = openCollection(3);
        tapText(free, "课程");
        tapText(free, "睡眠训练七天法");
        // On free collection 3 a course item starts CourseDetailAct with the item's column id as a
        // string extra. A live item only shows a toast.
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("column_id"));
        tapText(free, "直播");
        tapText(free, "新手妈妈答疑直播");
        assertEquals("开发中..", lastToast());
    }

    @Test
    public void memberOpensMemberFreeContentsAndClaimsWithoutOrder() {
        logInDemo();
        CollectionDetailAct detail = openCollection(1);
        // For the demo member, collection 1 offers a claim button instead of a buy button.
        assertEquals("立即领取", textOf(detail, R.id.tv_buy));
        tapText(detail, "活动");
        tapText(detail, "21天亲子阅读打卡");
        next(ActivityDetailAct.class);

        // Claiming is answered locally with a toast and sends no order request.
        click(detail, R.id.tv_buy);
        assertEquals("领取成功", lastToast());
        assertTrue(server.requests("/index/collection/order").isEmpty());
    }

    @Test
    public void collectAndUncollect() {
        pastFirstLaunch();
        CollectionDetailAct guest = openCollection(1);
        click(guest, R.id.img_collect);
        assertTrue("a guest is asked to log in", server.requests("/index/collection/like").isEmpty());

        logInDemo();
        CollectionDetailAct detail = openCollection(1);
        click(detail, R.id.img_collect);
        waitForRequests("/index/collection/like", 1);
        waitForToast("收藏成功");
        // On the same screen a second tap undoes the first, with its own toast.
        click(detail, R.id.img_collect);
        waitForRequests("/index/collection/dislike", 1);
        waitForToast("取消收藏成功");

        click(detail, R.id.img_collect);
        waitForRequests("/index/collection/like", 2);
        // A fresh detail reads the collected state left by the third tap, so its tap sends the
        // second dislike.
        CollectionDetailAct again = openCollection(1);
        click(again, R.id.img_collect);
        waitForRequests("/index/collection/dislike", 2);
        assertEquals("1", server.requests("/index/collection/dislike").get(1).code);
    }

    @Test
    public void commentOnAnEntitledCollection() {
        logInNewUser("13900139001");
        CollectionDetailAct paid = openCollection(2);
        tapText(paid, "评论");
        // Before buying, the paid collection shows the buy bar in the place of the comment bar.
        assertTrue("no comment bar before buying", shown(paid.findViewById(R.id.rl_buy)));
        assertFalse(shown(paid.findViewById(R.id.rl_comment)));

        CollectionDetailAct free = openCollection(3);
        tapText(free, "评论");
        assertTrue(shown(free.findViewById(R.id.rl_comment)));
        click(free, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());
        type(free, R.id.edt_evaluate, "孩子很喜欢");
        click(free, R.id.tv_send);
        waitForRequests("/index/collection/submitComment", 1);
        waitForToast("评论成功");
        waitShown(free, "孩子很喜欢");
        assertEquals("", textOf(free, R.id.edt_evaluate));

        // Reopening loads comments from the server again, so the comment shown proves it was
        // stored. The display name ends in the mobile's last four digits, 9001.
        CollectionDetailAct reopened = openCollection(3);
        tapText(reopened, "评论");
        waitShown(reopened, "孩子很喜欢");
        assertTrue(shownText(reopened).contains("育朵用户9001"));
    }

    @Test
    public void buyACollectionAndBuyOneForAFriend() {
        logInNewUser("13900139002");
        CollectionDetailAct detail = openCollection(2);
        assertEquals("立即购买", textOf(detail, R.id.tv_buy));
        click(detail, R.id.tv_buy);
        Dialog pay = lastDialog();
        assertTrue(pay.isShowing());
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/collection/order", 1);
        waitForRequests("/index/aliPay", 1);
        StubServer.Seen order = server.requests("/index/collection/order").get(0);
        // The first order is for oneself, buy_friend "0". 订单取消 shows that the payment went unpaid.
        assertEquals("0", order.params.get("buy_friend"));
        waitForToast("订单取消");

        // Paid: the payment result handler posts MyEvent(1); the server has the purchase.
        server.store().recordPurchase(server.user("13900139002"), "collections", 2, "66.00");
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        idleFor(700);
        // The paid event makes the detail load again, which is the second detail request. After
        // that the buy button is hidden.
        waitForRequests("/index/collection/detail", 2);
        assertEquals("购买成功", lastToast());
        waitUntil("bought: no buy button", () -> !shown(detail.findViewById(R.id.tv_buy)));
        CollectionDetailAct reopened = openCollection(2);
        forgetStartedScreens();
        tapText(reopened, "课程");
        tapText(reopened, "儿童情绪管理");
        assertEquals(CourseDetailAct.class.getName(), startedScreen());

        click(detail, R.id.tv_buy_friend);
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/collection/order", 2);
        // Buying for a friend stays open after a purchase and sends buy_friend "1", with the
        // request's code field "1".
        assertEquals("1", server.requests("/index/collection/order").get(1).params.get("buy_friend"));
        assertEquals("1", server.requests("/index/collection/order").get(1).code);
        waitForRequests("/index/aliPay", 2);
    }

    @Test
    public void memberPaysTheMemberPriceAndFreeContentNeedsNoOrder() {
        logInDemo();
        CollectionDetailAct detail = openCollection(2);
        // The member sees 52.8 where a guest sees 66.0. The pay dialog formats the same price with
        // two decimals.
        assertEquals("¥52.8", textOf(detail, R.id.tv_price));
        click(detail, R.id.tv_buy);
        Dialog pay = lastDialog();
        assertEquals("¥52.80", ((android.widget.TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // No payment option is tapped here, so the default choice leads to the weChatPay request.
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/collection/order", 1);
        waitForRequests("/index/weChatPay", 1);

        CollectionDetailAct free = openCollection(3);
        assertEquals("免费", textOf(free, R.id.tv_price));
        click(free, R.id.tv_buy);
        assertEquals("领取成功", lastToast());
        // The count stays at 1, the paid order above, because claiming a free collection sends no
        // order.
        assertEquals(1, server.requests("/index/collection/order").size());
    }
}
