/*
 * Bottom-sheet purchase prompt. The binding routes taps to onViewClicked, which passes
 * buy-this-issue, buy-annual and open-membership choices to a MyCallback set by the caller, and
 * closes the dialog on the close icon. The two setters write prices into the button labels.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.BottomDialog;

public class YearPayDialog extends BottomDialog {

    TextView tvPartPay;
    TextView tvYearPay;

    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * BottomDialog's constructor calls initView, so the views are bound before this constructor
     * returns; the bound fields have no initializers that could overwrite them afterwards.
     */
    public YearPayDialog(Context context) {
        super(context);
    }

    /**
     * For example, price "9.9" gives the label ¥9.9购买本期; the string is inserted as it is.
     */
    public void setPartPayText(String price) {
        tvPartPay.setText(String.format("¥%s购买本期",price));
    }

    public void setYearPayText(String price) {
        tvYearPay.setText(String.format("¥%s购买年刊",price));
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_year_pay, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * myCallback must be set before any of the three purchase buttons is tapped; ids not listed
     * here do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_part_pay) { // 购买本期
            myCallback.partPay();
        } else if (view.getId() == R.id.tv_year_pay) { // 购买年刊
            myCallback.yearPay();
        } else if (view.getId() == R.id.tv_open_vip) { // 开通会员
            myCallback.openVip();
        } else if (view.getId() == R.id.img_close) {
            dismissDialog(); // 关闭
        }
    }

    public interface MyCallback {
        void partPay();

        void yearPay();

        void openVip();
    }
}
