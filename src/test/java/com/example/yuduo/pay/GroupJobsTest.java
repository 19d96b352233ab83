/*
 * Tests group-buy flows end to end: the category list, detail screens of each kind, launching,
 * joining, buying at the original price, and collect, comment and share. PayTestBase helpers open
 * offers, choose a payment method and mark orders paid in the store. The app answers the pay
 * request with a toast such as 订单取消 or 没有安装微信客户端, and simulatePaid followed by idleFor(700) then
 * drives the success path. The count given to waitForRequests is the running total for that path
 * within the test, so it grows each time a screen reloads.
 */
package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.GroupActivityDetailAct;
import com.example.yuduo.ui.activity.GroupCollectionDetailAct;
import com.example.yuduo.ui.activity.GroupColumnDetailAct;
import com.example.yuduo.ui.activity.GroupCourseDetailAct;
import com.example.yuduo.ui.activity.GroupListAct;
import com.example.yuduo.ui.activity.GroupTingKanDetailAct;
import com.example.yuduo.ui.activity.GroupTingShuDetailAct;
import com.example.yuduo.ui.activity.GroupVipDetailAct;
import com.example.yuduo.ui.fragment.group.GroupCourseFrag;

import org.junit.Test;

/** Group buy: browse, open, launch, join, buy at the original price, collect / comment / share. */
public class GroupJobsTest extends PayTestBase {

    /**
     * Counting first makes the wait cover this opening's own detail request, whatever was
     * requested before.
     */
    private GroupCourseDetailAct openGroupCourse() {
        int seen = server.requests("/index/groupBuying/detail").size();
        GroupCourseDetailAct detail = openOffer(GroupCourseDetailAct.class, "course_id", 4, 1);
        waitForRequests("/index/groupBuying/detail", seen + 1);
        waitShown(detail, "儿童情绪管理");
        return detail;
    }

    @Test
    public void browseGroupBuysByCategoryAndOpenOne() {
        // Ten more course offers give the course tab a second page.
        JSONArray offers = server.store().catalog().getJSONArray(Store.GROUPS);
        // Ten copies of the first offer, each given its own id 11 to 20; the wait below expects 11
        // course rows after one pull-up.
        for (int id = 11; id <= 20; id++) {
            JSONObject more = (JSONObject) offers.getJSONObject(0).clone();
            more.put("id", id);
            offers.add(more);
        }
        GroupListAct list = fromHomeShortcut(R.id.tv_spell_more, GroupListAct.class);
        waitForRequests("/index/groupBuying/categoryList", 1);
        waitForRequests("/index/groupBuying/list", 1);
        waitShown(list, "儿童情绪管理");
        String shown = shownText(list);
        assertTrue(shown, shown.contains("3人团") && shown.contains("39.00"));
        // Only categories with offers are shown as tabs: 专栏 and 惊喜社 appear but 活动 does not, and
        // the pager holds 6 pages.
        assertTrue(shown, shown.contains("专栏") && shown.contains("惊喜社") && !shown.contains("活动"));
        assertEquals(6, ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter().getCount());
        View courses = fragment(list, GroupCourseFrag.class).getView();
        // Pulling up the course tab's SpringView loads the next page of offers.
        pullUp(courses.findViewById(R.id.springView));
        waitUntil("page 2 of the course offers",
                () -> ((RecyclerView) courses.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 11);
        // Switching to the 专栏 tab loads that category's offers, shown here as 2-person groups.
        click(viewWithText(list.findViewById(R.id.slidingTabLayout), "专栏"));
        waitShown(list, "新手爸妈成长记");
        assertTrue(shownText(list).contains("2人团"));
        click(row(list.findViewById(R.id.recyclerView), 0));
        GroupCourseDetailAct detail = next(GroupCourseDetailAct.class);
        // This is the test's first detail request, since none was made before.
        waitForRequests("/index/groupBuying/detail", 1);
        waitShown(detail, "发起拼团");
    }

    @Test
    public void openGroupBuyItemsOfEveryKind() {
        pastFirstLaunch();
        GroupCourseDetailAct course = openGroupCourse();
        waitShown(course, "¥39.00 发起拼团");
        assertEquals("3人团", textOf(course, R.id.tv_group_num));
        assertTrue(shownText(course).contains("距离结束:"));
        String group = shownText(row(course.findViewById(R.id.rv_group), 0));
        // The open group's row shows its leader, the time left and that 1 more person is needed.
        assertTrue(group, group.contains("豆豆妈") && group.contains("剩余:") && group.contains("1人"));
        // A guest who taps 参团 is asked to log in first.
        click(row(course.findViewById(R.id.rv_group), 0).findViewById(R.id.rtv_group_join));
        assertTrue(loginPopupShown());
        // Each row holds the screen class, the id extra's key, the two numbers passed to
        // openOffer, and the title expected on screen.
        Object[][] kinds = {
                {GroupColumnDetailAct.class, "column_id", 1, 2, "新手爸妈成长记"},
                {GroupActivityDetailAct.class, "activity_id", 3, 4, "周末亲子手工坊"},
                {GroupTingKanDetailAct.class, "tingKan_id", 2, 101, "育儿周刊"},
                {GroupCollectionDetailAct.class, "id", 2, 105, "成长必读合集"},
                {GroupVipDetailAct.class, "id", 3, 203, "育朵年卡会员"},
        };
        // Starts at 1 because openGroupCourse already made one detail request.
        int n = 1;
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked")
            Activity screen = openOffer((Class<Activity>) k[0], (String) k[1], (int) k[2], (int) k[3]);
            // Each opening adds exactly one detail request.
            waitForRequests("/index/groupBuying/detail", ++n);
            waitShown(screen, (String) k[4]);
            waitShown(screen, "发起拼团");
        }
    }

