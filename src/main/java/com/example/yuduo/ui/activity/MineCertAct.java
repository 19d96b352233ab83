/*
 * Lists the signed-in user's reading-club certificates. initView prepares the load view with an
 * empty-state image and message, sets the title and attaches an empty adapter. doBusiness then
 * shows a loading indicator and requests the certificates for SPUtils.getUid(). On success, the
 * parsed list either fills the adapter and reveals the content or switches the load view to its
 * empty state. The loading indicator is dismissed when the request finishes.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineCertBean;
import com.example.yuduo.model.bean.MineCertResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.MineCertAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;

import java.util.List;

import butterknife.BindView;

/**
 * 我的读书会证书
 */
public class MineCertAct extends BaseTitleActivity {


    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    private MineCertAdapter listAdapter;



    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // mHolder belongs to the base class and is created here only when absent, so a holder set
        // earlier is reused.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(this);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        // The holder has to be attached before the success callback can switch the load view to
        // its content or empty state.
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }

        tvTitle.setText("读书会证书");

        initRv();

    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new MineCertAdapter(null);
        }
        rv.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineCertBean bean = listAdapter.getItem(position);
            }
        });

    }

    /**
     * Callers need only a Context and pass no extras, because the list is fetched for the current
     * user id.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,MineCertAct.class));
    }

    private void getList() {
        showLoading();
        new ReaderImpl()
                .myCert(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String call_message) {
                        MineCertResult mineMyCertResult = FastJsonUtils.getResult(result,MineCertResult.class);
                        // When the result cannot be parsed, the callback stops without switching
                        // the load view to either content or empty.
                        if (mineMyCertResult == null)return;

                        List<MineCertBean> list = mineMyCertResult.list;

                        // A null list and a zero-length list both lead to the empty view. With
                        // three certificates, the adapter gets all three and the content view is
                        // shown.
                        if (list != null && list.size()>0){
                            listAdapter.setNewData(list);
                            mLoadView.showContentView();
                        }else {
                            mLoadView.showEmptyView();
                        }

                    }


                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Pairs with the showLoading call at the start of getList.
                        dismissLoading();
                    }
                });




    }

    @Override
    public void doBusiness() {

        // The list is fetched only here, so returning to the screen through onResume does not
        // reload it.
        getList();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_cert;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
