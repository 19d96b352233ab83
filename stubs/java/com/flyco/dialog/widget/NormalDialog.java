// Stand-in for FlycoDialog, com.flyco.dialog (not served for this code): an alert dialog with a
// title, a content text and one to three buttons (left, right, middle; default two: "取消" and "确定").
// setOnBtnClickL gives the buttons' callbacks in that order; a button without a callback dismisses
// the dialog. style(STYLE_TWO) centres title and content, STYLE_ONE aligns them left.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private String title = "温馨提示";
    private String content = "";
    private int style = STYLE_ONE;
    private float titleTextSize = 17;
    private float contentTextSize = 15;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定", "继续"};
    private final OnBtnClickL[] btnListeners = new OnBtnClickL[3];

    private TextView titleView;
    private TextView contentView;
    private final TextView[] buttons = new TextView[3];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog title(String title) {
        this.title = title;
        bind();
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        bind();
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        bind();
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize_SP) {
        this.titleTextSize = titleTextSize_SP;
        bind();
        return this;
    }

    public NormalDialog contentTextSize(float contentTextSize_SP) {
        this.contentTextSize = contentTextSize_SP;
        bind();
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // A count outside 1 to 3 is clamped into that range in this stub, unlike FlycoDialog,
        // which throws an IllegalStateException for it.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        bind();
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        // Extra texts past the third are dropped and an empty call changes nothing in this stub,
        // unlike FlycoDialog, which throws an IllegalStateException unless one to three texts are
        // given.
        for (int i = 0; i < btnTexts.length && i < this.btnTexts.length; i++) {
            this.btnTexts[i] = btnTexts[i];
        }
        bind();
        return this;
    }

    /** Callbacks of the left, right and middle buttons, in that order. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // A null or empty argument, or more than three callbacks, simply clears or drops callbacks
        // in this stub, unlike FlycoDialog, which throws an IllegalStateException unless one to
        // three are given.
        for (int i = 0; i < btnListeners.length; i++) {
            btnListeners[i] = onBtnClickLs != null && i < onBtnClickLs.length ? onBtnClickLs[i] : null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackgroundDrawable(bg);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(dp(20), dp(18), dp(20), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(dp(20), dp(14), dp(20), dp(18));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Display order is left, middle, right, as on the real dialog.
        int[] order = {0, 2, 1};
        for (int i = 0; i < order.length; i++) {
            final int index = order[i];
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTextColor(index == 0 ? Color.parseColor("#666666") : Color.parseColor("#1E88E5"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[index] = button;
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, dp(46), 1f));
        }
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bind();
    }

    private void bind() {
        if (titleView == null) {
            return;
        }
        int gravity = style == STYLE_TWO ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setGravity(gravity);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setGravity(gravity);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(btnTexts[i]);
        }
        // One button: only the left one; two: left and right; three: all.
        buttons[0].setVisibility(View.VISIBLE);
        buttons[1].setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        buttons[2].setVisibility(btnNum >= 3 ? View.VISIBLE : View.GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
