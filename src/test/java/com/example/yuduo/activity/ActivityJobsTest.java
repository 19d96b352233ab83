/*
 * Drives the activity screens against the stub server. These are the centre list, its category
 * tabs and date-range picker, the detail screen, online and offline sign-up forms, ticket payment,
 * voting, comments and collecting. Each test starts from a clean app state, then logs in or calls
 * pastFirstLaunch(), and opens details through openActivity(). Payment success is simulated by
 * recording the purchase in the stub store and posting MyEvent with code 1 on the default
 * EventBus. Every check is made on the stub server's recorded requests, on toasts, or on the
 * visible views.
 */
package com.example.yuduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.stubserver.StubServer;
import com.example.yuduo.ui.activity.ActActivityUp2;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.activity.ActivityDateAct;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ActivityListAct;
import com.haibin.calendarview.CalendarView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** The activity centre, an activity's detail, sign-up, tickets, voting, comments and collecting. */
public class ActivityJobsTest extends ActivityAreaTest {

    /**
     * Opens the detail for one activity id, passed as a string extra, and blocks until the title
     * is filled in, so the detail request has been answered before any assertion.
     */
    private ActivityDetailAct openActivity(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailAct.class)
                .putExtra("activity_id", id + "");
        ActivityDetailAct detail = start(ActivityDetailAct.class, intent);
        waitUntil("the activity shown", () -> !textOf(detail, R.id.tv_activity_title).isEmpty());
        return detail;
    }

    /** Taps a day of the month the calendar shows (it opens on the current month). */
    private static void tapDay(CalendarView calendar, int day) {
        // The calendar is assumed to show a Sunday-first grid of 6 rows under a 36 dp week header.
        // Calendar.DAY_OF_WEEK counts Sunday as 1, so (DAY_OF_WEEK of the 1st) - 1 is the 1st's
        // column. Example: the 1st on a Wednesday gives 4 - 1 = 3, so day 10 lands in cell 3 + 9 =
        // 12, at column 12 % 7 = 5 and row 12 / 7 = 1.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float density = calendar.getResources().getDisplayMetrics().density;
        float header = 36 * density;
        float cw = calendar.getWidth() / 7f;
        // Continuing the example on a 700 x 636 px view at density 1: cw = 100 and ch = (636 - 36)
        // / 6 = 100. The tap lands at x = 5 * 100 + 50 = 550 and y = 36 + 1 * 100 + 50 = 186, the
        // centre of that cell.
        float ch = (calendar.getHeight() - header) / 6f;
        float x = (cell % 7) * cw + cw / 2;
        float y = header + (cell / 7) * ch + ch / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap the calendar can read as a
        // day selection.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Zero-pads a day or month so it matches the server's yyyy-MM-dd form: 7 gives "07" and 12
     * gives "12".
     */
    private static String twoDigits(int n) {
        return n < 10 ? "0" + n : "" + n;
    }

    /** Signs up on the detail's join button with the form's name and mobile; returns the form. */
    private ActActivityUp2 signUp(ActivityDetailAct detail) {
        // The name and a valid 11-digit mobile are the only fields filled, so this helper suits
        // only activities whose form needs just those two. After the button turns to 已报名 it idles
        // 700 ms, as the tests do after each paid event, before the caller checks the detail
        // screen.
        click(detail, R.id.tv_join);
        ActActivityUp2 form = next(ActActivityUp2.class);
        type(form, R.id.et_name, "王小朵");
        type(form, R.id.et_phone, "13912345678");
        click(form, R.id.tv_confirm);
        waitUntil("signed up", () -> textOf(form, R.id.tv_confirm).equals("已报名"));
        idleFor(700);
        return form;
    }

    @Test
    public void browseTheActivityCentreByCategoryAndDates() {
        pastFirstLaunch();
        ActivityListAct centre = start(ActivityListAct.class);
        waitForRequests("/index/activityLists", 1);
        waitShown(centre, "周末亲子手工坊");
        String all = shownText(centre);
        assertTrue(all, all.contains("21天亲子阅读打卡") && all.contains("宝宝才艺云展示") && all.contains("线下活动"));
        RecyclerView rows = centre.findViewById(R.id.recyclerView);
        // Scrolling to the last adapter position gets rows below the first screenful bound, so the
        // last seeded activity can be found as shown text.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitShown(centre, "春季育儿讲座");

        tapText(centre, "讲座沙龙");
        waitForRequests("/index/activityLists", 2);
        // The second activityLists request is the one the tab tap caused, and it carries that
        // tab's category id.
        assertEquals("32", server.requests("/index/activityLists").get(1).params.get("category_id"));

        click(centre, R.id.img_right);
        ActivityDateAct dates = next(ActivityDateAct.class);
        // Confirming with no day picked must be refused with a toast asking for at least two
        // dates.
        click(dates, R.id.tv_right);
        assertEquals("请至少选择两个日期", lastToast());
        CalendarView calendar = dates.findViewById(R.id.calendarView);
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // On the 1st the range is 1st to 2nd; on any other day it is yesterday to today. Both days
        // always stay inside the month the calendar opens on, even on the month's last day.
        int from = day > 1 ? day - 1 : day;
        tapDay(calendar, from);
        click(dates, R.id.tv_right);
        assertEquals("one day is no range", "请至少选择两个日期", lastToast());
        tapDay(calendar, from + 1);
        // Counting the requests before confirming makes index 'before' the request this
        // confirmation sends, whatever the earlier steps sent.
        int before = server.requests("/index/activityLists").size();
        click(dates, R.id.tv_right);
        assertTrue(dates.isFinishing());

        waitForRequests("/index/activityLists", before + 1);
        Map<String, String> sent = server.requests("/index/activityLists").get(before).params;
        // Calendar.MONTH counts from 0, so it is increased by one before padding: index 2 becomes
        // "03".
        String month = today.get(Calendar.YEAR) + "-" + twoDigits(today.get(Calendar.MONTH) + 1) + "-";
        assertEquals(month + twoDigits(from), sent.get("activity_start_date"));
        assertEquals(month + twoDigits(from + 1), sent.get("activity_end_date"));
        // The date filter drops an activity that the unfiltered list showed, while the reading
        // check-in activity stays and can still be opened.
        waitUntil("only the running activities listed", () -> !shownText(centre).contains("宝宝才艺云展示"));
        tapText(centre, "21天亲子阅读打卡");
        ActivityDetailAct detail = next(ActivityDetailAct.class);
        waitUntil("detail shown", () -> textOf(detail, R.id.tv_activity_title).equals("21天亲子阅读打卡"));
    }

    @Test
    public void openAnActivityWithItsIntroAndComments() {
        pastFirstLaunch();
        ActivityDetailAct detail = openActivity(3);
        assertEquals("周末亲子手工坊", textOf(detail, R.id.tv_activity_title));
        assertEquals("线下活动", textOf(detail, R.id.tv_activity_type));
        assertEquals("北京市朝阳区育朵亲子空间", textOf(detail, R.id.tv_activity_address));
        assertEquals("讲座沙龙", textOf(detail, R.id.tv_activity_category));
        assertEquals("¥59.00", textOf(detail, R.id.tv_activity_price));
        // Activity 3 is paid and has not been bought yet, so the buy bar is shown.
        assertTrue(detail.findViewById(R.id.rl_buy).isShown());

        tapText(detail, "评论");
        waitForRequests("/index/activityCommentList", 1);
        waitUntil("no comments yet", () -> detail.findViewById(R.id.tv_comment_empty).isShown());

        // Activity 4 has ended, so the detail shows a toast and hides both the buy and the
        // join/vote bars.
        ActivityDetailAct ended = openActivity(4);
        assertEquals("活动已结束", lastToast());
        assertFalse(ended.findViewById(R.id.rl_buy).isShown());
        assertFalse(ended.findViewById(R.id.rl_vote).isShown());
    }

    @Test
    public void signUpOnlineWithTheServersForm() {
        logInNewUser("13900139011");
        ActivityDetailAct detail = openActivity(2);
        // Activity 2 is free, so the join bar is shown at once without a ticket.
        assertTrue("free: the join bar", detail.findViewById(R.id.rl_vote).isShown());
        click(detail, R.id.tv_join);
        ActActivityUp2 form = next(ActActivityUp2.class);
        assertEquals("立即报名", textOf(form, R.id.tv_confirm));
        assertTrue(form.findViewById(R.id.ll_baby_name).isShown());
        assertFalse(form.findViewById(R.id.ll_address).isShown());
        assertFalse(form.findViewById(R.id.ll_school).isShown());

        // Each confirm stops at the first missing or bad field: first the empty name, then the
        // empty mobile, then a mobile of only 7 digits.
        click(form, R.id.tv_confirm);
        assertEquals("请输入您的姓名", lastToast());
        type(form, R.id.et_name, "王小朵");
        click(form, R.id.tv_confirm);
        assertEquals("请输入您的手机号", lastToast());
        type(form, R.id.et_phone, "1391234");
        click(form, R.id.tv_confirm);
        assertEquals("手机号格式不正确", lastToast());
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_info, "喜欢唱歌");
        click(form, R.id.tv_confirm);
        waitForRequests("/index/activitySignupOnline", 1);
        waitUntil("success dialog", () -> lastDialog() != null && shownText(lastDialog().getWindow().getDecorView()).contains("已成功报名"));
        assertEquals("已报名", textOf(form, R.id.tv_confirm));
        StubServer.Seen sent = server.requests("/index/activitySignupOnline").get(0);
        assertEquals("王小朵", sent.params.get("name"));
        assertEquals("喜欢唱歌", sent.params.get("brief"));
        // The sign-up request must carry the typed name and the info text sent as "brief", and the
        // request's code field is expected to be "1".
        assertEquals("1", sent.code);

        // After the form succeeds, the detail screen updates to 已参与, and a second tap on join is
        // answered with a toast instead of a new form.
        idleFor(700);
        waitForToast("报名成功");
        waitUntil("joined", () -> textOf(detail, R.id.tv_join).equals("已参与"));
        click(detail, R.id.tv_join);
        assertEquals("已报名", lastToast());
    }

    @Test
    public void signUpOfflineChecksEachRequiredField() {
        logInNewUser("13900139012");
        ActivityDetailAct detail = openActivity(3);
        // The offline form for activity 3 is reached only after a ticket is bought. payLastOrder
        // settles the Alipay order on the stub side for this user.
        click(detail, R.id.tv_buy);
        click(lastDialog().findViewById(R.id.rb_alipay));
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/aliPay", 1);
        payLastOrder("13900139012");
        idleFor(700);
        waitUntil("the join bar", () -> detail.findViewById(R.id.rl_vote).isShown());
        click(detail, R.id.tv_join);
        ActActivityUp2 form = next(ActActivityUp2.class);
        assertEquals("立即报名", textOf(form, R.id.tv_confirm));
        assertFalse(form.findViewById(R.id.ll_info).isShown());
        // Each row holds the expected toast, the resource name of the field it points to, and the
        // value to type. The loop expects the form to check its fields in exactly this order, so
        // reordering the rows breaks the test.
        String[][] steps = {
                {"请输入您的姓名", "et_name", "王小朵"},
                {"请输入您的手机号", "et_phone", "13912345678"},
                {"请输入您的地址", "et_address", "北京市朝阳区"},
                {"请输入您宝宝的姓名", "et_baby_name", "朵朵"},
                {"请输入您的参与单位", "et_participate_unit", "育朵幼儿园"},
                {"请输入您宝宝的学校", "et_school", "朝阳小学"},
                {"请输入您的参与人数", "et_participate_num", "2"}};
        for (String[] step : steps) {
            click(form, R.id.tv_confirm);
            assertEquals(step[0], lastToast());
            // Field ids are looked up by name at run time, because the table holds names and not
            // R.id constants.
            type(form, form.getResources().getIdentifier(step[1], "id", form.getPackageName()), step[2]);
        }
        click(form, R.id.tv_confirm);
        waitForRequests("/index/activitySignupUnder", 1);
        assertEquals("1", server.requests("/index/activitySignupUnder").get(0).code);
        assertEquals("育朵幼儿园", server.requests("/index/activitySignupUnder").get(0).params.get("participate_unit"));
        // purch_type "0" marks a ticket bought for oneself, the ticket the sign-up draws on.
        assertEquals("bought for oneself", "0", server.requests("/index/activitySignupUnder").get(0).params.get("purch_type"));
        waitUntil("signed up", () -> textOf(form, R.id.tv_confirm).equals("已报名"));
    }

    @Test
    public void buyATicketAndBuyOneForAFriend() {
        logInNewUser("13900139013");
        ActivityDetailAct detail = openActivity(3);
        // With no ticket, the join button is hidden on a paid activity.
        assertFalse("no join before a ticket", detail.findViewById(R.id.tv_join).isShown());
        click(detail, R.id.tv_buy);
        Dialog pay = lastDialog();
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/activity/generateOrder", 1);
        waitForRequests("/index/aliPay", 1);
        // The first order is for oneself, purch_type "0". The toast 订单取消 shows that this payment
        // went unpaid.
        assertEquals("0", server.requests("/index/activity/generateOrder").get(0).params.get("purch_type"));
        waitForToast("订单取消");

        // Paid: the payment result handler posts MyEvent(1); the server has the ticket.
        server.store().recordPurchase(server.user("13900139013"), "activities", 3, "59.00");
        // The same event object is posted again later for the friend's order.
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        idleFor(700);
        waitForToast("购买成功");
        waitUntil("the join bar", () -> detail.findViewById(R.id.rl_vote).isShown());
        assertEquals("参与", textOf(detail, R.id.tv_join));

        int toasts = ShadowToast.shownToastCount();
        click(detail, R.id.tv_buy_friend);
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/activity/generateOrder", 2);
        // Buying for a friend sends purch_type "1", and that request's code field is expected to
        // be "1".
        assertEquals("1", server.requests("/index/activity/generateOrder").get(1).params.get("purch_type"));
        assertEquals("1", server.requests("/index/activity/generateOrder").get(1).code);
        waitForRequests("/index/aliPay", 2);
        // The paid event is posted only after the second payment has answered. Otherwise it could
        // be handled against the first order's state.
        waitUntil("the second payment's answer", () -> ShadowToast.shownToastCount() == toasts + 1);
        EventBus.getDefault().post(paid);
        idleFor(700);
        waitForToast("为朋友购买成功");
    }

    @Test
    public void voteOnlyAfterSigningUp() {
        // The vote button is visible before sign-up, but tapping it only shows a toast.
        logInNewUser("13900139014");
        ActivityDetailAct detail = openActivity(2);
        assertTrue(detail.findViewById(R.id.tv_vote).isShown());
        click(detail, R.id.tv_vote);
        assertEquals("参与之后才能投票", lastToast());

        signUp(detail);
        waitUntil("joined", () -> textOf(detail, R.id.tv_join).equals("已参与"));
        // After sign-up, the vote tap opens the web page titled 投票 with this activity's id in its
        // URL.
        forgetStartedScreens();
        click(detail, R.id.tv_vote);
        ActH5Advertisement vote = next(ActH5Advertisement.class);
        assertEquals("投票", vote.getIntent().getStringExtra("title"));
        assertTrue(vote.getIntent().getStringExtra("url").contains("activity_id=2"));
    }

    @Test
    public void commentAfterSigningUp() {
        logInNewUser("13900139015");
        // Buying a ticket for activity 3 without signing up does not open commenting. An empty
        // comment is refused first, then the typed one is refused until sign-up.
        server.store().recordPurchase(server.user("13900139015"), "activities", 3, "59.00");
        ActivityDetailAct bought = openActivity(3);
        tapText(bought, "评论");
        assertTrue(bought.findViewById(R.id.rl_comment).isShown());
        click(bought, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());
        type(bought, R.id.edt_evaluate, "期待");
        click(bought, R.id.tv_send);
        assertEquals("请报名后再评论", lastToast());

        ActivityDetailAct free = openActivity(2);
        signUp(free);
        waitUntil("joined", () -> textOf(free, R.id.tv_join).equals("已参与"));
        tapText(free, "评论");
        assertTrue(free.findViewById(R.id.rl_comment).isShown());
        type(free, R.id.edt_evaluate, "宝宝唱得真好");
        click(free, R.id.tv_send);
        waitForRequests("/index/activityComment", 1);
        waitForToast("评论成功");
        waitShown(free, "宝宝唱得真好");
        // A comment that is sent clears the input box.
        assertEquals("", textOf(free, R.id.edt_evaluate));
        // The new comment shows a display name ending in the last four digits of the user's
        // mobile, 13900139015.
        assertTrue(shownText(free).contains("育朵用户9015"));
    }

    @Test
    public void collectAndUncollect() {
        pastFirstLaunch();
        ActivityDetailAct guest = openActivity(1);
        click(guest, R.id.img_collect);
        // For a guest no like request is sent.
        assertTrue("a guest is asked to log in", server.requests("/index/activity/like").isEmpty());

        logInDemo();
        ActivityDetailAct detail = openActivity(1);
        click(detail, R.id.img_collect);
        waitForRequests("/index/activity/like", 1);
        waitForToast("收藏成功");
        // Collecting is toggled across screens: a freshly opened detail reads the collected state
        // from the server, so the same tap now sends dislike.
        ActivityDetailAct again = openActivity(1);
        click(again, R.id.img_collect);
        waitForRequests("/index/activity/dislike", 1);
        waitForToast("取消成功");
        assertEquals("1", server.requests("/index/activity/dislike").get(0).code);
    }
}
