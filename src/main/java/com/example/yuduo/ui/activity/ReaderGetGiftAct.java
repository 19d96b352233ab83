/*
 * Collects a recipient's name, phone, address and a note for a reading-club gift, checks them in
 * order, and submits them with the user id and the reader id from the caller. The confirm button
 * reaches onViewClicked, which runs requestGetGift. Only when every check passes does requestData
 * send the request. On success the server's message is shown and the screen closes.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
import com.example.yuduo.utils.SPUtils;

/**
 * describe：读书会申请领取奖品
 */
public class ReaderGetGiftAct extends BaseTitleActivity {
    LinearLayout llName;
    LinearLayout llPhone;
    LinearLayout llAddress;
    LinearLayout llInfo;
    TextView requireName;
    TextView requirePhone;
    TextView requireAddress;
    TextView requireInfo;

    EditText etName;
    EditText etPhone;
    EditText etAddress;
    EditText etInfo;
    RadiusTextView tvConfirm;
    LinearLayout linRoot;

    private OneBtnDialog successDialog;//报名成功弹窗
    private String reader_id;
    private Intent intent;

    @Override
    public int bindLayout() {
        return R.layout.act_reader_get_gift;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("领取礼品");
        // reader_id comes from the starting Intent under the key reader_id; if the caller omits
        // it, the field stays null and is passed to the request as null.
        reader_id = getIntent().getStringExtra("reader_id");
        tvConfirm.setText("领取礼品");
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Only tv_confirm is handled; any other id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://领取礼品
                requestGetGift();
                break;
        }
    }

    /**
     * describe：领取信息校验
     */
    private void requestGetGift() {
        // Checks stop at the first failure and show one toast, so the user sees problems one at a
        // time: name, phone, phone format, address, note. isEmpty does not trim, so a field
        // holding only spaces passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        }
        // The format check runs only after the emptiness check, so an empty phone gets the prompt
        // to enter a number rather than the format message.
        if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入您的地址");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastUtils.showShort("请输入备注信息");
            return;
        }
        requestData();
    }

    /**
     * describe：领取礼品请求
     */
    private void requestData() {
        // The callback overrides only _onSuccess, so on failure the form keeps its values and the
        // screen stays open, with any further handling left to OnCallBack's defaults.
        new ReaderImpl().getGift(
                SPUtils.getUid(),
                getText(etName),
                getText(etPhone),
                getText(etAddress),
                getText(etInfo),
                reader_id
        ).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                // The toast shows the server's msg rather than a fixed string, and finish ends
                // this activity without setting a result.
                ToastUtils.showShort(msg);
                ReaderGetGiftAct.this.finish();
            }
        });
    }

    private void showSuccess() {
        tvConfirm.setEnabled(false);
        tvConfirm.setText("已报名");
        successDialog = new OneBtnDialog(mContext);
        successDialog.setText("已成功报名");
        successDialog.setMyCallback(new OneBtnDialog.MyCallback() {
            @Override
            public void okBtn() {
                successDialog.dismissDialog();
                finish();
            }
        });
        successDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
