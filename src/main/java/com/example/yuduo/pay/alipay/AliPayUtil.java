/*
 * Starts Alipay app payments for several purchase kinds. Each public entry asks the app's server,
 * through a model Impl call, for a signed order string. aliPay then runs the Alipay SDK's blocking
 * payV2 on a new thread and posts the result map to one shared static Handler. That handler turns
 * status 9000 into an EventBus MyEvent with code 1 and any other status into a toast, then
 * dismisses the loading dialog of BaseActivity.getInstance(). Server refusals delivered through
 * _onSuccessOther become toasts in every entry except alipaySign.
 */
package com.example.yuduo.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.AlipaySignBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.http.ResBean;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.PayImpl;
import com.example.yuduo.model.impl.VipImpl;
import com.example.yuduo.utils.SPUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPayUtil {

    /**
     * Message code that ties the worker thread's result to the handler branch below.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in the static initializer with the no-argument constructor, so it runs on the looper
     * of whichever thread first loads this class; it is shared by every payment started here.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, wrapped so its result status can be
                    // read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    final String resultStatus = payResult.getResultStatus();
                    // Only status 9000 posts the event, with code 1, for EventBus subscribers.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyEvent myEvent = new MyEvent();
                        myEvent.setCode(1);
                        EventBus.getDefault().post(myEvent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”表示支付结果还在等待确认
                        ToastUtils.showShort("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //  “6001”代表用户中途取消
                        ToastUtils.showShort("取消支付");
                    } else {
                        // 其他值按支付失败处理
                        ToastUtils.showShort("订单取消");
                    }
                    // Reached for every status, so the loading dialog closes whatever the outcome
                    // of the pay sheet.
                    BaseActivity.getInstance().dismissLoading();
                    break;
                }
            }
        }
    };

    //支付宝开通vip
    public static void alipayOpenVipFriend(Context context, String vip_id) {  //vip id
        VipImpl vipImpl = new VipImpl();
        vipImpl.vipALiFriendBuy(SPUtils.getUid(), vip_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // The friend-buy reply is parsed into AliFriendBean: its data field is the
                        // order string handed to the SDK, and its order id is first kept on the
                        // current BaseActivity as payOrderId.
                        AliFriendBean aliFriendBean = FastJsonUtils.getResult(json, AliFriendBean.class);
                        BaseActivity.getInstance().payOrderId = aliFriendBean.getOrder_id();
                        AliPayUtil.aliPay(aliFriendBean.getData(), context);
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //支付宝开通vip
    public static void alipayOpenVip(Context context, String vip_number, String money) {
        PayImpl payImpl = new PayImpl();
        payImpl.alipayOpenVip(SPUtils.getUid(), vip_number, money)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // The raw success json is passed unchanged as the Alipay order string.
                        AliPayUtil.aliPay(json, context);
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //获取支付宝签名
    public static void alipaySign(Context context) {
        PayImpl payImpl = new PayImpl();
        payImpl.alipaySign()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // Two-level parse: the reply is read as ResBean, and its msg field holds a
                        // second JSON document whose data field is the order string. A null at
                        // either level stops silently, and with no _onSuccessOther override here,
                        // server refusals show no toast.
                        ResBean resBean = FastJsonUtils.getResult(json, ResBean.class);
                        if (resBean != null) {
                            AlipaySignBean alipaySignBean = FastJsonUtils.getResult(resBean.getMsg(), AlipaySignBean.class);
                            if (alipaySignBean != null) {
                                AliPayUtil.aliPay(alipaySignBean.getData(), context);
                            }
                        }
                    }
                });
    }

    //支付宝购买商品
    public static void alipayBuyGoods(Context context, String goods_id) {
        PayImpl aliPayImpl = new PayImpl();
        aliPayImpl.alipayBuyGoods(SPUtils.getUid(), goods_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        AliPayUtil.aliPay(json, context);
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //币转支付宝自定义
    public static void aliVipTationPay(Context context) {
        MineImpl mineImpl = new MineImpl();
        mineImpl.aliVipTationPay(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // Same flow as alipayBuyGoods, but the order comes from MineImpl and is
                        // keyed only by the user id.
                        AliPayUtil.aliPay(json, context);
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }


    /**
     * context must be an Activity because PayTask is built from one. The cast happens on the
     * worker thread, so a non-Activity context fails there rather than at the caller.
     */
    private static void aliPay(final String orderInfo, final Context context) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow returns, which is why it runs off the
                // caller's thread. The result map is delivered to mHandler rather than handled
                // here.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
