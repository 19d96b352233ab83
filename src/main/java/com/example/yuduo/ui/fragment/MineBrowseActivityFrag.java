/*
 * Lists activities the user has browsed and opens an activity's detail screen when a row is tapped
 * while the device is online. initView puts the adapter and click listener on the bound
 * RecyclerView. doBusiness then runs getLiuLanActivity, which shows the no-network toast when
 * offline and otherwise does nothing.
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
import com.example.yuduo.model.bean.MineBrowseActivityBean;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.MineBrowseActivityAdapter;

public class MineBrowseActivityFrag extends BaseLazyFragment {

    RecyclerView rvMineLiuLanActivity;

    private MineBrowseActivityAdapter mineBrowseActivityAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initLiuLanActivity();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBrowseActivityFrag newInstance(Bundle bundle) {
        MineBrowseActivityFrag fragment = new MineBrowseActivityFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initLiuLanActivity() {
        // The adapter is built with null data only on first setup, so a recreated view reuses it
        // along with its rows.
        if (mineBrowseActivityAdapter == null) {
            mineBrowseActivityAdapter = new MineBrowseActivityAdapter(null);
        }
        rvMineLiuLanActivity.setAdapter(mineBrowseActivityAdapter);
        mineBrowseActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Connectivity is checked before anything else, so an offline tap shows the toast
                // and never reads the item.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes the adapter holds MineBrowseActivityBean rows. If no item comes
                // back, the null check skips the launch; otherwise browse_id is passed as a string
                // under the activity_id key.
                MineBrowseActivityBean item = (MineBrowseActivityBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    intent.putExtra("activity_id", "" + item.browse_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getLiuLanActivity();
    }

    private void getLiuLanActivity() {
        // Shows the no-network toast when offline, and makes no request either way.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
