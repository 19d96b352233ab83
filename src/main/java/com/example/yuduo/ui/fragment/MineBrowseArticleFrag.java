/*
 * Lists articles the user has browsed in a RecyclerView. initView installs the adapter and a tap
 * listener. A tap while offline shows the no-network toast, and a tap while online reads the
 * tapped item without opening any screen. doBusiness runs getBrowseArticle, whose only effect is
 * that same offline toast.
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
import com.example.yuduo.model.bean.MineBrowseArticleBean;
import com.example.yuduo.ui.adapter.MineBrowseArticleAdapter;

public class MineBrowseArticleFrag extends BaseLazyFragment {

    RecyclerView rvMineLiuLanArticle;

    private MineBrowseArticleAdapter mineArticleAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initBrowseArticle();
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    public static MineBrowseArticleFrag newInstance(Bundle bundle) {
        MineBrowseArticleFrag fragment = new MineBrowseArticleFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBrowseArticle() {
        // Built once with null data and reused when the view is recreated.
        if (mineArticleAdapter == null) {
            mineArticleAdapter = new MineBrowseArticleAdapter(null);
        }
        rvMineLiuLanArticle.setAdapter(mineArticleAdapter);
        mineArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The offline check comes before the item lookup, so an offline tap only shows the
                // toast.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The cast assumes every row in the adapter is a MineBrowseArticleBean.
                MineBrowseArticleBean item = (MineBrowseArticleBean) adapter.getItem(position);
            }
        });
    }

    @Override
    public void doBusiness() {
        getBrowseArticle();
    }

    private void getBrowseArticle() {
        // Shows the no-network toast when offline and makes no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
        }
    }
}
