/*
 * Supplies the shared base for the app's activities: onCreate locks portrait, hides the keyboard,
 * attaches the audio and video helpers, then drives the subclass hooks in a fixed order,
 * bindLayout, setBaseView, view binding, initView and finally doBusiness. getResources is
 * overridden so every resource lookup is adapted to a 750-unit design width. A single
 * LoadingDialog is created lazily and shared by the loading methods, and onDestroy dismisses it
 * and detaches the media helpers. The static instance field holds whichever activity ran onCreate
 * most recently.
 */
package com.example.yuduo.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.ui.dialog.LoadingDialog;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.example.yuduo.utils.zhy.Mp4Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements IBaseView {
    /**
     * Overwritten in every onCreate, so getInstance returns the last created activity, not
     * necessarily the one in front.
     */
    private static BaseActivity instance;

    public static BaseActivity getInstance() {
        return instance;
    }

    private Unbinder unbinder;
    protected View mContentView;
    protected Context mContext;
    protected String TAG;
    public String payOrderId = "";
    protected LoadingDialog loadingDialog;
    public Mp3Utils mMp3Utils;
    public Mp4Utils mMp4Utils;

    /**
     * A layout id of zero or less leaves the content view unset, letting a subclass install its
     * own; the layout is inflated with no parent, so its root layout params are not applied.
     */
    protected void setBaseView(int layoutResID) {

        if (layoutResID <= 0) {
            return;
        }
        AdaptScreenUtils.adaptWidth(getResources(), 750);
        mContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(mContentView);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup, including those made by inflation, goes through this adaptation,
        // so sizes scale against a 750-unit design width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mMp3Utils = Mp3Utils.getInstans(mContext);
        mMp4Utils = Mp4Utils.getInstans(mContext);
        mMp3Utils.setActivity(this);
        mMp4Utils.setActivity(this);
        Log.e("open", "打开了：：" + getAppPackageName());
        mContext = this;
        instance = this;
        // The content view must be set before ButterKnife.bind, which looks up views in it, and
        // initView then receives the inflated root; doBusiness runs last, after views and TAG are
        // ready.
        setBaseView(bindLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState, mContentView);
        BarUtils.setStatusBarLightMode(this, true);
        TAG = this.getClass().getSimpleName();
        MyApp.addActivity(this);
        doBusiness();
    }

    /**
     * 获取当前类名
     *
     * @return
     */
    public String getAppPackageName() {
        // Keeps only the last dot-separated segment of the local class name, e.g.
        // "ui.activity.MainActivity" gives "MainActivity".
        String packageName = this.getLocalClassName();
        String[] parts = packageName.split("\\.");
        List<String> list = Arrays.asList(parts);
        return list.get(list.size() - 1);
    }

    /**
     * 打印返回的Json
     *
     * @param str
     */
    public void logJson(String str) {
        log("JSON::", str);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        payOrderId = "";
        mMp3Utils.onDestroy(this);
        mMp4Utils.onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // 自动隐藏软键盘
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-attaches this activity to the media helpers on return, since they are obtained
        // through a static getInstans call and another screen may have attached itself meanwhile.
        mMp3Utils.setActivity(this);
        mMp4Utils.setActivity(this);
    }

    /**
     * 渐变隐藏
     */
    protected void setAlphaAnim(View goneView) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        // setFillAfter keeps the view transparent after the 300 ms fade; its visibility is not
        // changed here.
        animation.setFillAfter(true);
        goneView.setAnimation(animation);
    }


    /**
     * 关联SwipeRefreshLayout
     *
     * @param layout
     * @param refreshing
     */
    protected void setRefreshing(final SwipeRefreshLayout layout, final boolean refreshing) {
        if (layout == null) {
            return;
        }

        // Posted so the refresh state is applied on the UI thread after the layout has been laid
        // out.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(refreshing);
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The dialog is not shown while the activity is finishing, and an already visible dialog
        // is not shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(String content) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The text is updated even when the dialog is already showing, so this also relabels a
        // visible dialog.
        loadingDialog.setContent(content);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
            loadingDialog.dismiss();
    }

    protected String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    protected String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public void log(String TAG, String msg) {
        // Splits long messages so each logcat line stays near 2001 characters including the tag:
        // with tag "JSON::" (6 chars) chunks are 1995, so a 4000-char message logs 1995, 1995 and
        // then the remaining 10.
        int chunkLength = 2001 - TAG.length();
        while (msg.length() > chunkLength) {
            String logContent = msg.substring(0, chunkLength);
            msg = msg.substring(chunkLength);
            Log.e(TAG, logContent);
        }
        Log.e(TAG, msg);// 剩余部分
    }

}
