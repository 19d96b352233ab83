/*
 * Center dialog that reuses the bind-baby layout to announce a seven-day membership. It replaces
 * that layout's result and button texts after binding and hands the button tap to a MyCallback.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

public class SevenDaysVipDialog extends CenterDialog {
    TextView tvResult;
    RadiusTextView tvDone;

    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public SevenDaysVipDialog(Context context) {
        super(context);
        // Together these two flags let an outside touch or the back key close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_baby, null);
        ButterKnife.bind(this, view);
        tvResult.setText("恭喜您获得7天会员");
        tvDone.setText("查看我的权益");
        return view;
    }

    /**
     * Only tv_done is handled. It calls getMyRight without closing the dialog, and it throws
     * NullPointerException if no callback was set.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                myCallback.getMyRight();
                break;
        }
    }

    public interface MyCallback {
        void getMyRight();
    }
}
