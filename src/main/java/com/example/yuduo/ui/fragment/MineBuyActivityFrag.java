/*
 * Lists activities the user has bought and opens an activity's detail screen when a row is tapped
 * while online. initView puts the adapter and click listener on the bound RecyclerView. doBusiness
 * runs getBuyActivity, which shows the no-network toast when offline and does nothing else.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineBuyActivityBean;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.MineBuyActivityAdapter;

public class MineBuyActivityFrag extends BaseLazyFragment {

    RecyclerView rvMineBuyActivity;

    private MineBuyActivityAdapter mineBuyActivityAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initBuyActivity();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBuyActivityFrag newInstance(Bundle bundle) {
        MineBuyActivityFrag fragment = new MineBuyActivityFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBuyActivity() {
        // The adapter is created with null data once and reused if the view is recreated.
        if (mineBuyActivityAdapter == null) {
            mineBuyActivityAdapter = new MineBuyActivityAdapter(null);
        }
        rvMineBuyActivity.setAdapter(mineBuyActivityAdapter);
        mineBuyActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The connectivity check runs first, so an offline tap only shows the toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes MineBuyActivityBean rows. The item's course_id is sent as a
                // string under the activity_id key, and a null item skips the launch.
                MineBuyActivityBean item = (MineBuyActivityBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    intent.putExtra("activity_id", "" + item.course_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBuyActivity();
    }

    private void getBuyActivity() {
        // Shows the no-network toast when offline and makes no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
