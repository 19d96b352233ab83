package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.BottomDialog;

/**
 * Bottom sheet in which the user picks WeChat Pay or Alipay and confirms. The choice goes back
 * through MyCallback.pay: 1 = WeChat Pay, 2 = Alipay.
 */
public class PayTypeDialog extends BottomDialog {
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;

    TextView tvPrice;

    private RadioButton rbWechat;
    private RadioButton rbAlipay;
    /**
     * WeChat Pay is preselected, matching the checked button in the layout. No initialiser here:
     * initView runs from the BottomDialog constructor and would be overwritten afterwards.
     */
    private int payType;
    private MyCallback myCallback;

    public PayTypeDialog(Context context) {
        super(context);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * Shows the amount after the ¥ sign, so "12.5" shows as ¥12.5. A null price shows ¥0.
     */
    public void setTvPrice(String price) {
        tvPrice.setText(String.format("¥%s", price == null ? "0" : price));
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type, null);
        rbWechat = view.findViewById(R.id.rb_wechat);
        rbAlipay = view.findViewById(R.id.rb_alipay);
        ButterKnife.bind(this, view);
        payType = rbAlipay.isChecked() ? PAY_ALIPAY : PAY_WECHAT;
        return view;
    }

    /**
     * Keeps the two buttons exclusive: checking one unchecks the other and records its type.
     * Unchecks are ignored, so a row can never be left with neither selected by a tap.
     */
    public void onViewCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        if (button.getId() == R.id.rb_wechat) {
            payType = PAY_WECHAT;
            rbAlipay.setChecked(false);
        } else if (button.getId() == R.id.rb_alipay) {
            payType = PAY_ALIPAY;
            rbWechat.setChecked(false);
        }
    }

    /**
     * The pay button hands the current choice to the caller, which dismisses the sheet itself.
     * Without a callback the sheet just closes.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pay) {
            if (myCallback != null) {
                myCallback.pay(payType);
            } else {
                dismissDialog();
            }
        }
    }

    public interface MyCallback {
        /**
         * @param type 1 = WeChat Pay, 2 = Alipay
         */
        void pay(int type);
    }
}
