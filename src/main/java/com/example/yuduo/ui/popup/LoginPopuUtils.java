/*
 * Shows a login prompt popup centred over an activity and keeps the window and its inflated view
 * in static fields. While the prompt is up, the activity window's alpha is lowered to 0.7. Every
 * way of closing it sets the alpha back to 1. Dismissal clears both static fields, so the next
 * call always builds a new window.
 */
package com.example.yuduo.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.LoginAct;

public class LoginPopuUtils {
    private static PopupWindow loginPopup;
    private static View loginInflate;

    public static void loginPopu(Activity mContext, View v) {
        // A new window is built when none is cached or when the cached view was inflated for
        // another activity. The null test comes first, so loginInflate is only read when a window
        // exists; the two fields are set and cleared together.
        if (loginPopup == null || loginInflate.getContext() != mContext) {
            loginInflate = LayoutInflater.from(mContext).inflate(R.layout.pop_login, null);
            loginPopup = new PopupWindow();
            loginPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            loginPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            loginPopup.setContentView(loginInflate);
            loginPopup.setBackgroundDrawable(null);
            loginPopup.setOutsideTouchable(true);
            loginPopup.setFocusable(true);

        }
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        // Writing the attributes back applies the changed alpha; editing lp alone would not change
        // the window.
        mContext.getWindow().setAttributes(lp);
        loginPopup.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Listeners are attached again on each call, so they refer to the current activity.
        loginInflate.findViewById(R.id.bt_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginAct is started before the prompt closes and the alpha is restored.
                ActivityUtils.startActivity(new Intent(mContext, LoginAct.class));
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
                loginPopup.dismiss();
            }
        });

        loginInflate.findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
                loginPopup.dismiss();
            }
        });





        // Both buttons end in dismiss(), so this also runs for them. Setting the alpha to 1 a
        // second time has no further effect. Nulling the fields means the cache lasts only while a
        // prompt is open.
        loginPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
                loginPopup.dismiss();
                loginPopup = null;
                loginInflate = null;
            }
        });
    }


}
