/*
 * Drives the course-payment screens end to end against the test server, mostly through the
 * PayTestBase helpers. Each test logs in, opens a course or consultation screen, goes through the
 * pay-type dialog, and then checks the requests the server recorded and the toasts or text the app
 * shows. Alipay attempts end in the cancel toast, and WeChat attempts end in the no-client toast.
 * simulatePaid then marks a stored order paid and posts the success event, after which the screens
 * reload. Request counts are often read before an action and awaited as that count plus one, so
 * earlier loads of the same path cannot satisfy the wait.
 */
package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineOrderAct;
import com.example.yuduo.ui.activity.MineToZiXunAct;
import com.example.yuduo.ui.fragment.MineNoPayFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Payment: Alipay / WeChat, free claims, pending orders, consultation credits, the agreement sign. */
public class PayJobsTest extends PayTestBase {

    /**
     * Opens a course detail screen by column id, which the extra carries as a string. It returns
     * only after the details request beyond those already recorded has arrived and the title is
     * shown. Counting first lets a second open of the same course wait for its own load, as
     * claimFreeAndMemberFreeCourses does with course 2.
     */
    private CourseDetailAct openCourse(int id, String title) {
        int seen = server.requests("/index/coursesDetails").size();
        CourseDetailAct detail = start(CourseDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailAct.class).putExtra("column_id", id + ""));
        waitForRequests("/index/coursesDetails", seen + 1);
        waitShown(detail, title);
        return detail;
    }

    @Test
    public void payAnOrderWithAlipayOrWeChat() {
        logInNewUser();
        CourseDetailAct detail = openCourse(4, "儿童情绪管理");
        click(detail, R.id.tv_buy);
        // The pay dialog is looked up only after the order request is recorded, because the dialog
        // holding the WeChat radio button comes after it.
        waitForRequests("/index/generateOrder", 1);
        Dialog pay = dialogWith(R.id.rb_wechat);
        assertEquals("¥69.00", dialogText(R.id.tv_price));
        // WeChat is checked by default, so tapping pay without choosing sends the attempt to the
        // WeChat endpoint.
        assertTrue("WeChat is preselected", ((android.widget.RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/weChatPay", 1);
        waitToast("没有安装微信客户端");

        click(detail, R.id.tv_buy);
        waitForRequests("/index/generateOrder", 2);
        // payWith switches the same dialog to Alipay before confirming. Each tap on buy makes a
        // fresh order, which is why two attempts leave two stored orders.
        payWith(R.id.rb_alipay);
        waitForRequests("/index/aliPay", 1);
        waitToast("订单取消");
        // Neither attempt completed, so both orders still carry pay_status 2.
        assertEquals(2, orders().size());
        for (JSONObject o : orders()) {
            assertEquals(2, o.getIntValue("pay_status"));
        }

        // Counts detail loads before paying, so the wait below sees the reload that follows the
        // success event rather than the first load.
        int loads = server.requests("/index/coursesDetails").size();
        simulatePaid(lastOrder());
        // Lets the app run for 700 ms after the posted event so its reaction can take place before
        // the toast is checked.
        idleFor(700);
        waitToast("购买成功");
        waitForRequests("/index/coursesDetails", loads + 1);
        waitUntil("buy button hidden", () -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
    }

    @Test
    public void claimFreeAndMemberFreeCourses() {
        logInDemo();
        Store.User demo = server.user(DEMO_MOBILE);
        CourseDetailAct memberFree = openCourse(2, "0-3岁早期启蒙");
        // A member sees the claim label on a course that is free to members. Claiming goes through
        // getOrder with no pay dialog, and the store then records course 2 as bought.
        assertEquals("立即领取", textOf(memberFree, R.id.tv_buy));
        click(memberFree, R.id.tv_buy);
        waitForRequests("/index/getOrder", 1);
        waitToast("领取成功");
        assertTrue(server.store().hasBought(demo, Store.COURSES, 2));

        // Course 5 is free to anyone, so its claim is simply the second getOrder request.
        CourseDetailAct free = openCourse(5, "睡眠训练七天法");
        click(free, R.id.tv_buy);
        waitForRequests("/index/getOrder", 2);
        assertTrue(server.store().hasBought(demo, Store.COURSES, 5));
        CourseDetailAct again = openCourse(2, "0-3岁早期启蒙");
        click(again, R.id.tv_buy);
        // Tapping buy on a course already claimed shows the already-bought toast at once, so
        // lastToast is read without waiting.
        assertEquals("已购买", lastToast());
    }

    @Test
    public void aNonMemberPaysForAMemberFreeCourse() {
        logInNewUser();
        CourseDetailAct detail = openCourse(2, "0-3岁早期启蒙");
        click(detail, R.id.tv_buy);
        waitForRequests("/index/generateOrder", 1);
        dialogWith(R.id.rb_alipay);
        // Without membership the member-free course is sold: the order carries the full price, and
        // no claim request is made.
        assertEquals("49.90", lastOrder().getString("pay_price"));
        assertTrue(server.requests("/index/getOrder").isEmpty());
    }

    @Test
    public void payAPendingOrderFromMine() {
        logInNewUser();
        CourseDetailAct detail = openCourse(4, "儿童情绪管理");
        click(detail, R.id.tv_buy);
        waitForRequests("/index/generateOrder", 1);
        payWith(R.id.rb_alipay);
        waitToast("订单取消");
        JSONObject pending = lastOrder();

        MineOrderAct mine = start(MineOrderAct.class);
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of the order pager is the unpaid tab. Its list is requested with pay_status 2,
        // and that request is awaited before the fragment is searched.
        waitUntil("unpaid orders asked", () -> server.requests("/index/user/myOrder").stream()
                .anyMatch(r -> "2".equals(r.params.get("pay_status"))));
        MineNoPayFrag unpaid = fragment(mine, MineNoPayFrag.class);
        RecyclerView rows = unpaid.getView().findViewById(R.id.recyclerView);
        waitUntil("the order listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        String row = shownText(row(rows, 0));
        assertTrue(row, row.contains("儿童情绪管理") && row.contains("¥69.00"));
        // Paying from the row reuses the pending order. The second aliPay request carries its
        // order_number as order_id, and the stored order count stays at 1.
        click(row(rows, 0).findViewById(R.id.tv_order_atOnce_pay));
        payWith(R.id.rb_alipay);
        waitForRequests("/index/aliPay", 2);
        assertEquals(pending.getString("order_number"), server.requests("/index/aliPay").get(1).params.get("order_id"));
        waitToast("订单取消");
        assertEquals(1, orders().size());

        // Once the pending order is marked paid, the unpaid list reloads and no longer holds it.
        simulatePaid(pending);
        idleFor(700);
        waitToast("购买成功");
        waitUntil("the list emptied", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void buyVipConsultationCredits() {
        Store.User u = logInNewUser();
        MineToZiXunAct consult = start(MineToZiXunAct.class);
        // A newly registered user starts with zero consultation credits.
        assertEquals("提示：VIP咨询剩余免费次数0次", textOf(consult, R.id.tv_vip_consult_num));
        click(consult, R.id.tv_vip_consult);
        waitForRequests("/index/vipTationPrice", 1);
        assertTrue(dialogText(R.id.tv_desc).startsWith("购买VIP咨询需10元/次"));
        // The part-pay button in the price dialog leads to the pay dialog at the server's price of
        // 10 per consultation.
        click(dialogWith(R.id.tv_part_pay).findViewById(R.id.tv_part_pay));
        assertEquals("¥10", dialogText(R.id.tv_price));
        payWith(R.id.rb_alipay);
        waitForRequests("/index/aliVipTationPay", 1);
        waitToast("订单取消");

        // For an order of kind ltation, simulatePaid adds one to the user's credit count. The app
        // then asks for user info again and shows the new count.
        simulatePaid(lastOrder());
        waitToast("购买成功");
        waitForRequests("/index/userInfo", 2);
        assertEquals(1, u.ltationNumber);
        waitUntil("credit shown", () -> textOf(consult, R.id.tv_vip_consult_num).equals("提示：VIP咨询剩余免费次数1次"));
    }

    @Test
    public void aMemberWithoutCreditsIsOfferedThemAtTheServersPrice() {
        // Zeroing the demo member's credits before login makes the price dialog show the used-up
        // wording instead of the plain offer.
        server.user(DEMO_MOBILE).ltationNumber = 0;
        logInDemo();
        MineToZiXunAct consult = start(MineToZiXunAct.class);
        click(consult, R.id.tv_vip_consult);
        waitForRequests("/index/vipTationPrice", 1);
        assertEquals("你的会员权益已用完，需购买咨询次数10元/次是否购买？", dialogText(R.id.tv_desc));
        click(dialogWith(R.id.tv_part_pay).findViewById(R.id.tv_part_pay));
        payWith(R.id.rb_wechat);
        // A credit purchase by WeChat uses its own endpoint, separate from course payment.
        waitForRequests("/index/wxVipTationPay", 1);
        waitToast("没有安装微信客户端");
    }

    @Test
    public void signTheAlipayAgreementAsACallerWould() {
        MainAct main = logInDemo();
        // Calls the agreement-signing helper directly with the main screen. The sign request is
        // made, and the Alipay step ends in the cancel toast.
        AliPayUtil.alipaySign(main);
        waitForRequests("/index/alipaUserGgreementPageSign", 1);
        waitToast("订单取消");
    }
}
