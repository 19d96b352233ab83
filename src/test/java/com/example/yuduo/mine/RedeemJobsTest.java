/*
 * Drives the redeem-code screen, its records list and the gifts screen through the UI, and checks
 * both what the app shows and what the test server's store records. openRedeem and redeem are the
 * shared steps: redeem types a code, waits for that call's own server request and its result
 * dialog, reads the dialog and closes it so the next call starts clean. paidGift creates a gift
 * order through MineImpl and then marks it paid in the store, and giftTabs reads the two gift
 * lists' adapter data. Store state builds up within a test, so a code redeemed once is refused the
 * next time it is used.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineGiveBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineDuiHuanAct;
import com.example.yuduo.ui.activity.MineGiveAct;
import com.example.yuduo.ui.activity.MineRedeemLogsAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.adapter.MineGiveAdapter;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Redeem a code, redeem records, my gifts. */
public class RedeemJobsTest extends MineAreaTest {

    /**
     * Opens the redeem screen from the Mine tab of the given main screen and takes the screen that
     * click starts.
     */
    private MineDuiHuanAct openRedeem(MainAct main) {
        click(mineTab(main), R.id.tv_my_dhm);
        return next(MineDuiHuanAct.class);
    }

    /** Types the code, taps 立即兑换 and returns the result dialog's text. */
    private String redeem(MineDuiHuanAct screen, String code) {
        // Counting first lets the wait target this call's request even after earlier redeems;
        // after two redeems, before is 2 and the wait is for a third request.
        int before = server.requests("/index/userRedeemCode").size();
        type(screen, R.id.edit_dui_huan_code, code);
        click(screen, R.id.tv_liJi_duiHuan);
        waitForRequests("/index/userRedeemCode", before + 1);
        // The dialog must be showing and contain tv_desc, so an older or unrelated dialog is not
        // read by mistake.
        waitUntil("result dialog", () -> lastDialog() != null && lastDialog().isShowing()
                && lastDialog().findViewById(R.id.tv_desc) != null);
        Dialog result = lastDialog();
        String text = shownText(decor(result));
        // Closing the dialog with tv_done matters, since the next redeem waits for a showing
        // dialog and would otherwise read this one again.
        click(result.findViewById(R.id.tv_done));
        return text;
    }

    @Test
    public void redeemingACodeGivesItsContentOnce() {
        MineDuiHuanAct screen = openRedeem(logInDemo());
        // An empty code must be caught on the screen itself: only a toast, and no request reaches
        // the server.
        click(screen, R.id.tv_liJi_duiHuan);
        assertEquals("兑换码不能为空", lastToast());
        assertEquals(0, server.requests("/index/userRedeemCode").size());

        Store.User demo = server.user(DEMO_MOBILE);
        // Order matters here: the first YDCOURSE2 is accepted and grants course 2, and the second
        // use of the same code gets the already-used answer.
        assertTrue(redeem(screen, "YDCOURSE2").contains("兑换成功"));
        assertTrue(server.store().hasBought(demo, Store.COURSES, 2));
        assertTrue(redeem(screen, "YDCOURSE2").contains("该兑换码已被使用"));
        assertTrue(redeem(screen, "YDOLD2019").contains("该兑换码已过期"));
        assertTrue(redeem(screen, "NOSUCHCODE").contains("兑换码无效"));
        // None of the refused codes may grant anything, so TINGSHU item 2 must still be unbought.
        assertEquals(false, server.store().hasBought(demo, Store.TINGSHU, 2));
    }

    @Test
    public void redeemRecordsOpenTheRedeemedContent() {
        MineDuiHuanAct screen = openRedeem(logInDemo());
        redeem(screen, "YDCOURSE2");
        redeem(screen, "YDVIP30");
        click(screen, R.id.tv_right);
        MineRedeemLogsAct logs = next(MineRedeemLogsAct.class);
        // The title comes from the store, so the expected row text follows the catalog data.
        String course = server.store().item(Store.COURSES, 2).getString("title");
        waitShown(logs, course);
        assertTrue(shownText(logs).contains("育朵会员月卡"));

        // Each record opens the screen for its kind of content: a course detail for the course and
        // the VIP page for the member card.
        clickRow(logs.getWindow().getDecorView(), course);
        next(CourseDetailAct.class);
        clickRow(logs.getWindow().getDecorView(), "育朵会员月卡");
        next(OpenVipAct.class);
        // Opening the VIP page is expected to finish both the records screen and the redeem screen
        // behind it.
        assertTrue(logs.isFinishing());
        assertTrue(screen.isFinishing());
    }

