package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.CenterDialog;

/**
 * Shown when login or register is tapped with the agreement box unticked. 《用户协议》 and 《隐私政策》
 * in the text open the documents; "同意" hands over to MyCallback.agree, which ticks the box and
 * dismisses; "不同意" only closes.
 */
public class AgreeAgreementDialog extends CenterDialog {

    private MyCallback myCallback;

    public AgreeAgreementDialog(Context context) {
        super(context);
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agree_agreement, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        AgreementDialog.fillAgreementText(context, tvContent,
                "请阅读并同意", "后再继续使用。");
        view.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallback != null) {
                    myCallback.agree();
                } else {
                    dismissDialog();
                }
            }
        });
        return view;
    }

    public interface MyCallback {
        void agree();
    }
}
