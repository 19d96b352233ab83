/*
 * Lists system messages and opens a detail screen for the one tapped. initView creates the adapter
 * once and registers the tap handler, and doBusiness fetches the list by user id and hands it to
 * the adapter. When offline, a tap only shows a toast. Otherwise the message id is sent along with
 * the device's unique id. Only after a successful response is the item's status set to 1, the list
 * redrawn and MessDetailsAct started with that id.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.HomeSysMessBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.MessDetailsAct;
import com.example.yuduo.ui.adapter.HomeSysMessAdapter;
import com.example.yuduo.utils.SPUtils;

import java.util.List;

import butterknife.BindView;

/**
 * @describe 消息页面：系统消息
 */

public class MessSystemFrag extends BaseLazyFragment {


    @BindView(R.id.iv_red_message)
    ImageView ivRedMessage;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.rv_system_message)
    RecyclerView rvSystemMessage;

    private HomeSysMessAdapter mSysMessAdapter;

    /**
     * Holds the last message tapped; intoDetails captures it in a final local, so the response
     * updates the message that was tapped even if a later tap replaces this field first.
     */
    private HomeSysMessBean messbean;

    @Override
    public int bindLayout() {
        return R.layout.message_system;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        initMessageSystem();

    }

    private void initMessageSystem() {
        // The adapter is built only on the first initView and then reattached, starting with null
        // data until getSystemMessages fills it.
        if (mSysMessAdapter == null){
            mSysMessAdapter = new HomeSysMessAdapter(null);
        }
        rvSystemMessage.setAdapter(mSysMessAdapter);
        mSysMessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Without a connection the tap ends with a toast and no request is made.
                if (!NetworkUtils.isConnected()){
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    messbean = (HomeSysMessBean) adapter.getItem(position);
                    if (messbean != null){
                        intoDetails("" + messbean.getMsg_id());
                    }

                }


            }
        });

    }


    /**
     * msgId is final because the callback below uses it to start the detail screen after the
     * response arrives.
     */
    private void intoDetails(final String msgId) {
       final HomeSysMessBean bean = messbean;
       new HomeImpl()
               .systemsMsgDetails(msgId, DeviceUtils.getUniqueDeviceId())
               .setOnCallBack(new OnCallBack() {
                   @Override
                   public void _onSuccess(String result, String msg) {
                     // The read status and redraw happen only in the success callback, so a failed
                     // request leaves the row unchanged.
                     bean.setStatus(1);
                     mSysMessAdapter.notifyDataSetChanged();

                       Intent intent = new Intent(mContext, MessDetailsAct.class);
                       // The id travels under the extra key "mgs_id", so the receiving activity
                       // has to read that exact key.
                       intent.putExtra("mgs_id",msgId);
                       startActivity(intent);
                   }
               });
    }

    @Override
    public void doBusiness() {
        getSystemMessages();
    }

    private void getSystemMessages() {
        new HomeImpl()
                .systemsMsg(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        // A null parse result keeps the previous rows; a non-null list, even an
                        // empty one, replaces the adapter's data.
                        List<HomeSysMessBean> mSysMessBeans = FastJsonUtils.getResultList(result, HomeSysMessBean.class);
                        if (mSysMessBeans != null) {
                            mSysMessAdapter.setNewData(mSysMessBeans);
                        }
                    }
                });
    }
}
