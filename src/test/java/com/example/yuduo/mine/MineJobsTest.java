/*
 * Checks the Mine tab of MainAct and the screens it leads to against the stub server. It covers
 * the profile and membership lines for the demo member, a newly created non-member and a guest,
 * plus the balance screen with its spending log, the top-up screen and the customer-service page.
 * Logged-in tests go through logInDemo and mineTab, while the guest and top-up tests start screens
 * directly after pastFirstLaunch. Expected values are taken from the Store user where they are
 * derived, such as the membership end date.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineAccountAct;
import com.example.yuduo.ui.activity.MineBalanceAct;
import com.example.yuduo.ui.activity.MineServiceAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine page, balance, top up, customer service. */
public class MineJobsTest extends MineAreaTest {

    @Test
    public void minePageShowsTheProfileAndMembership() {
        MainAct main = mineTab(logInDemo());
        assertEquals("小朵妈妈", textOf(main, R.id.tv_mine_name));
        // The expected end date is formatted with Store.date from the user's vipExpire, so it
        // follows the seed rather than a fixed day.
        String until = Store.date(server.user(DEMO_MOBILE).vipExpire);
        assertEquals("有效期至：" + until, textOf(main, R.id.tv_mine_vip_time));
        assertEquals("续费会员", textOf(main, R.id.btn_mine_open_vip));
        // A logged-in user sees rel_login and not rel_quit_login; for a guest the two are
        // reversed.
        assertTrue(main.findViewById(R.id.rel_login).isShown());
        assertFalse(main.findViewById(R.id.rel_quit_login).isShown());
    }

    @Test
    public void minePageOfANonMemberAndOfAGuest() {
        pastFirstLaunch();
        MainAct guest = start(MainAct.class);
        click(guest, R.id.tv_mine);
        assertTrue(guest.findViewById(R.id.rel_quit_login).isShown());
        assertFalse(guest.findViewById(R.id.rel_login).isShown());
        // For a guest, the balance entry opens a login popup instead of the balance screen.
        click(guest, R.id.tv_my_yue);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        server.store().createUser("13900004444", "abcdef");
        MainAct main = mineTab(logIn("13900004444", "abcdef"));
        // A new user's default nickname ends in the mobile's last four digits: 4444 for
        // 13900004444. Without a membership, the VIP line and the button both change text.
        assertEquals("育朵用户4444", textOf(main, R.id.tv_mine_name));
        assertEquals("暂无育朵会员", textOf(main, R.id.tv_mine_vip_time));
        assertEquals("开通会员", textOf(main, R.id.btn_mine_open_vip));
    }

    @Test
    public void balanceShowsTheAmountAndTheSpendingLog() {
        click(mineTab(logInDemo()), R.id.tv_my_yue);
        MineBalanceAct balance = next(MineBalanceAct.class);
        // The balance screen shows the server's amount, 128. Its log lists the course 1 purchase
        // as -99.00.
        waitUntil("balance shown", () -> "128".equals(textOf(balance, R.id.tv_show_money)));
        String course = server.store().item(Store.COURSES, 1).getString("title");
        waitShown(balance, course);
        assertTrue(shownText(balance).contains("-99.00"));
    }

    @Test
    public void topUpTellsTheAmountGivenWithoutCreditingIt() {
        pastFirstLaunch();
        // The mBalance extra, 128, is shown as the starting amount before any top-up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAccountAct.class).putExtra("mBalance", 128);
        MineAccountAct account = start(MineAccountAct.class, intent);
        assertEquals("128育点", textOf(account, R.id.mine_yu_dian));
        // Choosing the 36 option and confirming sends a GET to /index/configPrice. The toast
        // reports 36, and the label shows 128 + 36 = 164.
        click(account, R.id.rbtn_three_six);
        click(account, R.id.btn_que_ren_pay);
        waitForRequests("/index/configPrice", 1);
        assertEquals("GET", server.requests("/index/configPrice").get(0).method);
        waitForToast("你已充值36");
        assertEquals("164育点", textOf(account, R.id.mine_yu_dian));
    }

    @Test
    public void customerServiceShowsTheServersPage() {
        click(mineTab(logInDemo()), R.id.tv_my_kefu);
        MineServiceAct service = next(MineServiceAct.class);
        WebView web = service.findViewById(R.id.mwv);
        // The service page is loaded with loadDataWithBaseURL; the wait lasts until the shadow has
        // recorded it.
        waitUntil("page loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("客服电话"));
    }
}
