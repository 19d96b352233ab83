/*
 * Lists the comments of one activity in a RecyclerView and shows a text view instead when there
 * are none. The activity id arrives in the fragment arguments under act_id. doBusiness registers
 * on EventBus and loads page one, and a sticky act_add_comment event reloads from page one.
 * Results accumulate in dataList, which is handed to the adapter after each non-empty response.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityCommentList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.ui.adapter.ActivityCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动评价列表
 */
public class ActivityEvaluateFrag extends BaseLazyFragment {
    /**
     * Null if no arguments were given; it is then passed as is to the request.
     */
    private String act_id;
    RecyclerView recyclerView;
    TextView tvCommentEmpty;

    private List<ActivityCommentList> dataList = new ArrayList<>();
    /**
     * Sent as the page parameter; while it is 1, the next non-empty response replaces dataList
     * instead of extending it.
     */
    private int page = 1;
    private ActivityCommentListAdapter listAdapter;

    @Override
    public int bindLayout() {
        return R.layout.frag_evaluate_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            act_id = getArguments().getString("act_id");
        }
        initRv();
    }

    public static ActivityEvaluateFrag newInstance(Bundle bundle) {
        ActivityEvaluateFrag fragment = new ActivityEvaluateFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts with no data; rows arrive through setNewData.
            listAdapter = new ActivityCommentListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void doBusiness() {
        EventBus.getDefault().register(this); // 注册 event bus
        getCommentList();
    }

    private void getCommentList() {
        // The list is made visible while the request runs, and the callback decides which of the
        // two views stays.
        recyclerView.setVisibility(View.VISIBLE);
        tvCommentEmpty.setVisibility(View.GONE);
        new ActivityImpl()
                .activityCommentList(act_id, page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        List<ActivityCommentList> commentLists = FastJsonUtils.getResultList(result, ActivityCommentList.class);
                        // A null or empty response changes nothing in dataList, so rows from an
                        // earlier load stay on screen.
                        if (commentLists != null && commentLists.size() > 0) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(commentLists);
                            listAdapter.setNewData(dataList);
                        }

                        // Visibility follows dataList, not the response: with 10 stored rows and
                        // an empty reply, the list remains shown and the empty text stays hidden.
                        if (dataList != null && dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvCommentEmpty.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvCommentEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 取消注册
    }

    /**
     * Because sticky is true, an act_add_comment event posted before registration is still
     * delivered as soon as doBusiness registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void myEvent(MyEvent event) {
        if (event.getCode() == IntConstants.act_add_comment) {
            page = 1;
            getCommentList();
        }
    }
}
