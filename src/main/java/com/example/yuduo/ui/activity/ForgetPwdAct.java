/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code with timeBtn, then
 * submits the code and a new password. onViewClicked first checks the network, then validates the
 * fields that the tapped button needs. After that it calls either sendYzm or forgetPwd. Each of
 * those builds a LoginImpl request and handles the reply in an OnCallBack, and a successful reset
 * closes the screen.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.utils.ClickUtil;
import com.example.yuduo.views.TimeButton;

/**
 * @description 忘记密码
 */
public class ForgetPwdAct extends BaseTitleActivity {
  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.timeBtn)
  TimeButton timeBtn;
  @BindView(R.id.edt_yzm)
  EditText edtYzm;
  @BindView(R.id.edt_new_pwd)
  EditText edtNewPwd;

  @Override
  public int bindLayout() {
    return R.layout.act_forget_pwd;
  }

  @Override
  public void initView(Bundle savedInstanceState, View contentView) {
    tvTitle.setText("忘记密码");
  }

  @Override
  public void doBusiness() {

  }

  /**
   * Both buttons share this handler. The network check comes before any field check, so an offline
   * user sees only the network message.
   */
  @OnClick({R.id.timeBtn, R.id.tv_confirm})
  public void onViewClicked(View view) {
    if (!NetworkUtils.isConnected()) {
      ToastUtils.showShort(R.string.network_no_connect);
      return;
    }
    switch (view.getId()) {
      case R.id.timeBtn:
        if (TextUtils.isEmpty(getText(edtPhone))) {
          ToastUtils.showShort("请输入手机号");
          return;
        }
        if (!RegexUtils.isMobileExact(getText(edtPhone))) {
          ToastUtils.showShort("手机号格式不正确");
          return;
        }
        // The code is requested only when ClickUtil.isFastDoubleClick(300) returns true. The phone
        // checks above run on every tap either way.
        if (ClickUtil.isFastDoubleClick(300)) {
          sendYzm();
        }
        break;
      case R.id.tv_confirm:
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
        if (TextUtils.isEmpty(getText(edtNewPwd))) {
          ToastUtils.showShort("请输入新密码");
          return;
        }
        // Length is checked inclusively: 5 characters are rejected, while 6 and 16 are accepted.
        if (getText(edtNewPwd).length() < 6 || getText(edtNewPwd).length() > 16) {
          ToastUtils.showShort("密码长度为6-16位");
          return;
        }
        // The request is sent only after all five checks above have passed.
        forgetPwd();

        break;
    }
  }


  /**
   * @description 发送验证码
   */
  private void sendYzm() {
    // Sends the phone number with a fixed "Q" argument.
    new LoginImpl()
        .sendYzm(getText(edtPhone),"Q")
        .setOnCallBack(new OnCallBack() {
          @Override
          public void _onSuccess(String t, String msg) {
            ResBean resBean = FastJsonUtils.getResult(t, ResBean.class);
            // The reply code is upper-cased before the comparison, so "ok" or "Ok" also count as
            // success. If parsing yields null, no message is shown.
            if(resBean != null && "OK".equals(resBean.getCode().toUpperCase())){
              // The countdown is started only while timeBtn is clickable.
              if (timeBtn.isClickable()) {
                timeBtn.start();
              }
              ToastUtils.showShort("验证码发送成功");
            }else if (resBean != null) {
              ToastUtils.showShort(resBean.getMsg());
            }
          }

          @Override
          public void _onFinished() {
            super._onFinished();
            dismissLoading();
          }
        });
  }


  /**
   * @description 忘记密码
   */
  private void forgetPwd() {
    // Paired with dismissLoading in _onFinished, so the loading indicator is removed whichever way
    // the request ends.
    showLoading();
    new LoginImpl()
        .forgetPwd(getText(edtPhone), getText(edtYzm), getText(edtNewPwd))
        .setOnCallBack(new OnCallBack() {
          @Override
          public void _onSuccess(String t, String msg) {
            ToastUtils.showShort("密码修改成功，请重新登录");
            // Closes the screen after a successful reset.
            finish();
          }

          @Override
          public void _onSuccessOther(String t, String msg) {
            super._onSuccessOther(t, msg);
            // Non-success replies show the server's msg text to the user.
            ToastUtils.showShort(msg);
          }

          @Override
          public void _onError(Throwable e) {
            super._onError(e);
            // Errors are only logged under the "@@@" tag; the user gets no toast from this method.
            Log.e("@@@", e.toString());
          }

          @Override
          public void _onFinished() {
            super._onFinished();
            dismissLoading();
          }
        });
  }
}
