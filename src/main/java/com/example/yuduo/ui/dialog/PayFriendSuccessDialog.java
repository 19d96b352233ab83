package com.example.yuduo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.MineGiveAct;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Shown after a gift purchase for a friend has been paid. "去分享" opens the gift records (我的赠送),
 * where the redeem code of the gift is shared; "稍后再说" only closes the dialog.
 */
public class PayFriendSuccessDialog extends CenterDialog {

    public PayFriendSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_friend_success, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_share) {
            dismissDialog();
            Intent intent = new Intent(context, MineGiveAct.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (view.getId() == R.id.tv_cancel) {
            dismissDialog();
        }
    }
}
