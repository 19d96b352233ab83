/*
 * Exercises the membership screens: the VIP tab, choosing and paying for a plan on OpenVipAct,
 * buying a plan for a friend, the login gate and the rights page. Paying goes through the tips
 * dialog, where choosePayer picks self or friend and returns its wording, and then the pay-type
 * dialog, whose price payDialogPrice reads. Plan payments use their own endpoints, aliNumberPay
 * and weNumberChatPay. After simulatePaid, the screen asks again for user info and plan prices, so
 * its wording switches to renewal.
 */
package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.activity.VipExplainAct;

import org.junit.Test;

/** VIP: the VIP tab, opening and renewing membership, buying it for a friend, the rights page. */
public class VipJobsTest extends PayTestBase {

    /**
     * Waits until the plan list request is recorded and the third plan's price text is filled in;
     * these are the signs that the plans are bound to the screen.
     */
    private OpenVipAct openVip() {
        OpenVipAct screen = start(OpenVipAct.class);
        waitForRequests("/index/vipLists", 1);
        waitUntil("plans shown", () -> !textOf(screen, R.id.tv_price_3).isEmpty());
        return screen;
    }

    /** OpenVipAct's pay button up to the PayTypeDialog: the tips dialog, for oneself or a friend. */
    private static String choosePayer(int button) {
        // The wording is read before the click, while the tips dialog is still the one holding
        // tv_tips.
        String text = dialogText(R.id.tv_tips);
        click(dialogWith(button).findViewById(button));
        return text;
    }

    private static String payDialogPrice() {
        return dialogText(R.id.tv_price);
    }

    @Test
    public void vipTabShowsMemberContentAndOpensMembership() {
        // Calls newUser and logIn separately rather than logInNewUser, because the test needs the
        // MainAct that logIn returns.
        newUser();
        MainAct main = logIn(NEW_MOBILE, "123456");
        click(main, R.id.tv_vip);
        waitForRequests("/index/vip", 1);
        waitShown(main, "如何和孩子好好说话");
        assertTrue(shownText(main).contains("新生儿护理手册"));
        click(main, R.id.open_vip);
        OpenVipAct open = next(OpenVipAct.class);
        waitForRequests("/index/vipLists", 1);
        waitShown(open, "开通育朵会员");
    }

    @Test
    public void openTheAutoRenewPlanAtTheFirstChargePrice() {
        logInNewUser();
        OpenVipAct screen = openVip();
        assertEquals("未开通会员", textOf(screen, R.id.tv_vip_date));
        assertEquals("新用户首月15", textOf(screen, R.id.rtv_new_user_money));
        // With the default auto-renew plan, the pay button first shows a confirmation (m_ok) and
        // then the tips dialog.
        click(screen, R.id.tv_pay);
        click(dialogWith(R.id.m_ok).findViewById(R.id.m_ok));
        assertEquals("你将开通连续包月会员，请选择为自己开通还是赠送给好友", choosePayer(R.id.tv_continue_pay));
        // A new user pays the first-month price of 15 shown on the badge.
        assertEquals("¥15", payDialogPrice());
        payWith(R.id.rb_alipay);
        waitForRequests("/index/aliNumberPay", 1);
        // is_automatic 1 marks the order as auto-renewing.
        assertEquals("1", server.requests("/index/aliNumberPay").get(0).params.get("is_automatic"));
        waitToast("订单取消");
        JSONObject order = lastOrder();
        assertEquals("15", order.getString("pay_price"));

        simulatePaid(order);
        idleFor(700);
        waitToast("购买成功");
        // Waits for the third userInfo request, the refresh that follows payment.
        waitForRequests("/index/userInfo", 3);
        waitUntil("renewal wording", () -> textOf(screen, R.id.tv_vip_state).equals("续费育朵会员"));
        assertEquals("立即续费", textOf(screen, R.id.tv_open_1));
    }

    @Test
    public void aMemberRenewsAMonthCardAtThePlainPrice() {
        logInDemo();
        OpenVipAct screen = openVip();
        assertEquals("续费育朵会员", textOf(screen, R.id.tv_vip_state));
        // A member does not see the new-user badge on the month card.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rtv_new_user_money2).getVisibility());
        // Selecting the month card skips the m_ok confirmation, so choosePayer follows the pay tap
        // directly.
        click(screen, R.id.lin_vip_2);
        click(screen, R.id.tv_pay);
        choosePayer(R.id.tv_continue_pay);
        assertEquals("¥30", payDialogPrice());
        payWith(R.id.rb_wechat);
        waitForRequests("/index/weNumberChatPay", 1);
        waitToast("没有安装微信客户端");
        assertEquals("30", lastOrder().getString("pay_price"));

        // After the payment the prices reload; the month card stays the plan that is paid for.
        simulatePaid(lastOrder());
        idleFor(700);
        waitToast("购买成功");
        // The third plan-list request is the reload after payment. The next payment must still
        // charge the month card's 30, which shows the selection survives the reload.
        waitForRequests("/index/vipLists", 3);
        click(screen, R.id.tv_pay);
        choosePayer(R.id.tv_continue_pay);
        payWith(R.id.rb_wechat);
        waitForRequests("/index/weNumberChatPay", 2);
        assertEquals("30", lastOrder().getString("pay_price"));
    }

    @Test
    public void buyMembershipForAFriend() {
        logInNewUser();
        OpenVipAct screen = openVip();
        click(screen, R.id.lin_vip_3);
        click(screen, R.id.tv_pay);
        assertEquals("你将开通年卡会员，请选择为自己开通还是赠送给好友", choosePayer(R.id.tv_pay_friend));
        assertEquals("¥298", payDialogPrice());
        payWith(R.id.rb_alipay);
        waitForRequests("/index/aliNumberPay", 1);
        waitToast("订单取消");
        JSONObject gift = lastOrder();
        assertEquals("298", gift.getString("pay_price"));
        // purch_type 2 marks the order as a gift. Its order_id is also kept on the BaseActivity
        // instance as payOrderId.
        assertEquals(2, gift.getIntValue("purch_type"));
        assertEquals(gift.getString("order_id"), BaseActivity.getInstance().payOrderId);
    }

    @Test
    public void membershipNeedsLogin() {
        pastFirstLaunch();
        OpenVipAct screen = start(OpenVipAct.class);
        // A guest tapping pay gets the login popup, and the plan list is never requested.
        click(screen, R.id.tv_pay);
        assertTrue(loginPopupShown());
        assertTrue(server.requests("/index/vipLists").isEmpty());
    }

    @Test
    public void vipRightsPageShowsTheServersText() {
        pastFirstLaunch();
        VipExplainAct screen = start(VipExplainAct.class);
        waitForRequests("/index/vipExplain", 1);
        WebView web = screen.findViewById(R.id.mwv);
        // The rights text comes from vipExplain and is loaded into the WebView as data with a base
        // URL, so the check reads the last such load.
        waitUntil("rights loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("育朵会员权益"));
        assertEquals("会员权益", textOf(screen, R.id.tv_title));
    }
}
