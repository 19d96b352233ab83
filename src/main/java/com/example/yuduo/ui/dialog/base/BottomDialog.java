/*
 * Base for dialogs pinned to the bottom of the screen at full width. The constructor builds an
 * Android Dialog and fills it with the view from the subclass's initView. It sets the window
 * animation and bottom placement, and it posts a dismiss event on EventBus whenever the dialog
 * closes. showDialog, dismissDialog and cancelDialog act only when the showing state lets them
 * have an effect, so repeated calls do nothing extra.
 */
package com.example.yuduo.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.bus.MyEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BottomDialog {
    protected Dialog dialog;
    protected Context context;

    public BottomDialog(Context context) {
        this.context = context;
        // init calls the abstract initView from this constructor, so the subclass's own
        // constructor body and field initializers have not yet run when its views are built; only
        // context is set.
        init();
    }

    private void init() {
        // init is called only from the constructor and dialog has no initializer, so dialog is
        // still null here and a new Dialog is always created.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        }
        // 设置弹出框高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout params request full width and content height for the view that initView
        // returns.
        dialog.setContentView(initView(), params);
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置窗口弹出动画
            window.setWindowAnimations(R.style.bottom_anim);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 左右居中
            attributes.x = 0;
            // 上下居底
            attributes.y = ScreenUtils.getScreenHeight();
            // 窗口宽度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 高度自适应
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // onWindowAttributesChanged applies the edited position and size to the window.
            dialog.onWindowAttributesChanged(attributes);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyEvent event = new MyEvent();
                // Every dismissal, including cancel and outside touches, posts
                // bottom_dialog_dismiss on the default bus.
                event.setCode(IntConstants.bottom_dialog_dismiss);
                EventBus.getDefault().post(event);
            }
        });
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

    /**
     * Unlike dismissDialog, cancel also notifies any cancel listener before dismissing; either way
     * the dismiss listener set in init posts its event.
     */
    public void cancelDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public abstract View initView();
}
