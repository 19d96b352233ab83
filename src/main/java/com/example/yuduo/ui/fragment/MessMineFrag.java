/*
 * Shows the user's own messages in a list and, when one is tapped, opens the place it links to.
 * initView creates the adapter and the tap handler, and doBusiness fetches the list and hands it
 * to the adapter. A tap first checks connectivity, then requests the message details. Only on
 * success does it set the message's status to 1 and jump using its link type and link id.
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
import com.example.yuduo.model.bean.MyMessageBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.adapter.HomeMineMessAdapter;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

import butterknife.BindView;

/**
 * @describe 消息页面：我的消息
 */

public class MessMineFrag extends BaseLazyFragment {

    @BindView(R.id.rv_mine_message)
    RecyclerView rvMineMessage;

    private Intent intent;
    /**
     * Holds the last message tapped; intoDetails copies it at call time, so a later tap cannot
     * change which message a pending response updates.
     */
    private MyMessageBean myMessageBean;
    private HomeMineMessAdapter mMineMessAdapter;

    @Override
    public int bindLayout() {
        return R.layout.message_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        initMineMessage();

    }

    private void initMineMessage() {
        // The adapter is created only once and reused when the view is rebuilt, so it keeps its
        // data. It starts with null data until getMineMessages fills it.
        if (mMineMessAdapter == null){
            mMineMessAdapter = new HomeMineMessAdapter(null);
        }
        rvMineMessage.setAdapter(mMineMessAdapter);
        mMineMessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

              // Offline taps show a toast and stop there, so no detail request is sent.
              if (!NetworkUtils.isConnected()){
                  ToastUtils.showShort(R.string.network_no_connect);
              } else {
                    myMessageBean = (MyMessageBean) adapter.getItem(position);

                    if (myMessageBean != null){
                        // Concatenating with an empty string turns msg_id into a String whatever
                        // its declared type.
                        intoDetails("" + myMessageBean.getMsg_id());
                    }

                }
            }
        });
    }

    private void intoDetails(String msg_id) {
        final MyMessageBean clickedBean = myMessageBean;
        new HomeImpl()
                .userMsgDetails(SPUtils.getUid(),SPUtils.getLoginToken(),msg_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // Status becomes 1 only after a successful detail request;
                        // notifyDataSetChanged then redraws every row so the change shows.
                        clickedBean.setStatus(1);
                        mMineMessAdapter.notifyDataSetChanged();

                        // ActivityUtils chooses the destination from the message's link type and
                        // link id, the id passed as a String.
                        ActivityUtils.bannerDetailJump(mContext,clickedBean.getLink_type(),"" + clickedBean.getLink_id());

                    }
                });
    }

    @Override
    public void doBusiness() {

        getMineMessages();

    }

    private void getMineMessages() {

        new HomeImpl()
                .userMsgLists(SPUtils.getUid(),"")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // A null result leaves the current rows as they are; a non-null empty list
                        // replaces them with nothing.
                        List<MyMessageBean> myMessageBeans = FastJsonUtils.getResultList(result, MyMessageBean.class);
                        if (myMessageBeans != null) {
                            mMineMessAdapter.setNewData(myMessageBeans);
                        }
                    }
                });

    }


}
