/*
 * Shows the comment list for one item whose id and page type arrive as fragment arguments.
 * initView reads those arguments and attaches an initially empty CommentListAdapter. doBusiness
 * registers for MyEvent and fetches the comments, a comment-added event fetches them again, and
 * onDestroy unregisters. Each fetch replaces the adapter's data with the server response, so the
 * arguments must be read before the first request.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.adapter.CommentListAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColumnEvaluateFrag extends BaseLazyFragment {


    RecyclerView recyclerView;


    /**
     * Read from the "pid" argument and sent with each comment request; it stays null when no
     * arguments were set.
     */
    private String pid;
    private String pageType;
    private List<CommentBean> beans;

    private CommentListAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (getArguments() != null) {
            pid = getArguments().getString("pid");
            pageType = getArguments().getString("pageType");
        }
        initRv();
    }

    public static ColumnEvaluateFrag newInstance(Bundle bundle) {
        ColumnEvaluateFrag fragment = new ColumnEvaluateFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.include_ns_rv;
    }

    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new CommentListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness() {
        // Because the subscription below is sticky, registering here also delivers the most recent
        // MyEvent posted as sticky, so a leftover comment code can start a second allComment
        // alongside the one that follows.
        EventBus.getDefault().register(this);
        allComment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void allComment() {
        showLoading();
        new HomeImpl().allComment(SPUtils.getUid(), pageType, pid)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // A null list leaves both the adapter and the empty view untouched. An
                        // empty list keeps the previous rows and shows the empty view through the
                        // base class.
                        beans = FastJsonUtils.getResultList(result, CommentBean.class);
                        if (beans != null) {
                            if (beans.size() > 0) {
                                mAdapter.setNewData(beans);
                            } else {
                                showEmptyView(mAdapter);
                            }
                            mAdapter.getListSize(beans);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        // Dismissing here closes the loading indicator whether the request
                        // succeeded or failed.
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * Both comment-added codes refetch the whole list rather than inserting the new comment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case IntConstants.course_add_comment:
            case IntConstants.column_add_comment:
                allComment();
                break;
        }
    }

}
