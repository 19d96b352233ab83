/*
 * Takes a redemption code from the user, submits it through MineImpl and shows the returned status
 * in a DuiHuanResultDialog. The title bar's right button opens MineRedeemLogsAct. Both clicks
 * arrive through onViewClicked, which the binding class wires up.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.DuiHuanResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.dialog.DuiHuanResultDialog;
import com.example.yuduo.utils.SPUtils;

/**
 * @Describe 使用兑换码
 */
public class MineDuiHuanAct extends BaseTitleActivity {

    EditText editDuiHuanCode;

    @Override
    public int bindLayout() {
        return R.layout.act_mine_dui_huan;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("使用兑换码");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("兑换记录");
        setRightTextColor999();
    }

    @Override
    public void doBusiness() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                ActivityUtils.startActivity(MineRedeemLogsAct.class);
                break;
            case R.id.tv_liJi_duiHuan:
                redeemCode();
                break;
        }
    }

    /**
     * Created on first use and then reused, so repeated redemptions update one dialog.
     */
    private DuiHuanResultDialog resultDialog;

    private void showResultDialog(int status) {
        if (resultDialog == null) {
            resultDialog = new DuiHuanResultDialog(mContext);
        }
        resultDialog.setType(status);
        resultDialog.showDialog();
    }

    /**
     * Checks run in order: a blank or whitespace-only code shows one toast, no network shows
     * another. Only then is the request sent with the user id, the code and the device id.
     */
    private void redeemCode() {
        String code = editDuiHuanCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("兑换码不能为空");
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        new MineImpl().mineRedeemCode(SPUtils.getUid(), code, DeviceUtils.getUniqueDeviceId())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String response, String message) {
                        // When getResult returns null, no dialog is shown.
                        DuiHuanResult duiHuanResult = FastJsonUtils.getResult(response, DuiHuanResult.class);
                        if (duiHuanResult != null) {
                            int status = duiHuanResult.getStatus();
                            showResultDialog(status);
                        }
                    }

                    @Override
                    public void _onSuccessOther(String response, String message) {
                        super._onSuccessOther(response, message);
                        ToastUtils.showShort(message);
                    }
                });
    }

}
