/*
 * Tests flash-sale flows: the category list, detail screens of each kind, buying at the sale or
 * original price, refusals, and collect, comment and share. killCourse builds the intent for the
 * course-1 sale, and openKillCourse waits for both the sale detail and the course detail, since
 * the buttons show their final text only after both arrive. Payments follow the pattern in
 * GroupJobsTest: the pay step ends with a toast, then simulatePaid and idleFor(700) lead to the
 * success toast and reloads. The last test holds the server store's monitor to delay answers and
 * checks that destroyed screens ignore them.
 */
package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.KillActivityDetailAct;
import com.example.yuduo.ui.activity.KillCollectionDetailAct;
import com.example.yuduo.ui.activity.KillColumnDetailAct;
import com.example.yuduo.ui.activity.KillCourseDetailAct;
import com.example.yuduo.ui.activity.KillTingKanDetailAct;
import com.example.yuduo.ui.activity.KillTingShuDetailAct;
import com.example.yuduo.ui.activity.KillVipDetailAct;
import com.example.yuduo.ui.activity.KillListAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Flash sale: browse, open, buy at the sale or original price, refusals, collect / comment / share. */
public class KillJobsTest extends PayTestBase {

    @Test
    public void browseFlashSalesByCategoryAndOpenOne() {
        pastFirstLaunch();
        KillListAct list = start(KillListAct.class);
        waitForRequests("/index/seckill/categoryList", 1);
        waitForRequests("/index/seckill/list", 1);
        waitShown(list, "如何和孩子好好说话");
        String shown = shownText(list);
        assertTrue(shown, shown.contains("课程") && shown.contains("听书") && shown.contains("VIP年卡"));
        assertTrue(shown, shown.contains("39.90"));
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The category tabs include 课程, 听书 and VIP年卡, and the pager holds 7 pages.
        assertEquals(7, pager.getAdapter().getCount());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(row(rows, 0));
        KillCourseDetailAct detail = next(KillCourseDetailAct.class);
        waitForRequests("/index/seckill/detail", 1);
        waitShown(detail, "立即秒杀");
    }

    /**
     * All three extras are passed as strings "1"; the method needs no test state, so it is static.
     */
    private static Intent killCourse() {
        return new Intent(RuntimeEnvironment.getApplication(), KillCourseDetailAct.class)
                .putExtra("course_id", "1").putExtra("goods_id", "1").putExtra("category_id", "1");
    }

    private KillCourseDetailAct openKillCourse() {
        KillCourseDetailAct detail = start(KillCourseDetailAct.class, killCourse());
        waitForRequests("/index/seckill/detail", 1);
        // Both answers must arrive before the buttons' text is checked.
        waitForRequests("/index/coursesDetails", 1);
        waitShown(detail, "如何和孩子好好说话");
        return detail;
    }

