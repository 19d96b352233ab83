/*
 * Covers finding a reading club from the home shortcut, opening its detail page, and joining it
 * under each rule: a free club, a member-free club for a member, a paid club for a non-member, and
 * a guest. Each case checks the screen together with the stub server's records, through its
 * request log and its store of purchases. In the paid case the test plays the payment itself: it
 * marks the newest stored order paid, records the purchase, and posts a MyEvent with code 1, after
 * which the detail screen shows the user as joined.
 */
package com.example.yuduo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderListAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Browse the reading clubs, open one, join it. */
public class ReaderClubJobsTest extends ReaderTestBase {

    @Test
    public void browseClubsAndOpenOne() {
        // Enters through the home screen's shortcut, as a user does, then waits for the list
        // request.
        ReaderListAct list = fromHomeShortcut(R.id.tv_read_meeting, ReaderListAct.class);
        waitForRequests("/index/reading/readingList", 1);
        waitUntil("clubs listed", () -> shownText(list).contains("《正面管教》共读营"));
        String shown = shownText(list);
        assertTrue(shown, shown.contains("《正面管教》共读营"));
        // The row must show its price label and update count as well as its title.
        assertTrue(shown, shown.contains("VIP免费"));
        assertTrue(shown, shown.contains("更新至3节"));

        // Clicks the whole row holding this title, which opens that club's detail screen.
        click(rowOf(viewWithText(list.getWindow().getDecorView(), "《如何说孩子才会听》读书会")));
        ReaderDetailAct detail = next(ReaderDetailAct.class);
        waitForRequests("/index/reading/readingDetail", 1);
        waitUntil("club shown", () -> shownText(detail).contains("沟通技巧共读"));
        String page = shownText(detail);
        assertTrue(page, page.contains("沟通技巧共读"));
        assertTrue(page, page.contains("2人留言"));
        assertTrue(page, page.contains("第二章 鼓励合作"));
    }

    @Test
    public void joinAFreeClub() {
        logInNewUser("13900000001");
        // Club 2 is free, so joining sends generateOrder and succeeds with no pay dialog.
        ReaderDetailAct free = openClub(2);
        assertEquals("参加", textOf(free, R.id.tv_join));
        click(free, R.id.tv_join);
        waitForRequests("/index/reading/generateOrder", 1);
        waitForToast("参与成功");
        waitUntil("joined", () -> "已参加".equals(textOf(free, R.id.tv_join)));
        // Once joined, the bottom bar is hidden.
        assertEquals(View.GONE, free.findViewById(R.id.bottom_view).getVisibility());
        // The stored purchase of club 2 for this user proves the join reached the server, not just
        // the screen.
        assertTrue(server.store().hasBought(server.user("13900000001"), Store.READERS, 2));
    }

    @Test
    public void aMemberJoinsAMemberFreeClubWithoutPaying() {
        logInDemo();
        ReaderDetailAct club = openClub(1);
        // Club 1 shows its member-free badge to the demo user, who joins through generateOrder
        // alone.
        assertEquals(View.VISIBLE, club.findViewById(R.id.tv_vip_free).getVisibility());
        assertEquals("参加", textOf(club, R.id.tv_join));
        click(club, R.id.tv_join);
        waitForRequests("/index/reading/generateOrder", 1);
        waitForToast("参与成功");
        waitUntil("joined", () -> "已参加".equals(textOf(club, R.id.tv_join)));
        // No aliPay request: a member never reaches payment.
        assertTrue(server.requests("/index/aliPay").isEmpty());
    }

    @Test
    public void aNonMemberPaysToJoinAPaidClub() {
        logInNewUser("13900000002");
        ReaderDetailAct club = openClub(1);
        assertEquals("参加", textOf(club, R.id.tv_join));
        click(club, R.id.tv_join);
        Dialog pay = lastDialog();
        assertTrue(pay.isShowing());
        // The pay dialog shows club 1's price.
        assertEquals("¥29.00", ((android.widget.TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/reading/generateOrder", 1);
        // In the test runtime the Alipay call ends with an order-cancelled toast, so the club
        // stays unjoined and unbought.
        waitForRequests("/index/aliPay", 1);
        waitForToast("订单取消");
        assertEquals("参加", textOf(club, R.id.tv_join));
        assertFalse(server.store().hasBought(server.user("13900000002"), Store.READERS, 1));

        // The payment goes through (made by the test, as the Alipay result handler would report it).
        List<JSONObject> orders = server.store().state("orders", ArrayList::new);
        // The order generateOrder just created is the last entry in the store's orders list.
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals("29.00", order.getString("pay_price"));
        // Marking the order paid and recording the purchase let the server report the user as
        // joined when the screen asks again.
        order.put("pay_status", 1);
        server.store().recordPurchase(server.user("13900000002"), Store.READERS, 1, "29.00");
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        // Gives the screen time to handle the event and query again before the join toast is
        // awaited.
        idleFor(600);
        waitForToast("参与成功");
        waitUntil("joined", () -> "已参加".equals(textOf(club, R.id.tv_join)));
    }

    @Test
    public void aGuestSeesNoJoinButtonAndMustLogInToReadMessages() throws Exception {
        pastFirstLaunch();
        ReaderDetailAct club = openClub(1);
        // A guest sees neither the join button nor the member-free badge.
        assertEquals(View.GONE, club.findViewById(R.id.tv_join).getVisibility());
        assertEquals(View.GONE, club.findViewById(R.id.tv_vip_free).getVisibility());
        click(club, R.id.tv_msg_num);
        assertTrue(loginPopupShown());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
