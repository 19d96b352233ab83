package com.example.yuduo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.utils.SPUtils;

/**
 * Purchase prompt shown when paid content is opened without access, e.g. "本课程为付费课程，请购买后观看".
 * "开通会员" opens OpenVipAct (LoginAct when logged out); "知道了" closes. Buying the item itself is
 * done with the screen's own buy button.
 */
public class VipPayDialog {

    private static PopupWindow popupWindow;

    /**
     * Shows the prompt centred over the window of anchor, dimming the host activity while open.
     * A prompt that is still open is closed first, so only one is ever shown.
     */
    public static void payDialog(final Context context, View anchor, String content) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_vip_pay, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(content);

        final PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(context, 1f);
                if (popupWindow == popup) {
                    popupWindow = null;
                }
            }
        });

        contentView.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (SPUtils.isLogin()) {
                    OpenVipAct.startActivity(context);
                } else {
                    Intent intent = new Intent(context, LoginAct.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
        contentView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        popupWindow = popup;
        setAlpha(context, 0.7f);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private static void setAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
