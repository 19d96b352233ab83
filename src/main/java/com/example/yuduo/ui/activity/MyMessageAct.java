/*
 * Shows the current user's list of consultations in a RecyclerView wrapped by a LoadView that
 * switches between the list and an empty state. Every onResume attaches the adapter and then
 * fetches the list for the uid stored in SPUtils through MineImpl. A successful response is parsed
 * with FastJsonUtils, replaces the adapter data and picks the content or empty view. Tapping an
 * item clears its notice_num and opens MineZiXunDetailAct with that item's manag_id, while the
 * tv_to_zixun button opens MineToZiXunAct; mHolder, tvTitle and mContext are inherited from
 * BaseTitleActivity.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineZiXunBean;
import com.example.yuduo.model.bean.MineZiXunResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineZiXunAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MyMessageAct extends BaseTitleActivity {


    /**
     * Assigned by MyMessageAct_ViewBinding and holds the list, toggled between content and empty
     * view by the fetch callback.
     */
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    RecyclerView rvMineZiXun;
    /**
     * Created lazily on the first resume and kept, so later resumes reuse one adapter instead of
     * building a new one.
     */
    private MineZiXunAdapter mineZiXunAdapter;

    @Override
    public int bindLayout() {
        return R.layout.act_my_message;
    }

    @Override
    public void initView(Bundle instance, View root) {
        // Reuses a holder the base class may already have, and sets the empty image and text
        // before setHolder so the LoadView receives the configured holder.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(this);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history,"暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        tvTitle.setText("我的咨询");
    }

    @Override
    public void doBusiness() {

    }
    /**
     * The list is reloaded on every return to the foreground, so coming back from the detail or
     * new-consultation screen refreshes items and their notice counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs first so the adapter exists before the fetch callback calls setNewData on it.
        initMineZiXun();
        getMineZiXun();
    }

    private void getMineZiXun() {
        // Offline, only a toast is shown; no request is made and the screen keeps whatever it
        // showed before.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new MineImpl().mineTationList(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                MineZiXunResult mineZiXunResult = FastJsonUtils.getResult(result,MineZiXunResult.class);
                // A null parse result leaves the list and load view unchanged; only the success
                // callback is handled here.
                if(mineZiXunResult != null){
                    List<MineZiXunBean> list = mineZiXunResult.list;
                    if(list != null){
                        mineZiXunAdapter.setNewData(list);
                    }
                    // Example: 3 items replace the data and show content; an empty list replaces
                    // the data and shows the empty view; a null list keeps the old rows but still
                    // shows the empty view.
                    if(list !=null && list.size() > 0){
                        mLoadView.showContentView();
                    }else{
                        mLoadView.showEmptyView();
                    }
                }
            }
        });
    }

    private void initMineZiXun() {
        if(mineZiXunAdapter == null){
            mineZiXunAdapter = new MineZiXunAdapter(null);
        }
        // Called on every resume, so the adapter is reattached and the click listener replaced
        // each time.
        rvMineZiXun.setAdapter(mineZiXunAdapter);
        mineZiXunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An offline tap neither clears the badge nor opens the detail screen.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return ;
                }
                MineZiXunBean item = (MineZiXunBean) adapter.getItem(position);
                if (item != null) {
                    // Clears the unread count locally and redraws the list so the badge disappears
                    // at once; the next resume reloads the real value.
                    item.notice_num=0;
                    mineZiXunAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(mContext,MineZiXunDetailAct.class);
                    // Appending "" passes manag_id as a String extra whatever its field type.
                    intent.putExtra("manag_id",item.manag_id+"");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reached through the debounced listener that MyMessageAct_ViewBinding installs on
     * tv_to_zixun.
     */
    @OnClick({R.id.tv_to_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //咨询
            case R.id.tv_to_zixun:
                ActivityUtils.startActivity(MineToZiXunAct.class);
                break;
        }
    }
}
