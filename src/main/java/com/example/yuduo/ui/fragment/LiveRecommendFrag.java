/*
 * Requests the live list through HomeImpl.liveLists, drops the entry whose live_id equals the
 * "live_id" argument, and shows the rest in a LiveRecListAdapter whose taps open LiveDetailAct.
 * initView reads the argument and wires the adapter and its click handler; doBusiness then starts
 * the request, and its success callback fills that same adapter.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.LiveListBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.LiveDetailAct;
import com.example.yuduo.ui.adapter.LiveRecListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关推荐: the second page of LiveDetailAct. Lists the other lives (liveLists without the one whose
 * live_id came in the "live_id" argument); a tap opens that live's detail.
 */
public class LiveRecommendFrag extends BaseLazyFragment {

    /**
     * Read once in initView; when null or empty, no entry is filtered out of the list.
     */
    private String liveId;
    private LiveRecListAdapter mAdapter;

    public static LiveRecommendFrag newInstance(Bundle bundle) {
        LiveRecommendFrag fragment = new LiveRecommendFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.include_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (getArguments() != null) {
            liveId = getArguments().getString("live_id");
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        // Kept when initView runs again on the same instance, so items already loaded stay in the
        // list.
        if (mAdapter == null) {
            mAdapter = new LiveRecListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a connection the tap only shows a toast and no screen is opened.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                LiveListBean bean = (LiveListBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(mContext, LiveDetailAct.class);
                    // Passed under the "ids" extra key, not the "live_id" key this fragment itself
                    // receives.
                    intent.putExtra("ids", bean.live_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getLiveList();
    }

    private void getLiveList() {
        // Offline, no request is made and the list keeps whatever it showed before.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new HomeImpl().liveLists().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                List<LiveListBean> beans = FastJsonUtils.getResultList(json, LiveListBean.class);
                // A null parse result returns without touching the adapter or showing the empty
                // view.
                if (beans == null) {
                    return;
                }
                List<LiveListBean> others = new ArrayList<>();
                for (LiveListBean bean : beans) {
                    // Example: liveId "7" with entries 5, 7 and 9 keeps 5 and 9; an empty liveId
                    // keeps all three. An entry with a null live_id is kept, since equals(null) is
                    // false.
                    if (TextUtils.isEmpty(liveId) || !liveId.equals(bean.live_id)) {
                        others.add(bean);
                    }
                }
                // Also empty when the only live returned is the one being viewed.
                if (others.isEmpty()) {
                    showEmptyView(mAdapter, "暂无相关推荐");
                } else {
                    mAdapter.setNewData(others);
                }
            }
        });
    }
}
