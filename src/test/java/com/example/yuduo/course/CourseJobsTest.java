/*
 * Walks the course screens against the stub server: the list by category and sort, the detail
 * page's price, tags and buy bar, lesson playback in the floating audio player and MediaAct,
 * collecting, commenting, claiming a free course, paying, gifting, and sharing. Each test picks
 * its user (logged out, the demo account, or a fresh phone number), opens a detail with
 * openCourse, and uses showTab before waiting on the catalogue or comment requests. Request counts
 * in waitForRequests add up over the whole test, so later waits ask for higher totals. Results are
 * read from on-screen text, recorded request parameters and the server's Store.
 */
package com.example.yuduo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.CourseListAct;
import com.example.yuduo.ui.activity.MediaAct;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.junit.Test;

/** Courses: browse, detail, play, collect, comment, buy, gift, share. */
public class CourseJobsTest extends CourseTestBase {

    @Test
    public void browseCoursesByCategoryAndSort() {
        pastFirstLaunch();
        CourseListAct list = start(CourseListAct.class);
        waitForRequests("/index/indexClass", 1);
        waitForRequests("/index/coursesLists", 1);
        // The 全部 (all) tab lists every course in the Store's COURSES collection.
        waitUntil("all courses listed", () -> rows(list) == server.store().items(Store.COURSES).size());
        waitShown(list, "如何和孩子好好说话");

        // 最热 on the 全部 tab: the most viewed course comes first.
        click(list, R.id.img_right);
        // Picking 最热 (most popular) in the sort popup reloads the list, which is the second list
        // request.
        clickRow(lastPopup().getContentView(), "最热");
        waitForRequests("/index/coursesLists", 2);
        waitShown(list, "宝宝辅食添加指南");
        String hot = shownText(list);
        // Order is checked by where each title falls in the screen's combined text: the course
        // shown first must have the earlier index.
        assertTrue(hot, hot.indexOf("宝宝辅食添加指南") < hot.indexOf("睡眠训练七天法"));

        // The 亲子沟通 tab keeps the sort and shows only its courses.
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The category tab's request carries both its category_id and the sort chosen on the
        // previous tab.
        waitUntil("category list", () -> server.requests("/index/coursesLists").stream()
                .anyMatch(r -> "1".equals(r.params.get("category_id")) && "2".equals(r.params.get("screen"))));
        // Only this category's two courses are listed.
        waitUntil("two courses", () -> rows(list) == 2);
        String category = shownText(list);
        assertTrue(category, category.contains("儿童情绪管理"));
        assertFalse(category, category.contains("宝宝辅食添加指南"));

        clickRow(list, "儿童情绪管理");
        CourseDetailAct detail = next(CourseDetailAct.class);
        waitForRequests("/index/coursesDetails", 1);
        assertEquals("儿童情绪管理", textOf(detail, R.id.tv_course_title));
    }

    @Test
    public void courseDetailShowsPriceTagsAndBuyBar() {
        logInNewUser("13900000001");
        // Course 1 is free for members, and this new user is not a member.
        CourseDetailAct detail = openCourse(1);
        assertEquals("如何和孩子好好说话", textOf(detail, R.id.tv_course_title));
        assertEquals("3210人浏览", textOf(detail, R.id.tv_look));
        assertEquals("¥99.0", textOf(detail, R.id.tv_bottom_price));
        assertTrue(shows(detail, "亲子沟通"));
        assertTrue(shows(detail, "李老师"));
        // Member-free course, user no member: the VIP button shows and membership is offered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_vip_free).getVisibility());
        assertEquals("成为会员", textOf(detail, R.id.tv_huiyuan));
        // Opening the detail adds a browse entry for course 1 to the user's history on the server.
        assertTrue(server.user("13900000001").browse.stream().anyMatch(r -> r.id == 1 && r.kind.equals(Store.COURSES)));
    }

    @Test
    public void memberPlaysAudioInTheFloatingWindowAndVideoInTheMediaScreen() {
        logInDemo();
        // Course 6 is opened as the demo member.
        CourseDetailAct detail = openCourse(6);
        showTab(detail, 1);
        waitForRequests("/index/coursesAudioLists", 1);

        // An audio lesson plays in the floating window, which shows the lesson's title.
        clickRow(detail, "学习习惯");
        Mp3Utils player = Mp3Utils.getInstans(detail);
        assertTrue(player.isPlaying());
        assertNotNull(player.getWindowView());
        assertTrue(shows(player.getWindowView(), "学习习惯"));

        // A paid lesson of a member-free course plays for a member.
        clickRow(detail, "时间管理");
        // A video lesson opens MediaAct through the course video endpoint.
        MediaAct media = next(MediaAct.class);
        waitForRequests("/index/coursesVideoDetails", 1);
        assertEquals("时间管理", textOf(media, R.id.tv_title));
        // Starting the video stops the floating audio player.
        assertFalse("the audio stops for the video", player.isPlaying());
    }

