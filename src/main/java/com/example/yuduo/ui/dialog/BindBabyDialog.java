package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Shown right after a successful registration; its button leads on to the baby profile set-up
 * through MyCallback.bindBaby. Back and outside taps are blocked so the set-up is not skipped by
 * accident.
 */
public class BindBabyDialog extends CenterDialog {

    private MyCallback myCallback;

    public BindBabyDialog(Context context) {
        super(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    @Override
    public View initView() {
        // The same layout is reused by SevenDaysVipDialog with other texts.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_baby, null);
        TextView tvResult = view.findViewById(R.id.tv_result);
        TextView tvDone = view.findViewById(R.id.tv_done);
        tvResult.setText("注册成功，完善宝宝信息获取更适合的内容");
        tvDone.setText("去完善宝宝信息");
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (myCallback != null) {
                    myCallback.bindBaby();
                }
            }
        });
        return view;
    }

    public interface MyCallback {
        void bindBaby();
    }
}
