/*
 * Shows a RecyclerView backed by LiveRecListAdapter and opens LiveDetailAct for a tapped item,
 * passing its live_id as the "ids" extra. The adapter starts with null data. doBusiness runs
 * getMineZhiBo, which checks connectivity and shows a toast when offline.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.LiveListBean;
import com.example.yuduo.ui.adapter.LiveRecListAdapter;

public class MineZhiBoAct extends BaseTitleActivity {


    /**
     * Must be assigned before initView, which calls setAdapter on it directly.
     */
    RecyclerView rvMineZhiBo;
    private LiveRecListAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("我的微课");
        initMineZhiBo();
    }

    private void initMineZhiBo() {
        // An adapter that already exists is reused, so running the setup again keeps its items.
        if (mAdapter == null) {
            mAdapter = new LiveRecListAdapter(null);
        }
        rvMineZhiBo.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap checks connectivity first; when offline, no detail screen opens.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                LiveListBean bean = (LiveListBean) adapter.getItem(position);
                // The tap is ignored when no bean is found at the position.
                if (bean != null) {
                    Intent intent = new Intent(mContext, LiveDetailAct.class);
                    intent.putExtra("ids", bean.live_id);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void doBusiness() {
        getMineZhiBo();
    }

    private void getMineZhiBo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }
}
