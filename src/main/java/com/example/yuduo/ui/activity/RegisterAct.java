/*
 * Validates a phone number, verification code, password and agreement consent, then sends a
 * registration request; a separate button requests a verification code. onViewClicked stops every
 * action when the device is offline, then dispatches by view id to the agreement page, the
 * register path or the code path. A successful register stores user id, plain uid, token and login
 * state in SPUtils, posts a MyEvent and shows BindBabyDialog, whose callback opens ChoiceSexAct
 * and clears the activity stack. timeBtn is disabled while a code request is pending and
 * re-enabled on success, on error and on each validation failure.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.LoginBean;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.ui.dialog.AgreeAgreementDialog;
import com.example.yuduo.ui.dialog.BindBabyDialog;
import com.example.yuduo.utils.ClickUtil;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.TimeButton;

import org.greenrobot.eventbus.EventBus;

public class RegisterAct extends BaseTitleActivity {
    EditText edtPhone;
    EditText edtYzm;
    TimeButton timeBtn;
    EditText edtPwd;
    CheckBox rbAgreement;

    /**
     * Created on the first successful register and reused afterwards.
     */
    private BindBabyDialog bindBabyDialog;

    @Override
    public int bindLayout() {
        return R.layout.act_register;
    }


    @Override
    public void initView(Bundle savedInstanceState, View viewRoot) {
        tvTitle.setText("注册");

    }

    @Override
    public void doBusiness() {

    }

    /**
     * The connection check comes before the switch, so even the agreement link needs a network.
     */
    public void onViewClicked(View view) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(mContext, H5Act.class);
                intent.putExtra("pageType", 1);
                startActivity(intent);
                break;
            case R.id.tv_register:
                // Checks run in order, and the first failure shows its toast and returns without
                // any request.
                if (TextUtils.isEmpty(getText(edtPhone))) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }

                if (!RegexUtils.isMobileExact(getText(edtPhone))) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(getText(edtYzm))) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(getText(edtPwd))) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }

                // Accepts lengths 6 to 16 inclusive. Example: a 5-character password is rejected,
                // and a 16-character one passes.
                if (getText(edtPwd).length() < 6 || getText(edtPwd).length() > 16) {
                    ToastUtils.showShort("密码长度为6-16位");
                    return;
                }

                // With the box unchecked the agreement dialog is shown instead. Agreeing only
                // ticks the box and closes the dialog, so the user must tap register again.
                if (!rbAgreement.isChecked()) {
                    if (agreementDialog == null) {
                        agreementDialog = new AgreeAgreementDialog(RegisterAct.this);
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

                register();
                break;
            case R.id.timeBtn:
                // Disabled before validation; every early return below enables it again.
                timeBtn.setClickable(false);
                if (TextUtils.isEmpty(getText(edtPhone))) {
                    ToastUtils.showShort("请输入手机号");
                    timeBtn.setClickable(true);
                    return;
                }

                if (!RegexUtils.isMobileExact(getText(edtPhone))) {
                    ToastUtils.showShort("手机号格式不正确");
                    timeBtn.setClickable(true);
                    return;
                }

                // sendYzm runs only when isFastDoubleClick(300) returns true. Otherwise the button
                // is enabled again and nothing is sent.
                if (ClickUtil.isFastDoubleClick(300)) {
                    sendYzm();
                } else {
                    timeBtn.setClickable(true);
                }
                break;
        }
    }


    public void onViewCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_agreement:
                if (isChecked) {
                    rbAgreement.setChecked(true);
                } else {
                    rbAgreement.setChecked(false);
                }
                break;
            default:
        }
    }


    /**
     * Created on the first register tap with the box unchecked, then reused along with its
     * callback.
     */
    private AgreeAgreementDialog agreementDialog;


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void sendYzm() {
        showLoading();
        new LoginImpl().sendYzm(getText(edtPhone), "R").setOnCallBack(new OnCallBack() {
            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }

            @Override
            public void _onSuccess(String data, String msg) {
                ResBean resBean = FastJsonUtils.getResult(data, ResBean.class);
                // The code is matched case-insensitively against "OK"; any other result enables
                // the button again and shows the server message if one was parsed.
                if (resBean != null && "OK".equals(resBean.getCode().toUpperCase())) {
                    timeBtn.setClickable(true);
                    if (timeBtn.isClickable()) {
                        // Starts the countdown on the button.
                        timeBtn.start();
                    }
                    ToastUtils.showShort("验证码发送成功");
                } else {
                    timeBtn.setClickable(true);
                    if (resBean != null) {
                        ToastUtils.showShort(resBean.getMsg());
                    }
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                super._onError(throwable);
                // Lets the user retry after a failed request.
                timeBtn.setClickable(true);
            }
        });
    }


    /**
     * Sends phone, password and code in that order.
     */
    private void register() {
        showLoading();
        new LoginImpl().register(getText(edtPhone), getText(edtPwd), getText(edtYzm)).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                // Runs before parsing, so it takes effect even when loginBean is null.
                SPUtils.setLogoVisi("VISIBLE");
                LoginBean loginBean = FastJsonUtils.getResult(data, LoginBean.class);
                if (loginBean != null) {
                    // The user id, plain uid and token are saved before the login state is set to
                    // true.
                    SPUtils.setUid(loginBean.getUser_id());
                    SPUtils.setPlainUid(loginBean.getUid() + "");
                    SPUtils.setLoginToken(loginBean.getToken());
                    SPUtils.setLoginState(true);

                    MyEvent myEvent = new MyEvent();
                    myEvent.setCode(IntConstants.fragment_my);
                    // Posts a MyEvent with code fragment_my on the default EventBus.
                    EventBus.getDefault().post(myEvent);

                    // The dialog is built once, but the callback is set again on each success.
                    if (bindBabyDialog == null) {
                        bindBabyDialog = new BindBabyDialog(RegisterAct.this);
                    }
                    bindBabyDialog.setMyCallback(new BindBabyDialog.MyCallback() {
                        @Override
                        public void bindBaby() {
                            Intent intent = new Intent(mContext, ChoiceSexAct.class);
                            intent.putExtra("pageType", 1);
                            intent.putExtra("save_", "true");
                            intent.putExtra("isFinsh", "isFinsh");
                            startActivity(intent);

                            // Called after startActivity, so ChoiceSexAct is already requested
                            // when the existing activities are removed.
                            MyApp.removeAllActivity();
                        }
                    });
                    bindBabyDialog.showDialog();
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                super._onSuccessOther(data, msg);
                // Shows the server message for a non-success response.
                ToastUtils.showShort(msg);
            }
        });
    }
}