    @Test
    public void anEndedGroupBuySaysSo() {
        pastFirstLaunch();
        GroupTingShuDetailAct screen = openOffer(GroupTingShuDetailAct.class, "id", 1, 102);
        waitForRequests("/index/groupBuying/detail", 1);
        // This offer has ended: a toast says so and the countdown reads 已结束.
        waitToast("拼团已结束");
        assertEquals("已结束", textOf(screen, R.id.tvCountDown));
    }

    @Test
    public void launchAGroup() {
        logInNewUser();
        GroupCourseDetailAct detail = openGroupCourse();
        click(detail, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitForRequests("/index/groupBuying/launch", 1);
        waitForRequests("/index/aliPay", 1);
        // The order is created, but the pay step ends with 订单取消, so it stays unpaid until
        // simulatePaid.
        waitToast("订单取消");
        JSONObject order = lastOrder();
        assertEquals("39.00", order.getString("pay_price"));
        // Launch orders carry order_type 3 here, against 2 for flash-sale launches and 1 for
        // original-price buys in KillJobsTest.
        assertEquals(3, order.getIntValue("order_type"));

        simulatePaid(order);
        idleFor(700);
        // Once paid, the screen reports success and reloads the detail, which then says the group
        // was already launched and hides rl_buy.
        waitToast("发起拼团购买成功");
        waitForRequests("/index/groupBuying/detail", 2);
        waitToast("已发起过拼团");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_buy).getVisibility());
        click(detail, R.id.tv_group_buy);
        // A second tap is refused on the screen with 已购买.
        assertEquals("已购买", lastToast());
    }

    @Test
    public void joinAnOpenGroup() {
        logInNewUser();
        GroupCourseDetailAct detail = openGroupCourse();
        RecyclerView groups = detail.findViewById(R.id.rv_group);
        // The open group needs one more person, so this join fills it.
        assertEquals("1人", ((android.widget.TextView) row(groups, 0).findViewById(R.id.tv_group_until_num)).getText().toString());
        click(row(groups, 0).findViewById(R.id.rtv_group_join));
        payWith(R.id.rb_wechat);
        waitForRequests("/index/groupBuying/join", 1);
        waitForRequests("/index/weChatPay", 1);
        waitToast("没有安装微信客户端");

        simulatePaid(lastOrder());
        idleFor(700);
        waitToast("参加拼团购买成功");
        waitForRequests("/index/groupBuying/detail", 2);
        // The group is full now and leaves the open list.
        waitUntil("no open group", () -> detail.findViewById(R.id.ll_group_list).getVisibility() == View.GONE);
        // The join order records the group it joined, group 1.
        assertEquals(1, lastOrder().getIntValue("group_id"));
    }

    @Test
    public void joinIsRefusedToBuyersAndToMembersOfAGroup() {
        Store.User u = logInNewUser();
        // The purchase is written straight into the store, and the wait for coursesDetails makes
        // sure the bought state has loaded before join is tapped.
        server.store().recordPurchase(u, Store.COURSES, 4, "69.00");
        GroupCourseDetailAct course = openGroupCourse();
        waitForRequests("/index/coursesDetails", 1);
        click(row(course.findViewById(R.id.rv_group), 0).findViewById(R.id.rtv_group_join));
        assertEquals("您已购买过该商品", lastToast());

        // Second case: after launching a column group, the same user may not join a group either;
        // the detail count goes to 2 and then 3.
        GroupColumnDetailAct column = openOffer(GroupColumnDetailAct.class, "column_id", 1, 2);
        waitForRequests("/index/groupBuying/detail", 2);
        waitShown(column, "¥19.90 发起拼团");
        click(column, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitToast("订单取消");
        simulatePaid(lastOrder());
        idleFor(700);
        waitForRequests("/index/groupBuying/detail", 3);
        waitToast("已发起过拼团");
        // The payment also reloads the column, which now counts as bought.
        waitForRequests("/index/gementDetails", 2);
        View join = row(column.findViewById(R.id.rv_group), 0).findViewById(R.id.rtv_group_join);
        // The tap is repeated inside the wait because the refusal needs the reloaded bought state;
        // each try taps again until the toast matches.
        waitUntil("join refused", () -> {
            click(join);
            return "您已购买过该商品".equals(lastToast());
        });
        // In both cases the join endpoint is never called.
        assertTrue(server.requests("/index/groupBuying/join").isEmpty());
    }

    @Test
    public void buyAGroupItemAtTheOriginalPrice() {
        logInNewUser();
        GroupColumnDetailAct detail = openOffer(GroupColumnDetailAct.class, "column_id", 1, 2);
        waitForRequests("/index/groupBuying/detail", 1);
        // The column's original price, 39.00, is shown next to its 19.90 group price; its order
        // has course_types 2.
        waitShown(detail, "¥39.00 原价购买");
        click(detail, R.id.tv_buy);
        payWith(R.id.rb_alipay);
        waitForRequests("/index/generateOrder", 1);
        waitToast("订单取消");
        JSONObject order = lastOrder();
        assertEquals(2, order.getIntValue("course_types"));
        assertEquals("39.00", order.getString("pay_price"));
        simulatePaid(order);
        idleFor(700);
        waitToast("普通购买成功");
    }

    @Test
    public void collectCommentAndShareAGroupItem() {
        logInNewUser();
        GroupColumnDetailAct detail = openOffer(GroupColumnDetailAct.class, "column_id", 1, 2);
        waitForRequests("/index/groupBuying/detail", 1);
        waitShown(detail, "新手爸妈成长记");
        click(detail, R.id.img_collect);
        waitForRequests("/index/gement/like", 1);
        type(detail, R.id.edt_evaluate, "写得好");
        click(detail, R.id.tv_send);
        // Commenting is refused before purchase, and sharing to QQ reports that QQ is not
        // installed.
        assertEquals("请购买后再评论", lastToast());
        click(detail, R.id.img_share);
        click(dialogWith(R.id.tv_qq).findViewById(R.id.tv_qq));
        assertEquals("您未安装QQ", lastToast());

        GroupTingKanDetailAct periodical = openOffer(GroupTingKanDetailAct.class, "tingKan_id", 2, 101);
        waitShown(periodical, "育儿周刊");
        click(periodical, R.id.img_collect);
        // Collecting works on the periodical's screen too.
        waitForToast("收藏成功");
    }
}
