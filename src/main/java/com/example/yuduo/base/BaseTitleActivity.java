/*
 * Wraps every subclass layout in a shared title-bar shell by overriding setBaseView: the
 * act_base_title layout becomes the content view, its title, right-side and back views are looked
 * up, and the subclass layout is inflated into activityContainer. Because mContentView is the
 * shell, BaseActivity's view binding then covers both the title bar and the subclass views.
 */
package com.example.yuduo.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

public abstract class BaseTitleActivity extends BaseActivity {
    protected RelativeLayout linTitleBar;
    protected TextView tvTitle;
    protected FrameLayout activityContainer;
    protected RelativeLayout rootLayout;
    protected ImageView img_back;
    protected TextView tvRight;
    protected ImageView imgRight;
    protected ImageView imgRightLeft;
    private View bottomLine;
    public LoadView mLoadView;
    public LoadViewHolder mHolder;

    @Override
    protected void setBaseView(int layoutResID) {
        // Unlike BaseActivity, the shell is always installed, so a layout id of zero or less
        // yields only the title bar and an empty container.
        mContentView = LayoutInflater.from(this).inflate(R.layout.act_base_title, null);
        setContentView(mContentView);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        imgRight = findViewById(R.id.img_right);
        imgRightLeft = findViewById(R.id.img_rightLeft);
        bottomLine = findViewById(R.id.base_line);
        linTitleBar = findViewById(R.id.lin_titleBar);
        rootLayout = findViewById(R.id.root_layout);
        activityContainer = findViewById(R.id.activity_container);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (layoutResID > 0) {
            // Inflating against activityContainer with attachToRoot false gives the subclass root
            // layout params from the container before addView attaches it.
            activityContainer.addView(LayoutInflater.from(this).inflate(layoutResID, activityContainer, false));
        }
        // Makes the status bar transparent over the shell layout.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    /**
     * 右键文字颜色修改
     */
    public void setRightTextColor999() {
        // Sets the right-side text to the 999999 grey colour resource and then reassigns its
        // current text.
        tvRight.setTextColor(getResources().getColor(R.color.color_999999));
        tvRight.setText(tvRight.getText().toString());
    }

    /**
     * 显示或隐藏下方分割线
     */
    private void visibleBottomLine(boolean isShow) {
        bottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
