/*
 * Runs a phone-and-password sign-in screen. Every tap reaches onViewClicked, which checks the
 * network first and then does one of three things: opens another screen, starts a social login
 * through UMUtils, or validates the form and calls login(). The form check covers phone, password
 * length and agreement consent. On success, the parsed LoginBean is stored through SPUtils, a
 * MyEvent is posted on EventBus, and the activity stack is replaced by MainAct. onActivityResult
 * hands results to UMShareAPI so the social SDK gets its callbacks.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.LoginBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.ui.dialog.AgreeAgreementDialog;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.UMUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class LoginAct extends BaseTitleActivity {
    /**
     * These four views are filled in and later nulled by LoginAct_ViewBinding, so they cannot be
     * private.
     */
    EditText edtPhone;
    EditText edtPwd;
    LinearLayout linRoot;
    CheckBox rbAgreement;
    /**
     * Created on the first login attempt with the box unchecked, then reused for later attempts.
     */
    private AgreeAgreementDialog agreementDialog;
    private MyEvent myEvent;
    private PlayAudioEvent playAudioEvent;

    @Override
    public int bindLayout() {
        return R.layout.act_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("");
    }

    @Override
    public void doBusiness() {
    }

    public void onViewClicked(View view) {
        // This check runs before the switch, so with no network even the forget-password and
        // agreement links do nothing except show the toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            // 忘记密码
            case R.id.tv_forget_pwd:
                ActivityUtils.startActivity(ForgetPwdAct.class);
                break;
            // 注册
            case R.id.tv_register:
                ActivityUtils.startActivity(RegisterAct.class);
                // Finishing here means going back from the register screen does not return to this
                // login screen.
                finish();
                break;
            // 用户协议和隐私政策
            case R.id.tv_agreement:
                Intent intent = new Intent(mContext, H5Act.class);
                intent.putExtra("pageType", 1);
                startActivity(intent);
                break;
            // 登录
            case R.id.tv_login:
                // Checks run in order: phone empty, phone format, password empty, password length,
                // consent. The first failure shows a toast and returns before any request is sent.
                if (TextUtils.isEmpty(getText(edtPhone))) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                } else {
                    if (!RegexUtils.isMobileExact(getText(edtPhone))) {
                        ToastUtils.showShort("手机号格式不正确");
                        return;
                    }
                }
                if (TextUtils.isEmpty(getText(edtPwd))) {
                    ToastUtils.showShort("请输入密码");
                    return;
                } else {
                    // Length is counted in chars, so 5 is rejected, 6 and 16 pass, and 17 is
                    // rejected.
                    if (getText(edtPwd).length() < 6 || getText(edtPwd).length() > 16) {
                        ToastUtils.showShort("密码长度为6-16位");
                        return;
                    }
                }
                // agree() only ticks the box and closes the dialog. It does not log in, so the
                // user must tap login again.
                if (!rbAgreement.isChecked()) {
                    if (agreementDialog == null) {
                        agreementDialog = new AgreeAgreementDialog(LoginAct.this);
                        agreementDialog.setMyCallback(new AgreeAgreementDialog.MyCallback() {
                            @Override
                            public void agree() {
                                rbAgreement.setChecked(true);
                                agreementDialog.dismissDialog();
                            }
                        });
                    }
                    agreementDialog.showDialog();
                    return;
                }
                login();
                break;
            //微信
            case R.id.tv_wechat:
                // UMUtils.login gets the platform constant and a string code, "1" here and "2" for
                // QQ below.
                UMUtils.login(SHARE_MEDIA.WEIXIN, "1");
                break;
            //qq
            case R.id.tv_qq:
                UMUtils.login(SHARE_MEDIA.QQ, "2");
                break;
        }
    }

    /**
     * Only rb_agreement is handled, and rbAgreement is set to the state just reported.
     */
    public void onViewCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.rb_agreement:
                if (checked) {
                    rbAgreement.setChecked(true);
                } else {
                    rbAgreement.setChecked(false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, results from the external login screen would not reach
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 登陆
    private void login() {
        // The spinner stays up until _onFinished calls dismissLoading.
        showLoading();
        new LoginImpl().login(getText(edtPhone), getText(edtPwd))
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccessOther(String result, String msg) {
                        // Shows msg for responses that OnCallBack routes here instead of to
                        // _onSuccess.
                        super._onSuccessOther(result, msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccess(String result, String msg) {
                        LoginBean loginBean = FastJsonUtils.getResult(result, LoginBean.class);
                        // If parsing gives null, nothing is stored and the user stays on this
                        // screen with no message.
                        if (loginBean != null) {
                            SPUtils.setLogoVisi("VISIBLE");
                            SPUtils.setFirstLogin(loginBean.getIs_first());
                            SPUtils.setUid(loginBean.getUser_id());
                            // Appending "" turns the uid into a String for SPUtils.
                            SPUtils.setPlainUid(loginBean.getUid() + "");
                            SPUtils.setLoginToken(loginBean.getToken());
                            // The login flag is set only after the ids and token are saved.
                            SPUtils.setLoginState(true);
                            MyEvent event = new MyEvent();
                            // Posted before MainAct starts, so subscribers already alive, such as
                            // the fragment_my screen, can react to the login.
                            event.setCode(IntConstants.fragment_my);
                            EventBus.getDefault().post(event);
                            ActivityUtils.startActivity(MainAct.class);
                            // The transition is set on the activity that BaseActivity.getInstance
                            // returns, not explicitly on this one.
                            BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                            // Clears the tracked activities, then finishes this one, so back from
                            // MainAct does not reopen the login screen.
                            MyApp.removeAllActivity();
                            finish();

                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }
}
