/*
 * Shows the signed-in user's account balance and a list of their spending records. initView sets a
 * transparent, light-mode status bar and attaches an empty adapter to the record list. doBusiness
 * then sends two independent requests keyed by SPUtils.getUid(), one for the balance and one for
 * the records. Each success callback parses the JSON result and updates the screen, while failures
 * are only logged. The back icon closes the screen.
 */
package com.example.yuduo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.MineBalanceBean;
import com.example.yuduo.model.bean.MineUmptionLogsBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineXiaoFeiRecordAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的余额
 */
public class MineBalanceAct extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rel_chong_zhi)
    RelativeLayout relChongZhi;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.rv_mine_balance)
    RecyclerView rv_mine_balance;
    /**
     * The records callback calls setNewData on this adapter, so initMineXiaoFei must have created
     * and attached it before that response arrives.
     */
    private MineXiaoFeiRecordAdapter mineXiaoFeiRecordAdapter;

    /**
     * Stays 0 until a balance response parses successfully, then holds the balance as an int.
     */
    private int mBalance = 0;//余额数量





    @Override
    public int bindLayout() {
        return R.layout.act_mine_balance;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        initMineXiaoFei();
    }

    private void initMineXiaoFei() {
        if (mineXiaoFeiRecordAdapter == null){
            // Starting with null data leaves the list empty until the records response replaces
            // it.
            mineXiaoFeiRecordAdapter = new MineXiaoFeiRecordAdapter(null);
        }
        rv_mine_balance.setAdapter(mineXiaoFeiRecordAdapter);
        mineXiaoFeiRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void doBusiness() {
        // Neither request waits for the other, so the balance and the record list can fill in
        // either order.
        getMineBalance();
        getMineXiaoFeiRecord();

    }

    private void getMineXiaoFeiRecord() {

        new MineImpl()
                .mineUmptionLogs(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String call_message) {
                        List<MineUmptionLogsBean> list = FastJsonUtils.getResultList(result,MineUmptionLogsBean.class);
                        // Logs the parsed record count, reporting 0 when parsing returned null.
                        Log.e("TAG", "请求出来的消费记录："+(list == null ? 0 : list.size()));
                        // A null list leaves the adapter's current rows in place, but an empty
                        // list still replaces them.
                        if (list != null){
                            mineXiaoFeiRecordAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        Log.e("TAG", "请求消费记录失败："+e.getMessage()+"---"+e);
                    }
                });
    }

    /**
     * 获取余额
     */
    private void getMineBalance() {

        new MineImpl().mineBalance(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String call_message) {
                        MineBalanceBean moneyBean = FastJsonUtils.getResult(result, MineBalanceBean.class);

                        if (moneyBean != null){
                            // parseInt needs the balance text to be a whole number: for "25"
                            // mBalance becomes 25 and "25" is shown as is, while text such as
                            // "25.50" would throw NumberFormatException before the text view is
                            // updated.
                            mBalance = Integer.parseInt(moneyBean.balance);
                            tvShowMoney.setText(moneyBean.balance);
                        }

                    }

                    @Override
                    public void _onError(Throwable e) {
                        Log.e("TAG", "请求余额失败："+e.getMessage()+"---"+e);
                    }
                });
    }

    /**
     * Only iv_back is listed in the annotation, so it is the only id that can reach this switch.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
