/*
 * Shows the account balance passed in by the caller and lets the user pick one of six fixed top-up
 * amounts, which it sends to MineImpl.mineConfigPrice. The RadioGroup listener set in doBusiness
 * writes mSelectonMoney, and queRenPay reads it when the confirm button is pressed. onViewClicked
 * is the entry point for the back and confirm clicks.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.MineConfigPriceBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;

//我的账户（账户余额，我要充值）
public class MineAccountAct extends BaseActivity {

    ImageView ivBack;
    RadioButton rbtnSix;
    RadioButton rbtnThreeSix;
    RadioButton rbtnOneZeroEight;
    RadioButton rbtnTwoZeroEight;
    RadioButton rbtnThreeZeroEight;
    RadioButton rbtnFourZeroEight;
    RadioGroup rgroupAccount;
    TextView tvAccountSelfChongZhiState;
    Button btnQueRenPay;
    TextView mineYuDian;
    //余额
    private int mBalance;
    //点击的金额
    private int mSelectonMoney = 0;


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //余额
        mBalance = getIntent().getIntExtra("mBalance", 0);
        // The "mBalance" extra defaults to 0 when it is absent, so the label then shows 0 followed
        // by the unit.
        mineYuDian.setText(mBalance + "育点");
    }

    @Override
    public void doBusiness() {
        //RadionGroup点击事件
        rgroupAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ToastUtils.showShort("选中的ID：" + checkedId);
                // Maps each button id to its amount, which is 6, 36, 108, 208, 308 or 408; an id
                // outside these six leaves mSelectonMoney at its previous value.
                switch (checkedId) {
                    case R.id.rbtn_six:
                        mSelectonMoney = 6;
                        rgroupAccount.check(R.id.rbtn_six);
                        break;
                    case R.id.rbtn_three_six:
                        mSelectonMoney = 36;
                        rgroupAccount.check(R.id.rbtn_three_six);
                        break;
                    case R.id.rbtn_one_zero_eight:
                        mSelectonMoney = 108;
                        rgroupAccount.check(R.id.rbtn_one_zero_eight);
                        break;
                    case R.id.rbtn_two_zero_eight:
                        mSelectonMoney = 208;
                        rgroupAccount.check(R.id.rbtn_two_zero_eight);
                        break;
                    case R.id.rbtn_three_zero_eight:
                        mSelectonMoney = 308;
                        rgroupAccount.check(R.id.rbtn_three_zero_eight);
                        break;
                    case R.id.rbtn_four_zero_eight:
                        mSelectonMoney = 408;
                        rgroupAccount.check(R.id.rbtn_four_zero_eight);
                        break;
                }
                rgroupAccount.check(checkedId);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_account;

    }

    /**
     * Receives the clicks wired to iv_back and btn_que_ren_pay; any other id falls through to
     * default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_que_ren_pay:
                queRenPay();
                break;
            default:
                break;
        }
    }

    //充值接口
    private void queRenPay() {
        // The amount is sent as a decimal string; if no button has been chosen yet, mSelectonMoney
        // is still 0, so "0" is sent.
        new MineImpl()
                .mineConfigPrice(mSelectonMoney + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String message) {
                        MineConfigPriceBean mineConfigPriceBean = FastJsonUtils.getResult(data, MineConfigPriceBean.class);
                        // Shows pay_price from the parsed reply. The balance label is then rebuilt
                        // from the mBalance read at start-up, and mBalance itself is not updated
                        // by a top-up.
                        ToastUtils.showShort("你已充值" + mineConfigPriceBean.pay_price);
                        //充值后更改余额
                        mineYuDian.setText(mBalance + mineConfigPriceBean.pay_price + "育点");
                    }
                });

    }
}
