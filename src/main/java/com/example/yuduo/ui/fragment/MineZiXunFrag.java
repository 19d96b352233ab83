/*
 * Loads the current user's list from MineImpl().mineTationList, parses it into MineZiXunResult and
 * shows its list in the RecyclerView through MineZiXunAdapter. Tapping a row zeroes that item's
 * notice_num, redraws the list and opens MineZiXunDetailAct with the item's manag_id. The fragment
 * registers with EventBus in initView and unregisters in onDestroy, and a MyEvent with code
 * consultation_list runs the same fetch again. initMineZiXun calls setAdapter on rvMineZiXun, so
 * that field must already be bound when initView runs.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineZiXunBean;
import com.example.yuduo.model.bean.MineZiXunResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.activity.MineToZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.adapter.MineZiXunAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineZiXunFrag extends BaseLazyFragment {

    /**
     * Set by MineZiXunFrag_ViewBinding from R.id.recyclerView and set back to null by its unbind.
     */
    RecyclerView rvMineZiXun;
    private MineZiXunAdapter mineZiXunAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Without this registration myEvent never receives the refresh event; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initMineZiXun();
    }

    public static MineZiXunFrag newInstance(Bundle bundle) {
        MineZiXunFrag fragment = new MineZiXunFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_hot_zi_xun;
    }

    private void initMineZiXun() {
        // The adapter is created only once, with no data, so a rebuilt view reuses it and keeps
        // any rows already loaded.
        if (mineZiXunAdapter == null) {
            mineZiXunAdapter = new MineZiXunAdapter(null);
        }
        rvMineZiXun.setAdapter(mineZiXunAdapter);
        mineZiXunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With no connection the tap only shows a toast: the row keeps its count and no
                // screen opens.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }

                MineZiXunBean mineZiXunBean = (MineZiXunBean) adapter.getItem(position);
                if (mineZiXunBean == null) {
                    return;
                }

                // Only the in-memory item changes; notifyDataSetChanged redraws the list so the
                // row no longer shows its count.
                mineZiXunBean.notice_num = 0;
                mineZiXunAdapter.notifyDataSetChanged();

                Intent intent = new Intent(getContext(), MineZiXunDetailAct.class);
                // Appending "" turns manag_id into a String, so an id of 42 is sent as "42" and
                // must be read back as a String extra.
                intent.putExtra("manag_id", mineZiXunBean.manag_id + "");
                startActivity(intent);

            }
        });
    }

    @Override
    public void doBusiness() {
        getMineZiXun();
    }

    private void getMineZiXun() {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }

        // Only _onSuccess is overridden, so a failed request leaves the list as it was.
        new MineImpl().mineTationList(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                MineZiXunResult zixunResult = FastJsonUtils.getResult(result, MineZiXunResult.class);
                // A null result or a null list keeps the current rows, while an empty list
                // replaces them and clears the view.
                if (zixunResult != null) {
                    List<MineZiXunBean> listZixun = zixunResult.list;
                    if (listZixun != null)
                        mineZiXunAdapter.setNewData(listZixun);
                }
            }
        });

    }

    /**
     * Attached by the view binding to R.id.tv_to_zixun; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_zixun:
                ActivityUtils.startActivity(MineToZiXunAct.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets getMineZiXun and the adapter update it triggers run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case IntConstants.consultation_list:
                getMineZiXun();
                break;
        }
    }

}
