package com.example.yuduo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.KillCourseDetailAct;
import com.example.yuduo.ui.activity.KillListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Flash sale jobs KI-1 .. KI-5. */
public class KillJobsTest extends PayTestBase {

    @Test
    public void browseFlashSalesByCategoryAndOpenOne() {
        pastFirstLaunch();
        KillListAct list = start(KillListAct.class);
        waitForRequests("/index/seckill/categoryList", 1);
        waitForRequests("/index/seckill/list", 1);
        waitShown(list, "如何和孩子好好说话");
        String shown = shownText(list);
        assertTrue(shown, shown.contains("课程") && shown.contains("听书") && shown.contains("VIP年卡"));
        assertTrue(shown, shown.contains("39.90"));
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getCount());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(row(rows, 0));
        KillCourseDetailAct detail = next(KillCourseDetailAct.class);
        waitForRequests("/index/seckill/detail", 1);
        waitShown(detail, "立即秒杀");
    }

    private KillCourseDetailAct openKillCourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KillCourseDetailAct.class)
                .putExtra("course_id", "1").putExtra("goods_id", "1").putExtra("category_id", "1");
        long t = System.currentTimeMillis();
        KillCourseDetailAct detail = start(KillCourseDetailAct.class, intent);
        System.out.println("TIMING started " + (System.currentTimeMillis() - t));
        waitForRequests("/index/seckill/detail", 1);
        System.out.println("TIMING seckill " + (System.currentTimeMillis() - t));
        waitForRequests("/index/coursesDetails", 1);
        System.out.println("TIMING course " + (System.currentTimeMillis() - t) + " " + server.requests());
        waitShown(detail, "如何和孩子好好说话");
        return detail;
    }

    /** Picks a method in the PayTypeDialog shown last and confirms. */
    protected static void payWith(int method) {
        Dialog pay = lastDialog();
        assertTrue(pay.isShowing());
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.tv_pay));
    }

    @Test
    public void buyAtTheFlashSalePrice() {
        long t1 = System.currentTimeMillis();
        logInNewUser();
        System.out.println("TIMING login " + (System.currentTimeMillis() - t1));
        KillCourseDetailAct detail = openKillCourse();
        System.out.println("TIMING open " + (System.currentTimeMillis() - t1));
        assertEquals("¥39.90 立即秒杀", textOf(detail, R.id.tv_group_buy));
        click(detail, R.id.tv_group_buy);
        payWith(R.id.rb_alipay);
        waitForRequests("/index/seckill/launch", 1);
        waitForRequests("/index/aliPay", 1);
        long t0 = System.currentTimeMillis();
        waitToast("订单取消");
        System.out.println("TIMING alipay " + (System.currentTimeMillis() - t0));
        JSONObject order = lastOrder();
        assertEquals("39.90", order.getString("pay_price"));
        assertEquals(2, order.getIntValue("order_type"));
        assertEquals(2, order.getIntValue("pay_status"));

        simulatePaid(order);
        idleFor(700);
        waitToast("发起秒杀购买成功");
        waitForRequests("/index/seckill/detail", 2);
        waitToast("已发起过秒杀");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_buy).getVisibility());
    }
}
