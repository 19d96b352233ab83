/*
 * Shows the activities of one category in a RecyclerView and opens the detail screen for a tapped
 * item. doBusiness loads the list with empty start and end dates. A select_calendar CalendarEvent
 * reloads it for the chosen range after getFormatDateStr zero-pads both dates. The category id
 * comes from the arguments under category_id, and onDestroy removes the EventBus registration made
 * in doBusiness.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.CalendarEvent;
import com.example.yuduo.model.bean.ActivityListBean2;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.ActivityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityListFrag extends BaseLazyFragment {

    RecyclerView recyclerView;

    private ActivityAdapter mAdapter;
    /**
     * Null when the fragment has no arguments; it is sent as is with every list request.
     */
    private String category_id;

    @Override
    public int bindLayout() {
        return R.layout.frag_act_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        initRv();
    }

    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new ActivityAdapter(new ArrayList<>());
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While offline, a tap only shows a short toast, so no detail screen opens without
                // a connection.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    ActivityListBean2 itemData = (ActivityListBean2) adapter.getItem(position);
                    // getItem gives null for a position outside the data, and in that case the tap
                    // does nothing.
                    if (itemData == null) {
                        return;
                    }
                    // The activity id is turned into a string by concatenating it with an empty
                    // string.
                    ActivityDetailAct.startActivity(mContext, itemData.getActivity_id() + "");
                }
            }
        });
    }

    public static ActivityListFrag newInstance(Bundle bundle) {
        ActivityListFrag fragment = new ActivityListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this); // 注册 event bus
        getList("", ""); // 默认空
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 取消注册
    }

    private void getList(String startDate, String endDate) {
        // The loading indicator is paired with dismissLoading in _onFinished rather than in
        // _onSuccess.
        showLoading();
        new ActivityImpl()
                .activityLists(startDate, endDate, category_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        List<ActivityListBean2> list = FastJsonUtils.getResultList(result, ActivityListBean2.class);
                        // A non-empty list replaces the adapter's data; a null or empty one calls
                        // showEmptyView on the same adapter.
                        if (list != null && list.size() > 0) {
                            mAdapter.setNewData(list);
                        } else {
                            showEmptyView(mAdapter);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * The handler is delivered on the main thread because the reload touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(CalendarEvent event) {
        // CalendarEvents with any other code are ignored.
        if (event.getCode() == IntConstants.select_calendar) {
            String startDate = event.getStartDate();
            String endDate = event.getEndDate();
            getList(getFormatDateStr(startDate), getFormatDateStr(endDate));
        }
    }

    /**
     * 一个一位的数，使用该方法，就会将其前面补一个 0：2021-7-1 变为 2021-07-01
     *
     * @param dateStr 2021-7-1
     */
    public String getFormatDateStr(String dateStr) {
        // Each dash-separated part is copied, and a one-character part gets a leading zero:
        // "2021-7-1" becomes "2021", "07", "01", giving "2021-07-01-", and the final dash is then
        // removed to give "2021-07-01".
        String[] dateStrArr = dateStr.split("-");
        StringBuilder newDateResult = new StringBuilder();
        for (String s : dateStrArr) {
            if (s.length()==4){
                newDateResult.append(s).append("-");
            }else if (s.length() == 1) {
                newDateResult.append("0").append(s).append("-");
            } else {
                // Parts of two or more characters, such as "12", pass through unchanged, so
                // "2021-12-25" comes out the same as it went in.
                newDateResult.append(s).append("-");
            }
        }

        String result = newDateResult.toString();
        if (result.endsWith("-")) {
            result = result.substring(0, result.length()-1);
        }
        Log.d("@@@","newDateResult=" + result);
        return result;
    }
}