    @Test
    public void buyAtTheFlashSalePrice() {
        logInNewUser();
        KillCourseDetailAct detail = openKillCourse();
        // The sale button shows the sale price 39.90, while tv_buy shows the original 99.00.
        assertEquals("¥39.90 立即秒杀", textOf(detail, R.id.tv_group_buy));
        click(detail, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitForRequests("/index/seckill/launch", 1);
        waitForRequests("/index/aliPay", 1);
        waitToast("订单取消");
        JSONObject order = lastOrder();
        assertEquals("39.90", order.getString("pay_price"));
        assertEquals(2, order.getIntValue("order_type"));
        // The new order has pay_status 2 until simulatePaid runs.
        assertEquals(2, order.getIntValue("pay_status"));

        simulatePaid(order);
        idleFor(700);
        waitToast("发起秒杀购买成功");
        waitForRequests("/index/seckill/detail", 2);
        waitToast("已发起过秒杀");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_buy).getVisibility());
    }

    @Test
    public void openFlashSaleItemsOfEveryKind() {
        pastFirstLaunch();
        Object[][] kinds = {
                {KillActivityDetailAct.class, "activity_id", 3, 4, "周末亲子手工坊"},
                {KillTingKanDetailAct.class, "tingKan_id", 4, 101, "少年故事会"},
                {KillTingShuDetailAct.class, "id", 3, 102, "安徒生童话精选"},
                {KillCollectionDetailAct.class, "id", 2, 105, "成长必读合集"},
                {KillVipDetailAct.class, "id", 3, 203, "育朵年卡会员"},
        };
        // Starts at 0 because no sale detail has been opened yet in this test.
        int n = 0;
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked")
            Activity screen = openOffer((Class<Activity>) k[0], (String) k[1], (int) k[2], (int) k[3]);
            waitForRequests("/index/seckill/detail", ++n);
            waitShown(screen, (String) k[4]);
            waitShown(screen, "立即秒杀");
            // Every open sale shows its countdown label; the class name in the message tells which
            // screen failed.
            assertTrue(k[0] + " " + shownText(screen), shownText(screen).contains("距离结束:"));
        }
    }

    @Test
    public void anEndedFlashSaleSaysSoAndHidesTheSaleButton() {
        pastFirstLaunch();
        // The column-2 sale has ended: a toast, 已结束 in the countdown, the sale button hidden, yet
        // the title still loads.
        KillColumnDetailAct screen = openOffer(KillColumnDetailAct.class, "column_id", 2, 2);
        waitForRequests("/index/seckill/detail", 1);
        waitToast("秒杀已结束");
        assertEquals("已结束", textOf(screen, R.id.tv_count_down));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_group_buy).getVisibility());
        waitShown(screen, "儿科医生说");
    }

    @Test
    public void buyAtTheOriginalPrice() {
        logInNewUser();
        KillCourseDetailAct detail = openKillCourse();
        assertEquals("¥99.00 原价购买", textOf(detail, R.id.tv_buy));
        click(detail, R.id.tv_buy);
        // The pay dialog shows the original price before a method is chosen.
        assertEquals("¥99.00", dialogText(R.id.tv_price));
        payWith(R.id.rb_wechat);
        waitForRequests("/index/weChatPay", 1);
        waitToast("没有安装微信客户端");
        // After the WeChat toast, the loading dialog shown while the order was made must be
        // closed.
        assertFalse("order loading closed", lastDialog().isShowing());
        JSONObject order = lastOrder();
        assertEquals("99.00", order.getString("pay_price"));
        assertEquals(1, order.getIntValue("order_type"));

        simulatePaid(order);
        idleFor(700);
        waitToast("普通购买成功");
        // Payment reloads both the course and the sale detail, after which tv_buy refuses with
        // 已购买.
        waitForRequests("/index/coursesDetails", 2);
        waitForRequests("/index/seckill/detail", 2);
        click(detail, R.id.tv_buy);
        assertEquals("已购买", lastToast());
    }

    @Test
    public void buyButtonsAskToLogInAndRefuseMemberFreeContent() {
        pastFirstLaunch();
        // A guest tapping the sale button gets the login popup, and no launch request is sent.
        KillCourseDetailAct guest = openKillCourse();
        click(guest, R.id.tv_group_buy);
        assertTrue(loginPopupShown());
        assertTrue(server.requests("/index/seckill/launch").isEmpty());

        logInDemo();
        KillCourseDetailAct member = openKillCourse();
        click(member, R.id.tv_buy);
        // For the demo user the original-price button answers 会员免费, and no order is generated.
        assertEquals("会员免费", lastToast());
        assertTrue(server.requests("/index/generateOrder").isEmpty());
    }

    @Test
    public void theServerRefusesASaleOfGoodsAlreadyBought() {
        logInDemo();
        KillCourseDetailAct detail = openKillCourse();
        click(detail, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitForRequests("/index/seckill/launch", 1);
        // The refusal comes from the server's launch answer, so neither a payment request nor a
        // store order follows.
        waitToast("您已购买过该商品");
        assertTrue(server.requests("/index/aliPay").isEmpty());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void collectCommentAndShareASaleItem() {
        logInNewUser();
        KillCourseDetailAct detail = openKillCourse();
        click(detail, R.id.img_collect);
        waitForRequests("/index/course/like", 1);
        // Waits until the recorded like request has the answer code "1".
        waitUntil("collected", () -> server.requests("/index/course/like").get(0).code.equals("1"));

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The comment is typed after the pager has been moved to item 2.
        type(detail, R.id.edt_evaluate, "很有用");
        click(detail, R.id.tv_send);
        assertEquals("请购买后再评论", lastToast());

        click(detail, R.id.img_share);
        click(dialogWith(R.id.tv_wechat).findViewById(R.id.tv_wechat));
        assertEquals("您未安装微信", lastToast());

        KillTingKanDetailAct periodical = openOffer(KillTingKanDetailAct.class, "tingKan_id", 4, 101);
        waitShown(periodical, "少年故事会");
        click(periodical, R.id.img_collect);
        waitForToast("收藏成功");
    }

    @Test
    public void screensClosedBeforeTheirAnswerComesStopCountingDown() throws InterruptedException {
        pastFirstLaunch();
        // The server answers nothing while its store is held: the categories come in between,
        // and each list only after its screen is closed.
        ActivityController<KillListAct> list;
        // Holding the store's monitor keeps the server from answering while the list screen is
        // built and set up.
        synchronized (server.store()) {
            list = Robolectric.buildActivity(KillListAct.class).setup();
        }
        // Waits without running the main looper, so no list is asked for before the next hold.
        while (server.requests("/index/seckill/categoryList").isEmpty()) {
            Thread.sleep(10);
        }
        // Counts the adapter's onChanged calls; an array lets the inner class update it.
        int[] redraws = {0};
        synchronized (server.store()) {
            // Still inside the hold, the first tab's list is awaited, the observer registered, and
            // the screen destroyed before its list request can be answered.
            waitUntil("the first tab's list", () -> list.get().findViewById(R.id.recyclerView) != null);
            ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter()
                    .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            redraws[0]++;
                        }
                    });
            list.pause().stop().destroy();
        }
        // Once the hold is released, the list request is answered to a screen that is already
        // destroyed.
        waitForRequests("/index/seckill/list", 1);
        int shown = redraws[0];
        idleFor(3000);
        // The baseline is taken after that request, and three idle seconds must add no further
        // onChanged calls.
        assertEquals(shown, redraws[0]);

        ActivityController<KillCourseDetailAct> detail;
        synchronized (server.store()) {
            detail = Robolectric.buildActivity(KillCourseDetailAct.class, killCourse()).setup();
            // The detail screen is likewise destroyed before the server may answer.
            detail.pause().stop().destroy();
        }
        waitForRequests("/index/seckill/detail", 1);
        TextView countDown = detail.get().findViewById(R.id.tv_count_down);
        // Clearing the countdown means any tick caused by the late answer would write text that
        // the assertion below would catch.
        countDown.setText("");
        idleFor(3000);
        assertEquals("", countDown.getText().toString());
    }
}
