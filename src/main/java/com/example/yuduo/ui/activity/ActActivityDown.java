/*
 * Runs a sign-up form that takes a parent's name and phone and a baby's name, age and sex. Each
 * field is checked in turn, and a valid form becomes one ActivityBabyDownBean in list. Pay shows a
 * payment type dialog and passes the chosen method to createOrder. createOrder asks MineImpl for
 * an order and hands the order id to Alipay or WeChat Pay. Results come back over EventBus: codes
 * 1 and 2 close the loading state and show a success dialog, and the share codes close the screen.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityBabyDownBean;
import com.example.yuduo.model.bean.ActivityDetailBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
import com.example.yuduo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class ActActivityDown extends BaseTitleActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_baby_name)
    EditText etBabyName;

    @BindView(R.id.et_baby_age)
    EditText etBabyAge;

    @BindView(R.id.tv_baby_sex)
    TextView tvBabySex;

    @BindView(R.id.tv_confirm)
    RadiusTextView tvConfirm;

    @BindView(R.id.lin_root)
    LinearLayout linRoot;

    @BindView(R.id.rl_select_sex)
    RelativeLayout rlSelectSex;
    /**
     * Created the first time it is needed and reused after that.
     */
    private SinglePicker<String> genderPicker;

    private ActivityDetailBean activityDetailBean;
    private OneBtnDialog successDialog;
    private PayTypeDialog payTypeDialog;
    private ShareDialog shareDialog;
    private String activity_id;
    /**
     * Read from the intent extra, and 1 when the extra is absent.
     */
    private int purseType;
    /**
     * Sent as the last argument of the createOrder request.
     */
    private String sigup_id;

    /**
     * Holds at most one bean, because addBaby clears it before each add.
     */
    private List<ActivityBabyDownBean> list = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        EventBus.getDefault().register(this);
        tvTitle.setText("上传资料");
        // This is null if the intent carries no "activityDetailBean" extra.
        activityDetailBean = (ActivityDetailBean) getIntent().getSerializableExtra("activityDetailBean");
        activity_id = getIntent().getStringExtra("activity_id");
        purseType = getIntent().getIntExtra("purseType", 1);

    }

    @Override
    public void doBusiness() {


    }

    @OnClick({R.id.rl_select_sex, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_sex:
                pickGender();
                break;
            case R.id.tv_confirm:
                addBaby();
                break;
            default:
                break;
        }
    }

    private void addBaby() {
        // Checks run top to bottom, and only the first failure shows a toast. With an empty name
        // and a bad phone, only the name message appears.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入您的姓名");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入您的手机号");
        } else if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
        } else if (TextUtils.isEmpty(etBabyName.getText().toString())) {
            ToastUtils.showShort("请输入宝宝的姓名");
        } else if (TextUtils.isEmpty(etBabyAge.getText().toString())) {
            ToastUtils.showShort("请输入宝宝的年龄");
        } else if (TextUtils.isEmpty(tvBabySex.getText().toString())) {
            ToastUtils.showShort("请选择宝宝的性别");
        } else {
            // The loading state opened here is closed only in myEvent, once an event with code 1
            // or 2 arrives.
            showLoading();
            ActivityBabyDownBean bean = new ActivityBabyDownBean();
            bean.baby_name = etBabyName.getText().toString();
            bean.baby_age = etBabyAge.getText().toString();
            String sex;
            // The sex is sent as a code: "男" maps to "1", and any other text, including "女", maps
            // to "2".
            if ("男".equals(tvBabySex.getText().toString())) {
                sex = "1";
            } else {
                sex = "2";
            }
            bean.baby_sex = sex;
            list.clear();
            list.add(bean);
        }

    }


    /**
     * 选择性别
     */
    private void pickGender() {
        // The picker is built only once, so later calls reopen it with the last selection still in
        // place.
        if (genderPicker == null) {
            final List<String> list = new ArrayList<>();
            list.add("男");
            list.add("女");
            genderPicker = new SinglePicker<>(this, list);
            genderPicker.setUseWeight(true);
            genderPicker.setCanceledOnTouchOutside(true);
            genderPicker.setSelectedIndex(0);
            genderPicker.setCycleDisable(true);
            genderPicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#a5a5a5"));
            genderPicker.setTextSize(18);
            genderPicker.setDividerVisible(false);//隐藏线条
            genderPicker.setTopLineColor(Color.parseColor("#f5f5f5"));
            genderPicker.setDividerColor(Color.parseColor("#e5e5e5"));
            genderPicker.setCancelTextColor(Color.parseColor("#333333"));
            genderPicker.setCancelTextSize(16);
            genderPicker.setSubmitTextColor(Color.parseColor("#333333"));
            genderPicker.setSubmitTextSize(16);
            genderPicker.setTitleText("选择性别");
            genderPicker.setTitleTextColor(Color.parseColor("#333333"));
            genderPicker.setTitleTextSize(18);
            genderPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The picked label is written into tvBabySex, which is the text addBaby
                    // validates and maps to a code.
                    tvBabySex.setText(item);
                }
            });
        }
        genderPicker.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops calling into this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The price is shown in the dialog. When the user picks a method, the dialog is dismissed and
     * the payment int is forwarded, with the strings, to createOrder.
     */
    public void Pay(Context mContext, final String price, final String activity_id, final String purseType, final String payType) {

        payTypeDialog = new PayTypeDialog(mContext);
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(final int payment) {
                payTypeDialog.dismissDialog();
                createOrder(payment, mContext, activity_id, purseType, payType);
            }

        });

        payTypeDialog.showDialog();
    }

    /**
     * Being static, this is shared by every instance, and each successful order response
     * overwrites it.
     */
    private static OrderBean orderBean;

    public void createOrder(final int payment, final Context mContext, final String activityId, String purseType, String payType) {
        // payTypeDialog must already have been created by Pay, or this call throws a
        // NullPointerException.
        payTypeDialog.dismissDialog();
        new MineImpl().createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), payType, activityId, purseType, sigup_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                orderBean = FastJsonUtils.getResult(t, OrderBean.class);
                if (orderBean != null) {
                    // A payment of 2 goes to Alipay, and any other value goes to WeChat Pay. Both
                    // receive only the server's order id.
                    if (payment == 2) {
                        //支付宝：
                        AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                    } else {
                        //微信
                        WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                    }
                }
            }
        });
    }


    private void showSuccess() {
        // Disabling the button and relabelling it blocks a second submission. The dialog's single
        // button then closes this screen.
        tvConfirm.setEnabled(false);
        tvConfirm.setText("已报名");
        successDialog = new OneBtnDialog(mContext);
        successDialog.setText("已成功报名");
        successDialog.setMyCallback(new OneBtnDialog.MyCallback() {
            @Override
            public void okBtn() {
                successDialog.dismissDialog();
                finish();
            }
        });

        successDialog.showDialog();
    }

    @Override
    public int bindLayout() {
        return R.layout.act_activity_down;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                // The subscriber runs on the main thread, so this Handler posts back to it. The
                // success UI appears 600 ms after the event.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissLoading();
                        if (purseType == 1) {
                            showSuccess();
                        } else {
                            showSuccess();
                        }

                    }
                }, 600);

                break;
            // Any share outcome, whether success, error or cancel, finishes the activity.
            case IntConstants.share_success:
            case IntConstants.share_error:
            case IntConstants.share_cancel:
                finish();
            default:
                break;
        }
    }
}
