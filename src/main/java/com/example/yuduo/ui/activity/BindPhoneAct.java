/*
 * Binds a phone number to an account reached through a social login, then signs the user in.
 * initView reads social_type and social_id from the launching intent. onViewClicked checks the
 * network and validates input, then either requests a code through sendYzm or submits through
 * bindPhone. Both requests go through LoginImpl and report back through OnCallBack, and each
 * dismisses the loading indicator in _onFinished. A successful bind stores the returned user id,
 * token and login flag in SPUtils, posts a MyEvent, and opens MainAct or ChoiceSexAct depending on
 * the server's is_body_info.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.BindPhoneBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.TimeButton;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneAct extends BaseTitleActivity {


    EditText edtPhone;
    EditText edtYzm;
    TimeButton timeBtn;
    EditText edtNewPwd;

    /**
     * Set in initView from the intent extras and passed unchanged to LoginImpl.bindPhone with
     * social_id; either is null if the extra was not supplied.
     */
    private String social_type;
    private String social_id;
    private boolean is_body_info;
    private boolean isRegister = false;

    LinearLayout ll;


    @Override
    public int bindLayout() {
        return R.layout.act_bind_phone;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        is_body_info = getIntent().getBooleanExtra("is_body_info", false);
        social_type = getIntent().getStringExtra("social_type");
        social_id = getIntent().getStringExtra("social_id");
        tvTitle.setText("绑定手机号");
    }


    /**
     * Handles both timeBtn and tv_confirm through BindPhoneAct_ViewBinding; the connectivity check
     * runs first, so with no network neither button validates or sends anything.
     */
    public void onViewClicked(View v) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (v.getId()) {
            case R.id.timeBtn:
                if (TextUtils.isEmpty(getText(edtPhone))) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!RegexUtils.isMobileExact(getText(edtPhone))) {
                    ToastUtils.showShort("手机号格式不正确");
                } else {
                    sendYzm();
                }
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(getText(edtPhone))) {
                    ToastUtils.showShort("请输入手机号");
                } else if (TextUtils.isEmpty(getText(edtYzm))) {
                    ToastUtils.showShort("请输入验证码");
                } else if (TextUtils.isEmpty(getText(edtNewPwd))) {
                    ToastUtils.showShort("请输入新密码");
                } else if (getText(edtNewPwd).length() < 6 || getText(edtNewPwd).length() > 16) {
                    ToastUtils.showShort("密码长度为6-16位");
                } else {
                    bindPhone();
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendYzm() {
        new LoginImpl().sendYzm(getText(edtPhone), "R")
                .setOnCallBack(new OnCallBack() {

                    @Override
                    public void _onSuccess(String result, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(result, ResBean.class);
                        // The code is uppercased before comparing, so "ok" also counts as success;
                        // a non-null bean with any other code shows its msg, and a null bean shows
                        // nothing.
                        if (resBean != null && "OK".equals(resBean.getCode().toUpperCase())) {
                            if (timeBtn.isClickable()) {
                                timeBtn.start();
                            }
                            ToastUtils.showShort("验证码发送成功");
                        } else if (resBean != null)
                            ToastUtils.showShort(resBean.getMsg());
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }


    private void bindPhone() {
        showLoading();
        new LoginImpl().bindPhone(getText(edtPhone), getText(edtNewPwd), getText(edtYzm), social_type, social_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        BindPhoneBean resBean = FastJsonUtils.getResult(result, BindPhoneBean.class);
                        // If the result does not parse into a BindPhoneBean, nothing is stored and
                        // the user stays on this screen.
                        if (resBean != null) {
                            // The uid, token and login flag are written before the event is
                            // posted, so a subscriber that reads SPUtils on receipt sees the new
                            // login.
                            SPUtils.setUid(resBean.getUser_id());
                            SPUtils.setLoginToken(resBean.getToken());
                            SPUtils.setLoginState(true);
                            MyEvent myEvent = new MyEvent();
                            myEvent.setCode(IntConstants.fragment_my);
                            EventBus.getDefault().post(myEvent);
                            // The branch follows is_body_info in the server response: 1 goes to
                            // MainAct, any other value goes to ChoiceSexAct with pageType 1 and
                            // save_ as the string "true".
                            if (resBean.getIs_body_info() == 1) {
                                ActivityUtils.startActivity(MainAct.class);
                                // overridePendingTransition must follow startActivity to apply the
                                // welcome animations to that transition; it is called on
                                // BaseActivity.getInstance() rather than on this activity.
                                BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                                MyApp.removeAllActivity();
                            } else {
                                Intent intent = new Intent(BaseActivity.getInstance(), ChoiceSexAct.class);
                                intent.putExtra("pageType", 1);
                                intent.putExtra("save_", "true");
                                BaseActivity.getInstance().startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        // For non-success responses, msg is shown as the message.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }


}
