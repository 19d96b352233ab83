/*
 * Shows the user's gift-giving records in a list with a load-state view. initView sets up the
 * empty-state placeholder and the adapter before doBusiness fetches the records, so the adapter
 * and mLoadView must exist by the time the network callback fills them. Tapping a row opens the
 * detail screen for that record's course. Both the fetch and the tap stop with a toast when there
 * is no network.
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
import com.example.yuduo.model.bean.MineGiveBean;
import com.example.yuduo.model.bean.MineGiveBeanResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineGiveAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.UserInfoUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

import java.util.List;

import butterknife.BindView;

public class MineNoGiveFrag extends BaseLazyFragment {
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    RecyclerView rvNoGive;
    private MineGiveAdapter mineGiveAdapter;
    private Intent intent;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // The holder is created once and reused when the view is rebuilt, but the empty-state
        // image and text are set on every call.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂时没有赠送记录哦~");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        initNoGive();
    }

    public static MineNoGiveFrag newInstance(Bundle bundle) {
        MineNoGiveFrag fragment = new MineNoGiveFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initNoGive() {

        // The adapter is built only once, with mode 1 and no rows, so its rows survive if initView
        // runs again; it is reattached to the new RecyclerView each time.
        if (mineGiveAdapter == null) {
            mineGiveAdapter = new MineGiveAdapter(null, Integer.parseInt("1"));
        }
        rvNoGive.setAdapter(mineGiveAdapter);
        // The current user's stored name and avatar are handed to the adapter as plain fields
        // before any rows arrive.
        mineGiveAdapter.name = UserInfoUtils.getInstans(getActivity()).getString("USERNAME");
        mineGiveAdapter.image = UserInfoUtils.getInstans(getActivity()).getString("USERIMAGE");
        mineGiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // The row's bean supplies both the jump type and the course id, and the id is
                // turned into a string for bannerDetailJump.
                MineGiveBean bean = (MineGiveBean) adapter.getItem(position);
                if (bean != null) {
                    ActivityUtils.bannerDetailJump(mContext, bean.type, bean.course_id + "");

                }
            }

        });


    }

    @Override
    public void doBusiness() {
        getNoGive();
    }

    private void getNoGive() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // Requests the records for the stored uid with the fixed argument "1". Only the success
        // path is handled, so a failed request leaves the list and load view as they were.
        new MineImpl().mineGiveRecord(SPUtils.getUid(), "1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        MineGiveBeanResult giveBeanResult = FastJsonUtils.getResult(result, MineGiveBeanResult.class);
                        if (giveBeanResult != null) {
                            List<MineGiveBean> list = giveBeanResult.list;
                            // A null list keeps the old rows but still falls through to the empty
                            // view below, while an empty list replaces the rows and also shows the
                            // empty view.
                            if (list != null) {
                                mineGiveAdapter.setNewData(list);
                            }
                            if (list != null && list.size()>0){
                                mLoadView.showContentView();
                            }else {
                                mLoadView.showEmptyView();
                            }

                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_no_give;
    }

}
