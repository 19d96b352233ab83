/*
 * Lists columns the user has browsed and opens a column's detail screen when a row is tapped while
 * online. initView puts the adapter and click listener on the bound RecyclerView. doBusiness runs
 * getBrowseColumn, which shows the no-network toast when offline and does nothing else.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineBrowseColumnBean;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.MineBrowseColumnAdapter;

public class MineBrowseColumnFrag extends BaseLazyFragment {

    RecyclerView rvMineLiuLanZhuanLan;
    Unbinder unbinder;

    private MineBrowseColumnAdapter mineBrowseColumnAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initBrowseColumn();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBrowseColumnFrag newInstance(Bundle bundle) {
        MineBrowseColumnFrag fragment = new MineBrowseColumnFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBrowseColumn() {
        // The adapter is created with null data only the first time and is reused if the view is
        // recreated.
        if (mineBrowseColumnAdapter == null) {
            mineBrowseColumnAdapter = new MineBrowseColumnAdapter(null);
        }
        rvMineLiuLanZhuanLan.setAdapter(mineBrowseColumnAdapter);
        mineBrowseColumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The connectivity check runs first, so an offline tap shows the toast and never
                // reads the item.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes MineBrowseColumnBean rows. browse_id is passed as a string
                // under the column_id key, and the launch is skipped when no item comes back.
                MineBrowseColumnBean item = (MineBrowseColumnBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ColumnDetailAct.class);
                    intent.putExtra("column_id", "" + item.browse_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBrowseColumn();
    }

    private void getBrowseColumn() {
        // Shows the no-network toast when offline and makes no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
