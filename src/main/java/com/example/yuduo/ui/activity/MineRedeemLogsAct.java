/*
 * Lists the records returned by MineImpl.mineRedeemList and opens a detail screen for a tapped
 * record, chosen by the record's type. initView sets the title and attaches an empty
 * MineRedeemLogAdapter with its click listener. doBusiness then requests the list for
 * SPUtils.getUid() and replaces the adapter data when the parsed result carries a list. Both the
 * load and every tap check connectivity first and show a toast instead when offline.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineRedeemLogsBean;
import com.example.yuduo.model.bean.MineRedeemLogsResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineRedeemLogAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

public class MineRedeemLogsAct extends BaseTitleActivity {


    /**
     * Must be assigned before initView runs, because initConversionRecord calls setAdapter on it
     * without a null check.
     */
    RecyclerView recyclerView;
    /**
     * Created in initConversionRecord; the success callback in getConversionRecord calls
     * setNewData on it without a null check, so it must exist before a response arrives.
     */
    private MineRedeemLogAdapter mineRedeemLogAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("兑换记录");
        initConversionRecord();
    }

    /**
     * The adapter starts with null data, so the list is empty until getConversionRecord fills it;
     * the null check keeps a later call from replacing an adapter that already holds items.
     */
    private void initConversionRecord() {
        if (mineRedeemLogAdapter == null) {
            mineRedeemLogAdapter = new MineRedeemLogAdapter(null);
        }
        recyclerView.setAdapter(mineRedeemLogAdapter);

        mineRedeemLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Checked on every tap, so an offline user gets the toast and no detail screen
                // opens.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                MineRedeemLogsBean bean = (MineRedeemLogsBean) adapter.getItem(position);
                // The tap is ignored when no bean is found at the position.
                if (bean != null) {
                    int type = bean.type;
                    // Each numeric type maps to one destination, which receives course_id turned
                    // into a String: course_id 15 becomes "15". A type with no case, such as 3,
                    // falls through and nothing happens.
                    switch (type){
                        case 1:
                            CourseDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        case 2:
                            ColumnDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        case 4:
                            ActivityDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        // Type 7 opens OpenVipAct without a course id, then finishes this screen
                        // and any open MineDuiHuanAct, so going back from OpenVipAct skips both.
                        case 7:
                            Intent intent = new Intent(mContext, OpenVipAct.class);
                            startActivity(intent);
                            finish();
                            ActivityUtils.finishActivity(MineDuiHuanAct.class);
                            break;
                        case 102:
                            // 听书
                            TingShuDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        case 103:
                            ElectronDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        case 105:
                            CollectionDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        // Types 201 and 202 open the same TingKanDetailAct.
                        case 201:
                            TingKanDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                        case 202:
                            TingKanDetailAct.startActivity(MineRedeemLogsAct.this,""+bean.course_id);
                            break;
                    }

                }

            }
        });
    }

    @Override
    public void doBusiness() {
        getConversionRecord();

    }

    /**
     * Only the success callback is handled here; when offline the request is not sent and the list
     * stays as it was.
     */
    private void getConversionRecord() {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new MineImpl()
                .mineRedeemList(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // The result and its list are both null-checked; if either is null, the
                        // adapter keeps the items it already shows.
                        MineRedeemLogsResult result = FastJsonUtils.getResult(data, MineRedeemLogsResult.class);
                        if (result != null) {
                            List<MineRedeemLogsBean> list = result.getList();
                            if (list != null) {
                                mineRedeemLogAdapter.setNewData(list);
                            }
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_redeem_logs;
    }
}
