/*
 * Shows a launch image taken from the intent, with a three-second countdown, and then moves on. A
 * handler message ticks once a second; when the count passes zero, or the countdown button is
 * tapped, getInto opens MainAct, or GuideAct with the guide list for a logged-out first run.
 * Tapping the image instead opens ActH5Advertisement with the intent's url. Each exit path first
 * removes pending tick messages, so the countdown cannot trigger a second navigation while the
 * activity is finishing.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.UIHandler;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;

import java.util.ArrayList;

public class ActivityIndexUrl extends BaseActivity {
    /**
     * Counts down from 3. The first tick is sent immediately in initView and shows 2, so the
     * button reads 2, 1, 0, and navigation happens on the next tick, about three seconds in.
     */
    private  int secondsLeft=3;
    private ArrayList<String> guideList;
    private String urlIm,url;
    ImageView iv;
    Button btCountDown;
    private MyHandler mHandler=new MyHandler(this);
    /**
     * Ticks are handled only while ref.get() returns the activity. A null result skips the message
     * and no further tick is scheduled.
     */
    private static class MyHandler extends UIHandler<ActivityIndexUrl> {
        private MyHandler(ActivityIndexUrl reference) {
            super(reference);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityIndexUrl ui = ref.get();
            if (ui != null) {
                switch (msg.what) {
                    case 1:
                        if(ui.secondsLeft>0){
                            ui.secondsLeft--;
                            ui.btCountDown.setText(ui.secondsLeft + "");
                            ui.mHandler.sendEmptyMessageDelayed(1,1000);
                        }else{
                            ui.mHandler.removeMessages(1);
                            ui.getInto();
                        }
                        break;
                }
            }
        }
    }
    @Override
    public int bindLayout() {
        return R.layout.act_index_url;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // guideList is only passed on to GuideAct. urlIm is the image shown, and url is the page
        // opened when the image is tapped.
        guideList = getIntent().getStringArrayListExtra("guideList");
        urlIm = getIntent().getStringExtra("urlIm");
        url = getIntent().getStringExtra("url");
        GlideUtils.show(mContext,iv,urlIm);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void doBusiness() {

    }
    @OnClick({R.id.iv,R.id.bt_count_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_count_down:
                // Stop the ticks before navigating. finish() does not destroy the activity at
                // once, so a queued tick could otherwise reach zero and call getInto a second
                // time.
                mHandler.removeMessages(1);
                getInto();
                break;
            case R.id.iv:
                mHandler.removeMessages(1);
                startActivity(new Intent(mContext, ActH5Advertisement.class).putExtra("url",url).putExtra("type","1"));
                finish();
                break;
        }
    }
    /**
     * Login takes precedence over first run. A logged-in user goes to MainAct even when the
     * first-run flag is set, and only logged-out first-run users see GuideAct.
     */
    private void getInto(){
        boolean login = SPUtils.isLogin();
        Intent intent=new Intent();
        if(login){
            intent.setClass(mContext,MainAct.class);
        }else{
            boolean isFirstInto = SPUtils.isFirstInto();
            if(isFirstInto){
                intent.setClass(mContext, GuideAct.class);
                intent.putStringArrayListExtra("guideList",guideList);
            }else{
                intent.setClass(mContext, MainAct.class);
            }
        }
        startActivity(intent);
        // The custom transition is set right after startActivity so that it applies to this switch
        // of screens.
        overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so it cannot run against a destroyed activity.
        mHandler.removeMessages(1);
    }
}
