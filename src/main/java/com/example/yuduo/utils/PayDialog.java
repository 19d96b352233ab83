/*
 * Runs a two-step purchase. Pay shows a PayTypeDialog with the amount, and the payment type the
 * user picks triggers createOrder. createOrder asks the server for an order and passes its
 * order_id to Alipay or WeChat Pay. Both methods share the dialog through a static field, and a
 * global loading indicator stays up for the whole order request.
 */
package com.example.yuduo.utils;

import android.content.Context;

import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.dialog.PayTypeDialog;

public class PayDialog {
    private static PayTypeDialog payTypeDialog;
    public static void Pay(Context mContext, String amount, String activity_id, String group_id, String type) {
        payTypeDialog = new PayTypeDialog(mContext);
        payTypeDialog.setTvPrice(amount);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createOrder(payment, mContext, activity_id, group_id, type);
            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * Precondition: Pay must have run first, because the static dialog is dismissed and cleared
     * here and a null field throws NullPointerException. A second call without a new Pay therefore
     * fails the same way.
     */
    public static void createOrder(int payment, Context mContext, String activity_id,
                                   String group_id, String type) {
        payTypeDialog.dismissDialog();
        payTypeDialog = null;
        BaseActivity.getInstance().showLoading("生成订单中..");
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), type,
                activity_id, group_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String msg_str, String msg) {
                        OrderBean data = FastJsonUtils.getResult(msg_str, OrderBean.class);
                        if (data != null) {
                            // Payment code 2 selects Alipay, and every other value goes to WeChat
                            // Pay. If the response parses to null, no payment starts.
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, data.order_id);
                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, data.order_id);
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        BaseActivity.getInstance().dismissLoading();
                    }
                });
    }
}