    /** A paid order of the user for a friend; the payment itself is made here by test code. */
    private JSONObject paidGift(int courseId) {
        // The callback arrives later, so the id is collected in a StringBuilder the callback can
        // append to; an empty builder means no answer yet.
        StringBuilder orderId = new StringBuilder();
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "1", "" + courseId, "2")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        orderId.append(JSONObject.parseObject(data).getString("order_id"));
                    }
                });
        waitUntil("gift order made", () -> orderId.length() > 0);
        // The store's orders are searched for the id the server returned, and that order object is
        // marked paid where it sits, so later server answers treat the gift as paid.
        List<JSONObject> orders = server.store().state("orders", ArrayList::new);
        for (JSONObject o : orders) {
            if (orderId.toString().equals(o.getString("order_id"))) {
                o.put("pay_status", 1);
                o.put("pay_type", 2);
                o.put("pay_order_time", String.valueOf(System.currentTimeMillis() / 1000));
                return o;
            }
        }
        // Fails the test when the returned id matches no order in the store.
        throw new AssertionError("no order " + orderId);
    }

    /** The gifts the two tabs of MineGiveAct hold: [0] not given yet, [1] given. */
    @SuppressWarnings("unchecked")
    private List<MineGiveBean>[] giftTabs(MineGiveAct screen) {
        // Exactly two RecyclerViews are expected in the window, in tab order, and their adapters'
        // data is read directly instead of parsing row text.
        List<RecyclerView> lists = viewsOf(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, lists.size());
        return new List[]{((MineGiveAdapter) lists.get(0).getAdapter()).getData(),
                ((MineGiveAdapter) lists.get(1).getAdapter()).getData()};
    }

    @Test
    public void aGiftsCodeMovesItToGivenOnceTheFriendRedeemsIt() {
        MainAct main = logInDemo();
        // One paid gift order for course 3 must produce exactly one entry under the not-given tab.
        paidGift(3);
        String course = server.store().item(Store.COURSES, 3).getString("title");
        click(mineTab(main), R.id.tv_my_gift_record);
        MineGiveAct gifts = next(MineGiveAct.class);
        waitShown(gifts, course);
        List<MineGiveBean> notGiven = giftTabs(gifts)[0];
        assertEquals(1, notGiven.size());
        // This code is what the friend redeems below.
        String code = notGiven.get(0).code;
        click(viewWithText(gifts.getWindow().getDecorView(), "去赠送"));
        assertTrue(lastDialog().isShowing());

        // A second account is created and logged in, and it redeems the buyer's code from its own
        // redeem screen.
        server.store().createUser("13900001111", "abcdef");
        MineDuiHuanAct friend = openRedeem(logIn("13900001111", "abcdef"));
        assertTrue(redeem(friend, code).contains("兑换成功"));
        assertTrue(server.store().hasBought(server.user("13900001111"), Store.COURSES, 3));
        // The course goes to the friend only; the buyer who paid does not own it.
        assertEquals(false, server.store().hasBought(server.user(DEMO_MOBILE), Store.COURSES, 3));

        // Logging the demo user in again and reopening the gifts screen loads both tabs afresh.
        click(mineTab(logInDemo()), R.id.tv_my_gift_record);
        MineGiveAct after = next(MineGiveAct.class);
        click(viewWithText(after.getWindow().getDecorView(), "已赠送"));
        // The given tab loads after its tab is tapped, so the test waits for its data before
        // asserting.
        waitUntil("given gifts loaded", () -> giftTabs(after)[1].size() > 0);
        assertEquals(0, giftTabs(after)[0].size());
        assertEquals(course, giftTabs(after)[1].get(0).name);
        // The expected giver label ends with the friend's last four digits, 1111 from 13900001111.
        assertEquals("育朵用户1111", giftTabs(after)[1].get(0).give_away);
    }
}
