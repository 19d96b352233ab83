/*
 * Checks the share sheet on three screens: a VIP card detail, a bought gift in the gifts list and
 * a group-buy order. Each test opens the screen, taps its share control and picks a platform with
 * shareTo. WeChat, QQ and Weibo each answer with a not-installed toast, while Moments closes the
 * sheet without a toast. The URL a sheet holds is read by reflection through shareUrlOf. Share
 * outcomes reported by the share helper come back as MyEvent codes, which ShareOutcomes collects
 * while registered on the default EventBus.
 */
package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.GroupCourseDetailAct;
import com.example.yuduo.ui.activity.KillVipDetailAct;
import com.example.yuduo.ui.activity.MineGiveAct;
import com.example.yuduo.ui.activity.MineOrderAct;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.MineCostGroupBuyFrag;
import com.example.yuduo.ui.fragment.MineNoGiveFrag;
import com.example.yuduo.utils.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Sharing: content to each platform, a gift's redeem code, a group-buy invitation. */
public class ShareJobsTest extends PayTestBase {

    /** Collects the share outcomes the app posts (MyEvent 50 / 51 / 52). */
    public static class ShareOutcomes {
        /**
         * Holds every MyEvent code posted while the collector is registered, not only share
         * outcomes, in the order they were received.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MyEvent event) {
            codes.add(event.getCode());
        }
    }

    /**
     * Waits for a showing dialog that holds this view, then taps it in that dialog.
     */
    private static void shareTo(int target) {
        click(dialogWith(target).findViewById(target));
    }

    /** The share page the sheet would hand on (ShareDialog keeps it to itself). */
    private static String shareUrlOf(Object owner, String dialogField) throws ReflectiveOperationException {
        // getDeclaredField searches only the owner's own class, so the field must be declared
        // there and not inherited; any other name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(dialogField);
        f.setAccessible(true);
        Object dialog = f.get(owner);
        // Reads the sheet's private shareUrl. If the owner's field is still null, this get throws
        // a NullPointerException, so the share button must have been tapped first.
        Field url = ShareDialog.class.getDeclaredField("shareUrl");
        url.setAccessible(true);
        return (String) url.get(dialog);
    }

    @Test
    public void shareContentToEachPlatform() {
        pastFirstLaunch();
        // Opens the VIP card detail with goods id 3 in category 203, as its list would.
        KillVipDetailAct detail = openOffer(KillVipDetailAct.class, "id", 3, 203);
        waitForRequests("/index/Card/vipDetail", 1);
        waitShown(detail, "育朵年卡会员");
        click(detail, R.id.img_share);
        shareTo(R.id.tv_wechat);
        assertEquals("您未安装微信", lastToast());
        click(detail, R.id.img_share);
        shareTo(R.id.tv_qq);
        assertEquals("您未安装QQ", lastToast());
        click(detail, R.id.img_share);
        shareTo(R.id.tv_sina);
        assertEquals("您未安装新浪微博", lastToast());
        // The toast count is taken before the Moments share, so the check below shows that this
        // share adds no toast and only closes the sheet.
        int toasts = ShadowToast.shownToastCount();
        click(detail, R.id.img_share);
        Dialog sheet = dialogWith(R.id.tv_friends);
        shareTo(R.id.tv_friends);
        assertEquals("Moments says nothing", toasts, ShadowToast.shownToastCount());
        assertFalse(sheet.isShowing());

        // With a client app the sheet hands the page to UMUtils.share; its outcome comes back as MyEvent 50/51/52.
        ShareOutcomes outcomes = new ShareOutcomes();
        // Registered only around the direct share call. The finally block unregisters the
        // collector even when the wait fails, so later posts on the shared bus are not collected.
        EventBus.getDefault().register(outcomes);
        try {
            // Calls the share helper directly with WeChat. The first code the collector receives
            // is expected to be 51.
            UMUtils.share(SHARE_MEDIA.WEIXIN, "http://app.example/web/share/shareVip?id=3", "育朵年卡会员", "", "");
            waitUntil("share outcome", () -> !outcomes.codes.isEmpty());
            assertEquals(Integer.valueOf(51), outcomes.codes.get(0));
        } finally {
            EventBus.getDefault().unregister(outcomes);
        }
    }

    @Test
    public void shareAGiftRedeemCode() throws ReflectiveOperationException {
        logInNewUser();
        CourseDetailAct course = start(CourseDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailAct.class).putExtra("column_id", "4"));
        waitForRequests("/index/coursesDetails", 1);
        waitShown(course, "儿童情绪管理");
        // The buy-for-a-friend button creates a gift order, which is checked below as purch_type
        // 2.
        click(course, R.id.tv_buy_friend);
        waitForRequests("/index/generateOrder", 1);
        payWith(R.id.rb_alipay);
        waitToast("订单取消");
        JSONObject gift = lastOrder();
        assertEquals(2, gift.getIntValue("purch_type"));
        // For a gift order, simulatePaid only marks it paid and posts the event. Nothing is
        // recorded as bought for the buyer, and the gift instead appears in the gifts list.
        simulatePaid(gift);

        MineGiveAct gifts = start(MineGiveAct.class);
        waitForRequests("/index/userGiveLists", 1);
        RecyclerView rows = fragment(gifts, MineNoGiveFrag.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the gift listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(shownText(row(rows, 0)).contains("儿童情绪管理"));
        click(row(rows, 0).findViewById(R.id.tv_give));
        // In the gifts list, the adapter owns the share sheet, so its shareDialog field is read.
        // The URL must contain the gift's redeem code.
        String url = shareUrlOf(rows.getAdapter(), "shareDialog");
        assertTrue(url, url.startsWith("http://share-host.example/web/shareIndex/index.html?obj=")
                && url.contains(gift.getString("code")));
        shareTo(R.id.tv_wechat);
        assertEquals("您未安装微信", lastToast());
    }

    @Test
    public void shareAGroupBuyInvitation() throws ReflectiveOperationException {
        logInNewUser();
        // Opens the group detail with course id 4 in category 1. Its launch button shows the group
        // price.
        GroupCourseDetailAct detail = openOffer(GroupCourseDetailAct.class, "course_id", 4, 1);
        waitForRequests("/index/groupBuying/detail", 1);
        waitShown(detail, "¥39.00 发起拼团");
        click(detail, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitToast("订单取消");
        simulatePaid(lastOrder());

        MineOrderAct mine = start(MineOrderAct.class);
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Page 0 of the order pager lists group orders, which are requested with order_type 3.
        waitUntil("group orders asked", () -> server.requests("/index/user/myOrder").stream()
                .anyMatch(r -> "3".equals(r.params.get("order_type"))));
        MineCostGroupBuyFrag groups = fragment(mine, MineCostGroupBuyFrag.class);
        RecyclerView rows = groups.getView().findViewById(R.id.recyclerView);
        waitUntil("the group listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        String row = shownText(row(rows, 0));
        // The row describes a three-person group that still needs 2 more people.
        assertTrue(row, row.contains("儿童情绪管理") && row.contains("3人团 还差") && row.contains("2人"));
        click(row(rows, 0).findViewById(R.id.tv_invite_buy));
        // Here the fragment, not the adapter, holds the share sheet.
        String url = shareUrlOf(groups, "shareDialog");
        assertTrue(url, url.contains("shareGroup?group_id="));
        shareTo(R.id.tv_sina);
        assertEquals("您未安装新浪微博", lastToast());
    }
}