    @Test
    public void lessonAccessLadderForGuestsAndNonMembers() {
        // The first pass is logged out: a tap on even the first lesson asks for login and nothing
        // plays.
        pastFirstLaunch();
        CourseDetailAct guest = openCourse(1);
        showTab(guest, 1);
        waitForRequests("/index/coursesAudioLists", 1);
        clickRow(guest, "第一课：倾听的力量");
        assertTrue(shows(lastPopup().getContentView(), "登录后才能继续"));
        assertFalse(Mp3Utils.getInstans(guest).isPlaying());

        logInNewUser("13900000002");
        CourseDetailAct detail = openCourse(1);
        showTab(detail, 1);
        waitForRequests("/index/coursesAudioLists", 2);
        clickRow(detail, "第三课：化解冲突");
        // A paid lesson of a member-free course is refused with a message offering purchase or
        // membership.
        assertTrue(shows(lastPopup().getContentView(), "本课程为付费课程，请购买或开通vip后观看"));
        lastPopup().dismiss();
        clickRow(detail, "第一课：倾听的力量");
        // A free lesson plays for a logged-in non-member.
        assertTrue("a free lesson plays", Mp3Utils.getInstans(detail).isPlaying());

        // Course 4 is not member-free, so its refusal mentions purchase only.
        CourseDetailAct paid = openCourse(4);
        showTab(paid, 1);
        waitForRequests("/index/coursesAudioLists", 3);
        clickRow(paid, "情绪急救");
        assertTrue(shows(lastPopup().getContentView(), "本课程为付费课程，请购买后观看"));
    }

    @Test
    public void collectAndUncollectCourse() {
        pastFirstLaunch();
        CourseDetailAct guest = openCourse(2);
        // Logged out, collecting shows the login popup and sends no like request.
        click(guest, R.id.img_collect);
        assertTrue(lastPopup().isShowing());
        assertEquals(0, server.requests("/index/course/like").size());

        logInDemo();
        CourseDetailAct detail = openCourse(2);
        click(detail, R.id.img_collect);
        waitForRequests("/index/course/like", 1);
        waitForToast("收藏成功");
        // A newly opened detail, loaded after the like, sends dislike on its next tap.
        CourseDetailAct again = openCourse(2);
        click(again, R.id.img_collect);
        waitForRequests("/index/course/dislike", 1);
        waitForToast("取消收藏成功");
    }

    @Test
    public void commentOnABoughtCourseShowsInTheList() {
        logInDemo();
        CourseDetailAct detail = openCourse(1);
        showTab(detail, 2);
        waitForRequests("/index/allComment", 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_comment).getVisibility());
        // An empty comment is refused before any request is sent.
        click(detail, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());

        type(detail, R.id.edt_evaluate, "讲得很实用");
        click(detail, R.id.tv_send);
        // The comment goes through userCommentReply and then shows in the list.
        waitForRequests("/index/userCommentReply", 1);
        waitForToast("评论成功");
        waitShown(detail, "讲得很实用");
        assertTrue(shows(detail, "小朵妈妈"));
    }

    @Test
    public void claimFreeCourseAndPayForPaidOne() {
        logInNewUser("13900000003");
        // A free course's buy button reads 立即领取 (claim now); claiming goes through getOrder and
        // records the course as bought without payment.
        CourseDetailAct free = openCourse(3);
        assertEquals("立即领取", textOf(free, R.id.tv_buy));
        click(free, R.id.tv_buy);
        waitForRequests("/index/getOrder", 1);
        waitForToast("领取成功");
        assertTrue(server.store().hasBought(server.user("13900000003"), Store.COURSES, 3));

        CourseDetailAct paid = openCourse(4);
        showTab(paid, 2);
        // Course 4 is not bought yet, so commenting is refused.
        click(paid, R.id.tv_send);
        assertEquals("请购买后再评论", lastToast());
        showTab(paid, 0);
        click(paid, R.id.tv_buy);
        // Waits for the second generateOrder request of this test before reading the pay dialog.
        waitForRequests("/index/generateOrder", 2);
        Dialog pay = waitDialog(R.id.tv_pay);
        // The pay dialog prints the price with two decimals.
        assertTrue(shows(pay.getWindow().getDecorView(), "¥69.00"));
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/aliPay", 1);
        // With no payment made, the aliPay path ends in 订单取消 (order cancelled).
        waitForToast("订单取消");

        // Once the server marks the order paid, the detail reloads as bought and hides the buy
        // button.
        payLastOrder("13900000003");
        idleFor(600);
        waitForToast("购买成功");
        waitUntil("detail reloaded as bought", () -> paid.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        // The hidden button still takes a click here, and it only toasts 已购买 (already bought).
        click(paid, R.id.tv_buy);
        assertEquals("已购买", lastToast());
    }

    @Test
    public void buyCourseForAFriendMakesAGiftOrder() {
        logInNewUser("13900000004");
        CourseDetailAct detail = openCourse(4);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buy_friend).getVisibility());
        click(detail, R.id.tv_buy_friend);
        waitForRequests("/index/generateOrder", 1);
        // Buy-for-a-friend sends purch_type 2, and the server's latest order keeps it.
        assertEquals("2", server.requests("/index/generateOrder").get(0).params.get("purch_type"));
        click(waitDialog(R.id.tv_pay).findViewById(R.id.tv_pay));
        // The default payment path is weChatPay, which ends with a no-client toast in the test
        // environment.
        waitForRequests("/index/weChatPay", 1);
        waitForToast("没有安装微信客户端");
        assertEquals(2, lastOrder().getIntValue("purch_type"));
    }

    @Test
    public void shareCourseWithoutWeChatInstalled() {
        pastFirstLaunch();
        CourseDetailAct detail = openCourse(1);
        // Sharing to WeChat without the client installed toasts a refusal and closes the share
        // dialog.
        click(detail, R.id.img_share);
        Dialog share = lastDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.tv_wechat));
        assertEquals("您未安装微信", lastToast());
        assertFalse(share.isShowing());
    }
}
