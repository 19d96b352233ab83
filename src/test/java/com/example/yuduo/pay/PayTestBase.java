package com.example.yuduo.pay;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.AppTest;
import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.stubserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the flash-sale, group-buy, VIP, pay and share jobs. */
public abstract class PayTestBase extends AppTest {

    protected static final String NEW_MOBILE = "13900001111";

    /** A newly registered user (NEW_MOBILE / 123456): no membership, nothing bought. */
    protected static Store.User newUser() {
        return server.store().createUser(NEW_MOBILE, "123456");
    }

    protected Store.User logInNewUser() {
        Store.User u = newUser();
        logIn(NEW_MOBILE, "123456");
        return u;
    }

    /**
     * Test code standing in for a completed payment: the server marks the order paid and gives the
     * buyer the goods, and the app gets its own success event (MyEvent 1), as the Alipay result
     * handler posts it on status 9000.
     */
    protected static void simulatePaid(JSONObject order) {
        order.put("pay_status", 1);
        order.put("pay_order_time", String.valueOf(System.currentTimeMillis() / 1000));
        Store.User u = null;
        for (Store.User x : server.users()) {
            if (x.uid == order.getIntValue("uid")) {
                u = x;
            }
        }
        assertNotNull(u);
        if (order.getIntValue("purch_type") != 2) {
            server.store().recordPurchase(u, order.getString("kind"), order.getIntValue("course_id"),
                    order.getString("pay_price"));
            if ("ltation".equals(order.getString("kind"))) {
                u.ltationNumber++;
            }
            if (order.containsKey("days")) {
                long from = Math.max(u.vipExpire, System.currentTimeMillis());
                u.vipExpire = from + order.getIntValue("days") * Store.DAY;
                u.paidVip = true;
            }
        }
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
    }

    /** Opens a flash-sale / group-buy detail screen as its list does: the goods id twice and the category. */
    protected <T extends Activity> T openOffer(Class<T> screen, String idKey, int goodsId, int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(idKey, goodsId + "").putExtra("goods_id", goodsId + "")
                .putExtra("category_id", category + "");
        return start(screen, intent);
    }

    /** The showing dialog, newest first, that holds a view of this id (waits for it). */
    protected static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Text of a view in the showing dialog that holds it. */
    protected static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /** Picks a method in the PayTypeDialog and confirms. */
    protected static void payWith(int method) {
        Dialog pay = dialogWith(R.id.rb_alipay);
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.tv_pay));
    }

    /** The fragment of this class shown under the screen, searched through nested pagers. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        List<Fragment> todo = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f)) {
                return (T) f;
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits until the app has shown a toast with text, last or not (a reload may toast again right after). */
    protected static void waitToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** Row position of a list, bound and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }
}
