/*
 * Shows a RecyclerView of MineBuyColumnBean rows and opens ColumnDetailAct for a tapped row,
 * passing that row's course_id as the "column_id" extra. initView sets up the adapter and click
 * handler, and doBusiness then runs getBuyColumn. getBuyColumn shows a no-network toast when
 * offline; otherwise it returns without touching the list.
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
import com.example.yuduo.model.bean.MineBuyColumnBean;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.MineBuyColumnAdapter;

/**
 * 我的-购买记录-知识专栏
 */
public class MineBuyColumnFrag extends BaseLazyFragment {

    /**
     * Must be set before initView runs, because initBuyColumn calls setAdapter on it right away.
     */
    RecyclerView rvMineBuyZhuanLan;

    private MineBuyColumnAdapter mineZhuanLanAdapter;


    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initBuyColumn();
    }

    /**
     * The bundle is attached with setArguments, so the framework can hand the same arguments back
     * when it re-creates this fragment.
     */
    public static MineBuyColumnFrag newInstance(Bundle bundle) {
        MineBuyColumnFrag instance = new MineBuyColumnFrag();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The null check keeps one adapter per fragment instance, so a rebuilt view gets the same
     * adapter and the rows it already holds.
     */
    private void initBuyColumn() {
        if (mineZhuanLanAdapter == null) {
            mineZhuanLanAdapter = new MineBuyColumnAdapter(null);
        }
        rvMineBuyZhuanLan.setAdapter(mineZhuanLanAdapter);
        mineZhuanLanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An offline tap shows a toast and opens nothing.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                MineBuyColumnBean item = (MineBuyColumnBean) adapter.getItem(position);
                // A null item is ignored, so the tap does nothing.
                if (item != null) {
                    Intent intent = new Intent(mContext, ColumnDetailAct.class);
                    // Appending "" turns course_id into text, e.g. 42 becomes "42", so the extra
                    // is always a String.
                    intent.putExtra("column_id", item.course_id + "");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getBuyColumn();
    }

    private void getBuyColumn() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
    }
}
