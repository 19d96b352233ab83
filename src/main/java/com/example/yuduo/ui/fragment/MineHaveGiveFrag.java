/*
 * Shows the current user's gift records in a list, with an empty-state view when there are none.
 * initView prepares the LoadView holder and the adapter. doBusiness then fetches records for
 * SPUtils.getUid() with the argument "2", and the success callback swaps the adapter's rows and
 * picks the content or empty view. Tapping a row opens a detail screen through
 * ActivityUtils.bannerDetailJump using that row's type and course id. Both the fetch and the tap
 * stop with a toast when the device is offline.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.MineGiveBean;
import com.example.yuduo.model.bean.MineGiveBeanResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineGiveAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

import java.util.List;

public class MineHaveGiveFrag extends BaseLazyFragment {

    @BindView(R.id.m_load_view)
    LoadView mLoadView;

    private MineGiveAdapter mineGiveAdapter;
    private Intent intent;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Reuses the inherited holder if one already exists, so only the empty-state image and
        // text are applied again each time the view is built.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有赠送记录哦~");
        // The holder is attached only when the LoadView field is set, so the later
        // showContentView/showEmptyView calls use this empty-state content.
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        initHaveGive();
    }

    @BindView(R.id.recyclerView)
    RecyclerView rvHaveGive;

    public static MineHaveGiveFrag newInstance(Bundle args) {
        MineHaveGiveFrag fragment = new MineHaveGiveFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private void initHaveGive() {
        // The adapter is built once with no data and kept across view rebuilds; getHaveGive's
        // callback fills it later, so this must run before that response arrives.
        if (mineGiveAdapter == null) {
            mineGiveAdapter = new MineGiveAdapter(null, Integer.parseInt("2"));
        }
        rvHaveGive.setAdapter(mineGiveAdapter);
        mineGiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked on every tap, so an offline tap shows a toast and navigates nowhere.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                MineGiveBean beanMore = (MineGiveBean) adapter.getItem(position);
                if (beanMore != null) {
                    // course_id is concatenated with an empty string because bannerDetailJump
                    // takes the id as text.
                    ActivityUtils.bannerDetailJump(mContext, beanMore.type, "" + beanMore.course_id);
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_no_give;
    }

    @Override
    public void doBusiness() {
        getHaveGive();
    }

    private void getHaveGive() {
        // When offline, no request is sent and the load view keeps whatever state it already had.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new MineImpl().mineGiveRecord(SPUtils.getUid(), "2")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        MineGiveBeanResult beanResult = FastJsonUtils.getResult(result, MineGiveBeanResult.class);
                        // A null parse result changes nothing on screen.
                        if (beanResult != null) {
                            List<MineGiveBean> dataList = beanResult.list;
                            // A null list leaves the old rows in the adapter but still falls to
                            // showEmptyView below. An empty list clears the rows and also shows
                            // the empty view. A list of 3 items sets 3 rows and shows the content
                            // view.
                            if (dataList != null) {
                                mineGiveAdapter.setNewData(dataList);
                            }
                            if (dataList != null && dataList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }
                });
    }
}
