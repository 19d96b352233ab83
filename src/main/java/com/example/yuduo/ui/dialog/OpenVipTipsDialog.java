/*
 * Prompt shown before a membership payment. setType writes the plan name into the tip text, and
 * the two choice buttons forward to MyCallback without dismissing, leaving that to the caller.
 * Only the close icon closes the dialog itself. setType writes to tvTips, so initView must have
 * run first.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Asked before paying for a membership plan: open it for oneself (continuePay) or buy it as a gift
 * for a friend (payFriend). The type is OpenVipAct's plan: 1 连续包月, 2 月卡, 3 年卡.
 */
public class OpenVipTipsDialog extends CenterDialog {

    private TextView tvTips;
    private MyCallback myCallback;

    public OpenVipTipsDialog(Context context) {
        super(context);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * Type 2, for example, yields 你将开通月卡会员，请选择为自己开通还是赠送给好友. Any type outside 1 to 3 falls back to
     * the plain 会员 name.
     */
    public void setType(int type) {
        String plan;
        switch (type) {
            case 1:
                plan = "连续包月会员";
                break;
            case 2:
                plan = "月卡会员";
                break;
            case 3:
                plan = "年卡会员";
                break;
            default:
                plan = "会员";
                break;
        }
        tvTips.setText(String.format("你将开通%s，请选择为自己开通还是赠送给好友", plan));
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip_tips, null);
        tvTips = view.findViewById(R.id.tv_tips);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.tv_continue_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither choice dismisses. Without a callback both taps do nothing, and only the
                // close icon still works.
                if (myCallback != null) {
                    myCallback.continuePay();
                }
            }
        });
        view.findViewById(R.id.tv_pay_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallback != null) {
                    myCallback.payFriend();
                }
            }
        });
        return view;
    }

    public interface MyCallback {
        /**
         * 为自己开通
         */
        void continuePay();

        /**
         * 为好友开通
         */
        void payFriend();
    }
}
