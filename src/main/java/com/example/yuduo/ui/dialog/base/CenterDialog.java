/*
 * Base for dialogs centered on screen at four fifths of the screen width. The constructor creates
 * the Dialog, inserts the view returned by the subclass's initView and centers the window. The
 * show, dismiss and cancel helpers act only when the showing state allows it.
 */
package com.example.yuduo.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.yuduo.R;

public abstract class CenterDialog {
    protected Dialog dialog;
    protected Context context;

    public CenterDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * initView runs from inside the constructor, before any subclass constructor body.
     */
    private void init() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        }
        // 设置弹出框高度
        int dialogWidth = ScreenUtils.getScreenWidth() * 4 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(initView(), params);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public abstract View initView();
}
