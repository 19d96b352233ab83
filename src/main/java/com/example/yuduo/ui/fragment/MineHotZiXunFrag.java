/*
 * Shows a list of hot consultations and a button that starts MineToZiXunAct. Data is fetched in
 * onResume, so every return to the fragment re-queries. It is fetched again when an EventBus event
 * with code IntConstants.consultation_list arrives, and doBusiness does nothing. The callback
 * replaces the adapter's rows only when a non-null list comes back. Tapping a row opens
 * MineZiXunDetailAct with the row's manag_id as a string extra.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.HomeHotConsultBean;
import com.example.yuduo.model.bean.HomeHotConsultResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.MineToZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.adapter.HomeHotConsultAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHotZiXunFrag extends BaseLazyFragment {

    private HomeHotConsultAdapter hotConsultAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Registered here and unregistered in onDestroy, so events reach myEvent for that whole
        // span.
        EventBus.getDefault().register(this);
        initHotConsult();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHotConsult();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_hot_zi_xun;
    }

    @BindView(R.id.recyclerView)
    RecyclerView rvMineZiXunHot;

    public static MineHotZiXunFrag newInstance(Bundle args) {
        MineHotZiXunFrag fragment = new MineHotZiXunFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private void initHotConsult() {
        // Created once with no rows; getHotConsult fills it later.
        if (hotConsultAdapter == null) {
            hotConsultAdapter = new HomeHotConsultAdapter(null);
        }
        rvMineZiXunHot.setAdapter(hotConsultAdapter);
        hotConsultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An offline tap shows a toast and opens nothing.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                HomeHotConsultBean item = (HomeHotConsultBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(getContext(), MineZiXunDetailAct.class);
                    // The detail activity reads the id under the key "manag_id", passed as a
                    // String through concatenation.
                    intent.putExtra("manag_id", "" + item.manag_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @OnClick(R.id.tv_to_zixun)
    public void onViewClicked(View view) {
        // Wired through the binding class, which debounces clicks; the id check makes only
        // tv_to_zixun start MineToZiXunAct.
        int id = view.getId();
        if (id == R.id.tv_to_zixun) {
            // Uses the utility-library ActivityUtils, which needs no Context argument, not the
            // app's own ActivityUtils.
            ActivityUtils.startActivity(MineToZiXunAct.class);
        }
    }

    private void getHotConsult() {
        // Offline, nothing is fetched until the next resume or matching event.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new HomeImpl().homeHotConsultListMore()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        HomeHotConsultResult beanResult = FastJsonUtils.getResult(result, HomeHotConsultResult.class);
                        if (beanResult != null) {
                            List<HomeHotConsultBean> dataList = beanResult.list;
                            // A null list or parse result leaves the current rows. This fragment
                            // has no empty view, so an empty list just clears the rows.
                            if (dataList != null) {
                                hotConsultAdapter.setNewData(dataList);
                                hotConsultAdapter.getListSize(dataList);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Only this event code triggers a re-fetch; it is delivered on the main thread.
        if (event.getCode() == IntConstants.consultation_list) {
            getHotConsult();
        }
    }
}
