package com.example.yuduo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;

/**
 * Small centred progress indicator used by BaseActivity.showLoading/dismissLoading. The text line
 * is hidden until setContent gives it a non-empty text.
 */
public class LoadingDialog extends Dialog {

    private TextView tvContent;

    public LoadingDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tvContent = view.findViewById(R.id.tv_content);
        setContentView(view);
        // Back still closes it so a hanging request never locks the screen; outside taps do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
    }
}
