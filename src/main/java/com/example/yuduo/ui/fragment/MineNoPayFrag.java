/*
 * Lists the user's unpaid orders and lets the user pay for one. initView sets the empty state,
 * registers on the default EventBus and wires the adapter, and doBusiness then loads the orders.
 * Tapping pay-now on a row stores the row's purchase type and opens PayTypeDialog, whose callback
 * starts Alipay or WeChat payment for the order number. When a MyEvent with code 1 or 2 arrives,
 * the fragment posts code 48 and reloads the list; it stays registered until onDestroy.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.model.bean.MineCostResult;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.MineOrderAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class MineNoPayFrag extends BaseLazyFragment {
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    RecyclerView rvNoPay;
    private MineOrderAdapter mineOrderAdapter;
    private String purseType;
    private String course_types;
    private Intent courseIntent;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private PayTypeDialog payTypeDialog;
    /**
     * Purchase type of the row last tapped for payment; createOrder reads it when building its
     * request.
     */
    private String purch_type;


    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        // This registration pairs with the unregister in onDestroy, and without it myEvent would
        // never be called.
        EventBus.getDefault().register(this);
        initNoPayOrder();
    }

    public static MineNoPayFrag newInstance(Bundle bundle) {
        MineNoPayFrag fragment = new MineNoPayFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initNoPayOrder() {
        if (mineOrderAdapter == null) {
            // Built once with mode 2 and no rows; later reloads replace its data through
            // setNewData.
            mineOrderAdapter = new MineOrderAdapter(null, Integer.parseInt("2"));
        }
        rvNoPay.setAdapter(mineOrderAdapter);
        mineOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterItem, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // Looks up the tapped order and, for the see-goods view, opens its course detail
                // using the order's course type and course id.
                MineCost mineCost = mineOrderAdapter.getItem(position);
                if (mineCost != null) {
                    //点击查看商品详情
                    if (view.getId() == R.id.tv_see_goods) {

                        ActivityUtils.bannerDetailJump(mContext, mineCost.getCourse_types(), mineCost.getCourse_id() + "");
                    }
                }
            }
        });
        // BaseQuickAdapter fires child clicks only for views the adapter registers as clickable
        // children; here only the pay-now button is acted on.
        mineOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineCost mineCost = mineOrderAdapter.getItem(position);
                if (mineCost != null) {
                    //点击立即付款
                    if (view.getId() == R.id.tv_order_atOnce_pay) {
                        // The purchase type is kept in a field where createOrder reads it, while
                        // price and order number are passed to the dialog as strings.
                        purch_type = mineCost.getPurch_type() + "";
                        showPayDialog(mineCost.getPay_price() + "", mineCost.getOrder_number() + "");
                    }
                }

            }
        });


    }

    @Override
    public void doBusiness() {
        getNoPayOrder();
    }

    private void getNoPayOrder() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // Fetches unpaid orders for the stored uid with the fixed arguments "1", "1" and "2". Each
        // success replaces all rows, so the list holds only what the latest response returned.
        new MineImpl2().myOrder(SPUtils.getUid(), "1", "1", "2")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        MineCostResult costResult = new Gson().fromJson(result, MineCostResult.class);
                        if (costResult != null) {
                            List<MineCost> list = costResult.list;
                            mineOrderAdapter.setNewData(list);
                            // At least one order shows the list; zero orders shows the empty
                            // placeholder.
                            if (list.size()>0){
                                mLoadView.showContentView();
                            }else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }
                });


    }

    /**
     * The dialog is created once and reused. Each call sets the new price and replaces the
     * callback, so payment always uses the order id passed most recently.
     */
    private void showPayDialog(String price, final String id) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int type) {
                payTypeDialog.dismissDialog();
                // Type 2 from the dialog selects Alipay, and any other value selects WeChat Pay.
                // The dialog is dismissed first so it is gone before payment starts.
                if (type == 2) {
                    AliPayUtil.alipayBuyGoods(mContext, id);
                } else {
                    WXPayUtil.wxpayBuyGoods(mContext, id);
                }
            }
        });
        payTypeDialog.showDialog();


    }

    /**
     * Asks the server to create an order from the stored uid and token, course_types, the given
     * pay type and purch_type. It then pays the returned order id with Alipay when payment is 2
     * and with WeChat Pay otherwise.
     */
    private void createOrder(final int payment, String payType) {
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(),
                course_types, payType, purch_type)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String code) {
                        OrderBean orderBean = FastJsonUtils.getResult(result, OrderBean.class);
                        if (orderBean != null) {
                            if (payment == 2) {
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);

                            } else {
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                        }

                    }

                    @Override
                    public void _onSuccessOther(String result, String code) {
                        super._onSuccessOther(result, code);
                        ToastUtils.showShort(code.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Delivery happens on the main thread, which the Handler below relies on, since new Handler()
     * binds to the calling thread's looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            // Codes 1 and 2 take the same path. After a 600 ms delay it shows a success toast,
            // broadcasts a code-48 MyEvent to other subscribers, and reloads the unpaid list. Any
            // other code is ignored.
            case 1:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        MyEvent event = new MyEvent();
                        event.setCode(48);
                        EventBus.getDefault().post(event);
                        getNoPayOrder();
                    }
                },600);

                break;
            case 2:

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("购买成功");
                        MyEvent event = new MyEvent();
                        event.setCode(48);
                        EventBus.getDefault().post(event);
                        getNoPayOrder();
                    }
                },600);

                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_download_video;
    }

}
