/*
 * Covers the Mine tab's list screens: consumption and orders, comments, favourites, activities and
 * reading clubs, certificates, and the study-report entry. Most tests first create data on the
 * stub server by calling the app's own Impl classes, each with an Answer as callback, and await
 * every answer before the next call. The user id and token for those calls come from SPUtils, so
 * the calls follow logInDemo. Each test then opens the screen from the Mine tab, switches tabs by
 * label, waits for Store titles and taps rows to see which detail screen starts.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.yuduo.R;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.model.impl.CourseImpl;
import com.example.yuduo.model.impl.ElectronImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineActivityAct;
import com.example.yuduo.ui.activity.MineCertAct;
import com.example.yuduo.ui.activity.MineCollectAct2;
import com.example.yuduo.ui.activity.MineCommentAct;
import com.example.yuduo.ui.activity.MineOrderAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Consumption and orders, comments, favourites, activities, certificates. */
public class MineListsJobsTest extends MineAreaTest {

    /**
     * Taps the view carrying the tab's label anywhere in the screen's window.
     */
    private static void tab(Activity screen, String title) {
        click(viewWithText(decor(screen), title));
    }

    @Test
    public void consumptionListsUnpaidOrdersAndRedeemedItems() {
        MainAct main = logInDemo();
        Answer order = new Answer();
        // Creates an unpaid order that later shows course 4 under 订单. The redeem code then adds
        // course 2 under 已兑换.
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "1", "4", "1").setOnCallBack(order);
        // await blocks until _onFinished has run, so the redeem call only starts after the order
        // call has ended.
        order.await();
        Answer redeem = new Answer();
        new MineImpl().mineRedeemCode(SPUtils.getUid(), "YDCOURSE2", "device").setOnCallBack(redeem);
        redeem.await();

        click(mineTab(main), R.id.tv_my_cost);
        MineOrderAct orders = next(MineOrderAct.class);
        tab(orders, "订单");
        waitShown(orders, title(Store.COURSES, 4));
        tab(orders, "已兑换");
        waitShown(orders, title(Store.COURSES, 2));
        forgetStartedScreens();
        // The redeemed row's own tv_see_goods button, not the row itself, starts CourseDetailAct.
        click(row(decor(orders), title(Store.COURSES, 2)).findViewById(R.id.tv_see_goods));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void myCommentsAreListedByCategory() {
        MainAct main = logInDemo();
        Answer course = new Answer();
        // Seeds one comment of each kind: a course comment, a listen comment, and an activity
        // comment that follows a sign-up for activity 2.
        new HomeImpl().addComment(SPUtils.getUid(), "1", title(Store.COURSES, 1), "1", "讲得真好，很实用").setOnCallBack(course);
        course.await();
        Answer book = new Answer();
        new TingShuImpl().commentListen("1", "故事很温馨", SPUtils.getUid()).setOnCallBack(book);
        book.await();
        Answer signup = new Answer();
        new ActivityImpl().activitySignupOnline(SPUtils.getUid(), "2", "王小朵", DEMO_MOBILE, "", "", "1",
                "", "", "", "", "").setOnCallBack(signup);
        signup.await();
        Answer activity = new Answer();
        new ActivityImpl().activityComment(SPUtils.getUid(), "2", "手工课很有趣").setOnCallBack(activity);
        // await returns the same Answer, so its data both carries the 评论成功 check and serves as the
        // failure message.
        assertTrue(activity.await().data, activity.data.contains("评论成功"));

        click(mineTab(main), R.id.tv_my_evaluate);
        MineCommentAct comments = next(MineCommentAct.class);
        waitShown(comments, "讲得真好，很实用");
        // The first tab lists only course comments, each prefixed with 评价课程： and the course title.
        // The listen comment is absent until its tab is chosen.
        assertTrue(shownText(comments).contains("评价课程：" + title(Store.COURSES, 1)));
        assertTrue(!shownText(comments).contains("故事很温馨"));

        // The category tabs on this screen are tapped through clickRow, which matches text by
        // containment, rather than through tab().
        clickRow(decor(comments), "活动");
        waitShown(comments, "手工课很有趣");
        clickRow(decor(comments), "听书");
        waitShown(comments, "故事很温馨");
        assertTrue(!shownText(comments).contains("讲得真好，很实用"));
        // The listen comment's tv_see_more opens TingShuDetailAct.
        click(comments.findViewById(R.id.tv_see_more));
        next(TingShuDetailAct.class);
    }

    @Test
    public void favouritesAreListedByKind() {
        MainAct main = logInDemo();
        Answer course = new Answer();
        // Likes course 2 and collects electron 1. The first tab shows the course, and the 专题 tab
        // shows the electron.
        new CourseImpl().like(SPUtils.getUid(), "2").setOnCallBack(course);
        course.await();
        Answer book = new Answer();
        new ElectronImpl().collect("1", SPUtils.getUid()).setOnCallBack(book);
        book.await();

        click(mineTab(main), R.id.tv_my_collect);
        MineCollectAct2 favourites = next(MineCollectAct2.class);
        waitShown(favourites, title(Store.COURSES, 2));
        tab(favourites, "专题");
        waitShown(favourites, title(Store.ELECTRONS, 1));
        clickRow(decor(favourites), title(Store.ELECTRONS, 1));
        next(ElectronDetailAct.class);
    }

    @Test
    public void myActivitiesShowSignUpsAndClubsJoined() {
        MainAct main = logInDemo();
        Answer signup = new Answer();
        new ActivityImpl().activitySignupOnline(SPUtils.getUid(), "2", "王小朵", DEMO_MOBILE, "", "", "1",
                "", "", "", "", "").setOnCallBack(signup);
        signup.await();
        Answer join = new Answer();
        // The order generated for reader 2 makes it appear under the 读书会 tab.
        new ReaderImpl().generateOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "2").setOnCallBack(join);
        join.await();

        click(mineTab(main), R.id.tv_my_activity);
        MineActivityAct mine = next(MineActivityAct.class);
        waitShown(mine, title(Store.ACTIVITIES, 2));
        clickRow(decor(mine), title(Store.ACTIVITIES, 2));
        // The activity row starts ActivityDetailAct with activity_id "2" and activity_type "1" as
        // string extras.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("activity_id"));
        assertEquals("1", open.getStringExtra("activity_type"));

        tab(mine, "读书会");
        waitShown(mine, title(Store.READERS, 2));
        clickRow(decor(mine), title(Store.READERS, 2));
        next(ReaderDetailAct.class);
    }

    @Test
    public void certificatesShowTheEmptyViewUntilOneIsEarned() {
        click(mineTab(logInDemo()), R.id.tv_my_zhengshu);
        MineCertAct certs = next(MineCertAct.class);
        // The empty view is only checked after the certificate list request has reached the
        // server, so it is not judged before loading.
        waitForRequests("/index/reading/myCert", 1);
        waitShown(certs, "暂无更多内容");
    }

    @Test
    public void studyReportIsOnlyAToastAndNeedsLogin() {
        pastFirstLaunch();
        MainAct guest = start(MainAct.class);
        click(guest, R.id.tv_mine);
        // A guest tapping the study report gets the login popup, and the 学习年报 toast does not
        // appear.
        click(guest, R.id.tv_my_year_paper);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(!"学习年报".equals(lastToast()));

        MainAct main = mineTab(logInDemo());
        click(main, R.id.tv_my_year_paper);
        assertEquals("学习年报", lastToast());
    }
}
