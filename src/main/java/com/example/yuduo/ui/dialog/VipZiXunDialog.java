/*
 * Center dialog inflated from dialog_vip_zi_xun that shows a description and two payment choices.
 * The choices are forwarded to a MyCallback as buyZiXun and toVip, and the give-up and close views
 * only dismiss the dialog.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

public class VipZiXunDialog extends CenterDialog {
    TextView tvDesc;
    TextView tvPartPay;
    TextView tvYearPay;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public VipZiXunDialog(Context context) {
        super(context);
    }

    /**
     * tvDesc is filled by the binding during initView, so this must be called after the view has
     * been built.
     */
    public void setDescText(String descText) {
        tvDesc.setText(descText);
    }

    private MyCallback myCallback;

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_zi_xun, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The two payment branches leave the dialog open and need setMyCallback called first, or they
     * throw NullPointerException. Give-up and close both dismiss.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_part_pay) {
            myCallback.buyZiXun();
        } else if (view.getId() == R.id.tv_year_pay) {
            myCallback.toVip();
        } else if (view.getId() == R.id.tv_give_up) {
            dismissDialog();
        } else if (view.getId() == R.id.img_close) {
            dismissDialog();
        }
    }

    public interface MyCallback {
        void buyZiXun();

        void toVip();
    }
}
