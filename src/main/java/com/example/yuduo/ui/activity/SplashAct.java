/*
 * Runs the launch screen: it decides whether an agreement dialog comes first, fetches a startup
 * advert, and after a fixed delay sends the user to the advert page, the guide or the main screen.
 * Control enters through doBusiness, or through a MyEvent with code use_agreement. Both of these
 * start the advert request and queue message 1. MyHandler turns that message into initData, which
 * asks for privacy consent when it is not stored and then calls initStart. The advert callback and
 * initStart share url and urlIm, so the advert page is chosen only if the response arrived before
 * the delay ran out.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.UIHandler;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityIndexUrlBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.service.InitializeService;
import com.example.yuduo.ui.dialog.AgreementDialog;
import com.example.yuduo.ui.popup.IndexAdvertisementPopu;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.BaseDialogUtils;
import com.example.yuduo.utils.zhy.UserInfoUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashAct extends BaseActivity {
    /**
     * Carries the delayed message 1 that triggers initData; onDestroy removes it so routing does
     * not happen after the activity is gone.
     */
    private MyHandler mHandler = new MyHandler(this);
    private AgreementDialog agreementDialog;
    /**
     * Filled by the advert callback; both must be non-empty for initStart to open the advert page.
     */
    private String url, urlIm;
    /**
     * Handed on unchanged to ActivityIndexUrl or GuideAct.
     */
    private ArrayList<String> guideList = new ArrayList<>();

    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Pairs with the unregister in onDestroy and lets myImg receive MyEvent posts on the main
        // thread.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarVisibility(this, false);
    }

    @Override
    public void doBusiness() {
        // When SPUtils has no stored agreement value, only the dialog is shown and nothing is
        // queued; the advert fetch and message 1 then wait for a use_agreement event in myImg.
        if (SPUtils.getUseAgreement() == null) {
            userAgreement();
        } else {
            getStartupAdvert();
            // The advert request and the 2250 ms timer run side by side; if the response returns
            // after the timer fires, initStart sees empty url fields and takes the normal route.
            mHandler.sendEmptyMessageDelayed(1, 2250);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The popup is dismissed through its static helper, and dropping pending message 1 keeps
        // initData from running after destruction.
        IndexAdvertisementPopu.dismiss();
        if (mHandler != null) mHandler.removeMessages(1);
    }

    /**
     * 初始化进入
     */
    private void initStart() {
        // Example: with both url and urlIm set by the advert call, the advert page opens and
        // MyApp.removeAllActivity is called instead of finish(); otherwise a logged-in user goes
        // to MainAct, a first launch goes to GuideAct, and anyone else goes to MainAct.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlIm)) {
            startActivity(new Intent(mContext, ActivityIndexUrl.class).putStringArrayListExtra("guideList", guideList).putExtra("urlIm", urlIm).putExtra("url", url));
            overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
            MyApp.removeAllActivity();
        } else {
            boolean login = SPUtils.isLogin();
            Intent intent = new Intent();
            if (login) {
                //跳转到主界面
                intent.setClass(mContext, MainAct.class);
            } else if (SPUtils.isFirstInto()) {
                intent.setClass(mContext, GuideAct.class).putStringArrayListExtra("guideList", guideList);
            } else {
                intent.setClass(mContext, MainAct.class);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
            finish();
        }
    }

    /**
     * @description 活动图接口
     */
    private void getStartupAdvert() {
        // Stores the picture and link only on a successful parse; a null result leaves url and
        // urlIm as they were, so initStart falls back to the normal route.
        HomeImpl mImpl = new HomeImpl();
        mImpl.startupAdvert(

        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ActivityIndexUrlBean bean = FastJsonUtils.getResult(result, ActivityIndexUrlBean.class);
                if (bean != null) {
                    urlIm = bean.picture;
                    url = bean.url;
                }
            }
        });
    }

    /**
     * 用户协议和隐私政策
     */
    private void userAgreement() {
        // The dialog is created lazily and reused on later calls.
        if (null == agreementDialog) agreementDialog = new AgreementDialog(mContext);
        agreementDialog.showDialog();
    }


    /**
     * Turns message 1 into initData; when ref yields no activity the message is ignored, so a late
     * message cannot act on a finished screen.
     */
    private static class MyHandler extends UIHandler<SplashAct> {
        private MyHandler(SplashAct act) {
            super(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashAct act = ref.get();
            if (null != act) {
                if (msg.what == 1) act.initData();
            }
        }
    }

    private void initData() {
        // The agree flag in UserInfoUtils is separate from the agreement value checked in
        // doBusiness; this consent dialog is shown on every launch until tv_knowing stores the
        // flag as true.
        boolean agree = UserInfoUtils.getInstans(this).getBoolean("agree", false);
        if (!agree) {
            new BaseDialogUtils(this, R.layout.dialog_agree) {
                @Override
                protected boolean convert(Holder holder) {
                    TextView tv_knowing = (TextView) holder.getView(R.id.tv_knowing);
                    TextView tv_refuse = (TextView) holder.getView(R.id.tv_refuse);
                    TextView tv_privacy_content = (TextView) holder.getView(R.id.tv_privacy_content);
                    // Consuming long presses suppresses the text's default long-click handling
                    // while the spans stay tappable.
                    tv_privacy_content.setOnLongClickListener(view -> true);
                    // A transparent highlight hides the colour flash when a span is tapped.
                    tv_privacy_content.setHighlightColor(SplashAct.this.getResources().getColor(android.R.color.transparent));
                    SpannableString spanxieyi = new SpannableString("《用户协议》");
                    // Each span covers its whole string and opens ActH5Advertisement with type 2,
                    // passing the bundled PDF path as the query part of the index.html asset URL.
                    spanxieyi.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FFA72A"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            SplashAct.this.startActivity(new Intent(SplashAct.this.mContext, ActH5Advertisement.class).putExtra("url", "file:///android_asset/index.html?file:///android_asset/user_agree.pdf").putExtra("type", "2").putExtra("title", "用户协议"));
                        }
                    }, 0, spanxieyi.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableString spanyinsi = new SpannableString("《隐私政策》");
                    spanyinsi.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FFA72A"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            SplashAct.this.startActivity(new Intent(SplashAct.this.mContext, ActH5Advertisement.class).putExtra("url", "file:///android_asset/index.html?file:///android_asset/privacy_policy.pdf").putExtra("type", "2").putExtra("title", "隐私政策"));
                        }
                    }, 0, spanyinsi.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_privacy_content.setText("        本个人信息保护指引将通过");
                    tv_privacy_content.append(spanxieyi);
                    tv_privacy_content.append("和");
                    tv_privacy_content.append(spanyinsi);
                    tv_privacy_content.append("帮助你了解我们如何收集、处理个人信息。");

                    // LinkMovementMethod routes taps on the text to the ClickableSpan onClick
                    // handlers; without it the links would not react.
                    tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
                    // Accepting dismisses the dialog, saves the agree flag, starts
                    // InitializeService with the application context, records the policy as known,
                    // and only then routes via initStart.
                    tv_knowing.setOnClickListener(view -> {
                        dismiss();
                        UserInfoUtils.getInstans(SplashAct.this).setData("agree", true);
                        InitializeService.start(SplashAct.this.getApplicationContext());
                        SPUtils.setHasKnowPolicy(true);
                        SplashAct.this.initStart();
                    });
                    // Refusing just finishes the splash screen without saving anything.
                    tv_refuse.setOnClickListener(view -> SplashAct.this.finish());
                    return false;
                }
            }.setCancelable(false);
        } else initStart();
    }

    /**
     * Only events with code use_agreement are handled; they start the same advert request and
     * delayed message as doBusiness, so each such event queues another message 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myImg(MyEvent event) {
        if (event.getCode() == IntConstants.use_agreement) {
            getStartupAdvert();//获取开机动画
            mHandler.sendEmptyMessageDelayed(1, 2250);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.act_splash;
    }

}
