/*
 * Lists articles the user has bought in a RecyclerView. initView installs the adapter and a tap
 * listener. An offline tap shows the no-network toast, and an online tap reads the item without
 * opening any screen. doBusiness runs getBuyArticle, whose only effect is the same offline toast.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineBuyArticleBean;
import com.example.yuduo.ui.adapter.MineBuyArticleAdapter;

public class MineBuyArticleFrag extends BaseLazyFragment {

    RecyclerView rvMineBuyArticle;

    private MineBuyArticleAdapter mineArticleAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initBuyArticle();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBuyArticleFrag newInstance(Bundle bundle) {
        MineBuyArticleFrag fragment = new MineBuyArticleFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBuyArticle() {
        // The adapter is built with null data on first setup only and reused when the view is
        // recreated.
        if (mineArticleAdapter == null) {
            mineArticleAdapter = new MineBuyArticleAdapter(null);
        }
        rvMineBuyArticle.setAdapter(mineArticleAdapter);
        mineArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Connectivity is checked before the item is read, so an offline tap only shows
                // the toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes every row in the adapter is a MineBuyArticleBean.
                MineBuyArticleBean item = (MineBuyArticleBean) adapter.getItem(position);
            }
        });
    }

    @Override
    public void doBusiness() {
        getBuyArticle();
    }

    private void getBuyArticle() {
        // Shows the no-network toast when offline and makes no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
