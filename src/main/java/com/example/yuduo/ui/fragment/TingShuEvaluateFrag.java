/*
 * Lists a book's comments from the arguments and adds a new comment at the top when a
 * ting_shu_add_comment event arrives. initView fills the list. The EventBus subscription starts in
 * doBusiness and ends in onDestroy.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.ui.adapter.TingKanChapterCommentListAdapter;
import com.example.yuduo.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingShuEvaluateFrag extends BaseLazyFragment {
    RecyclerView recyclerView;
    private List<CommentList> childrenBeans;
    private TingKanChapterCommentListAdapter mAdapter;

    public TingShuEvaluateFrag() {

    }

    @Override
    public int bindLayout() {
        return R.layout.include_ns_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            // Unchecked cast; a list that is absent or empty leads to the 暂无评论 empty view.
            childrenBeans = (List<CommentList>) getArguments().getSerializable("childrenBeans");
        }
        initRv();
    }

    public static TingShuEvaluateFrag newInstance(Bundle bundle) {
        TingShuEvaluateFrag f = new TingShuEvaluateFrag();
        f.setArguments(bundle);
        return f;
    }

    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new TingKanChapterCommentListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        if (childrenBeans != null && childrenBeans.size() > 0) {
            mAdapter.setNewData(childrenBeans);
        } else {
            showEmptyView(mAdapter, "暂无评论");
        }
    }

    @Override
    public void doBusiness() {
        // Because the subscriber is sticky, registering here delivers the latest MyEvent sent with
        // postSticky, so a comment posted that way before this point is still added.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void myEvent(MyEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case IntConstants.ting_shu_add_comment:
                // The new row is built locally from the signed-in user's profile and the event's
                // text, with the current time as yyyy-MM-dd HH:mm:ss and an empty reply.
                CommentList comment = new CommentList();
                comment.setAvatar(MineUserInfoBean.getUserInfo().portrait);
                comment.setNickname(MineUserInfoBean.getUserInfo().nikname);
                comment.setTime(DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                comment.setContent(messageEvent.getInfo());
                comment.setService_reply("");
                // Index 0 puts the newest comment first.
                mAdapter.addData(0, comment);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
