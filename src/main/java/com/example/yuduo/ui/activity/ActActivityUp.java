/*
 * Collects a name, phone number, description and up to nine picked media files, uploads the files
 * through OssHelper, and then ends the sign-up with either a success dialog or, for other purse
 * types, a share dialog. The picked files live in picList, which the PlusImageAdapter grid shows
 * and which each selector result replaces. The screen registers on EventBus in initView and
 * unregisters in onDestroy. Events with code 1 or 2 trigger the final step after a short delay,
 * and share result events close the screen. Pay and createOrder create an order and hand its id to
 * Alipay or WeChat Pay.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityDetailBean;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.PayFriendBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.model.impl.PayImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.PlusImageAdapter;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActActivityUp extends BaseTitleActivity {
    EditText etName;
    EditText etPhone;
    EditText etInfo;
    /**
     * Request code passed to the picture selector and matched again in onActivityResult.
     */
    private static final int SELECT_PIC = 1;
    RecyclerView rvImg;
    /**
     * Upper limit on picked files, shared by the adapter and the selector so both enforce the same
     * count.
     */
    private static final int MAX_NUMBER = 9;
    /**
     * Files currently chosen. onActivityResult replaces the whole list, and the clear button in
     * the grid removes single entries. Its first entry decides the upload kind.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    LinearLayout linRoot;
    RadiusTextView tvConfirm;
    private PayTypeDialog payTypeDialog;
    /**
     * Set only by a successful createOrder response. While it is null, shareDailog falls back to
     * the success dialog.
     */
    private OrderBean orderBean;
    /**
     * Read from the intent with default 1. The value 1 ends with the success dialog, and any other
     * value ends with the share dialog.
     */
    private int purseType;
    private OssHelper ossHelper;
    private PlusImageAdapter plusImageAdapter;
    private OneBtnDialog successDialog;
    private ActivityDetailBean activityDetailBean;
    private String activity_id;
    private String sigup_id;

    @Override
    public int bindLayout() {
        return R.layout.act_activity_up;
    }

    @Override
    public void doBusiness() {
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10, 0, 0);
        rvImg.addItemDecoration(spacesItemDecoration);
        // The adapter is built only once and reused if doBusiness runs again. Its limit is
        // MAX_NUMBER.
        if (plusImageAdapter == null) {
            plusImageAdapter = new PlusImageAdapter(picList, MAX_NUMBER);
        }
        rvImg.setAdapter(plusImageAdapter);
        plusImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_pic:
                        selectPic();
                        break;
                    case R.id.iv_clear:
                        // Removing by the clicked position keeps picList and the grid in step, and
                        // notifyItemRemoved updates only that cell.
                        picList.remove(position);
                        plusImageAdapter.notifyItemRemoved(position);
                        break;

                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        EventBus.getDefault().register(this);
        tvTitle.setText("上传资料");
        activityDetailBean = (ActivityDetailBean) getIntent().getSerializableExtra("activityDetailBean");
        activity_id = getIntent().getStringExtra("activity_id");
        // Defaults to 1 when the caller passes no purse type, which selects the plain success
        // path.
        purseType = getIntent().getIntExtra("purseType", 1);
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Without camera permission only the permission dialog is shown and nothing is picked,
        // because the gallery below also offers a camera entry.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            // Multiple selection of images and videos up to MAX_NUMBER. picList is preselected so
            // earlier choices stay ticked, and the result comes back through onActivityResult with
            // SELECT_PIC.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .selectionMode(PictureConfig.MULTIPLE)//单选多选
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(1)
                    .imageSpanCount(3)//每行显示个数
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .minimumCompressSize(300)
                    .selectionMedia(picList)
                    .forResult(SELECT_PIC);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, which leaves the current list untouched.
        if (data != null&&requestCode==SELECT_PIC) {
            picList.clear();
            // The field now points at the selector's returned list, so later removals and the next
            // preselection use that list.
            picList = PictureSelector.obtainMultipleResult(data);
            plusImageAdapter.setImgList(picList);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                upBabyActivity();
                break;
        }
    }

    /**
     * 提交报名宝宝资料
     */
    private void upBabyActivity() {
        // Checks run in this order and stop at the first failure with a toast. The phone must be
        // non-empty and must also pass RegexUtils.isMobileExact.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        } else if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
            return;
        } else if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastUtils.showShort("请输入作品名称/简介");
            return;
        } else if (picList == null || picList.size() <= 0) {
            ToastUtils.showShort("请选择要上传的文件");
            return;
        }
        // The loading indicator stays up until a MyEvent with code 1 or 2 arrives, or until the
        // file type below is rejected.
        showLoading();
        //走阿里云OSS
        if (ossHelper == null) {
            ossHelper = new OssHelper(mContext);
        }
        // The upload kind comes from the first file's MIME type only: 1 for jpeg/png/jpg, 2 for
        // video/mp4, 3 for video/mp3. Any other type starts no upload, and the loading indicator
        // is dismissed.
        String type = picList.get(0).getPictureType();
        if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/jpg")) {
            ossHelper.uploadFile(picList, 1);
        } else if (type.equals("video/mp4")) {
            ossHelper.uploadFile(picList, 2);
        } else if (type.equals("video/mp3")) {
            ossHelper.uploadFile(picList, 3);
        } else {
            dismissLoading();
            ToastUtils.showShort("不支持该文件格式");
            return;
        }

        ossHelper.setOssListener(new OssHelper.OSSListener() {
            @Override
            public void ossSuccess(String value) {
            }
        });
    }

    /**
     * Reuses one PayTypeDialog and shows the price on it. On a choice it closes the dialog and
     * creates an order; the third argument is forwarded as createOrder's activity id.
     */
    private void Pay(Context mContext, String price, String picIds, String purseType) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(mContext);
        }
        payTypeDialog.setTvPrice(price);
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int payment) {
                payTypeDialog.dismissDialog();
                createOrder(payment, mContext, picIds, purseType);

            }
        });
        payTypeDialog.showDialog();
    }

    /**
     * @param payment     2支付宝，其他微信
     * @param activity_id 活动id
     */
    private void createOrder(int payment, Context mContext, String activity_id, String purseType) {
        payTypeDialog.dismissDialog();
        MineImpl mineImpl = new MineImpl();
        // Order type "4" is sent with the stored uid and login token, along with sigup_id as it
        // stands in the field.
        mineImpl.createOrder(SPUtils.getUid(), SPUtils.getLoginToken(), "4", activity_id, purseType, sigup_id)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String s, String msg) {
                        orderBean = FastJsonUtils.getResult(s, OrderBean.class);
                        // A payment value of 2 opens Alipay and any other value opens WeChat Pay,
                        // each with the returned order_id. A response that does not parse into
                        // OrderBean starts no payment.
                        if (orderBean != null)
                            if (payment == 2) {
                                //支付宝
                                AliPayUtil.alipayBuyGoods(mContext, orderBean.order_id);
                            } else {
                                //微信
                                WXPayUtil.wxpayBuyGoods(mContext, orderBean.order_id);
                            }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without an order there is no share link to fetch, so the success dialog is shown instead.
     * Otherwise the order's friend-share URL is requested and shown in a ShareDialog built from
     * activityDetailBean, which must have come with the intent.
     */
    private void shareDailog() {
        if (orderBean == null) {
            showSuccess();
            return;
        }
        PayImpl payImpl = new PayImpl();
        payImpl.buyFriendShare(SPUtils.getUid(), orderBean.order_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String s, String msg) {
                PayFriendBean payFriendBean = FastJsonUtils.getResult(s, PayFriendBean.class);
                if (payFriendBean != null) {
                    ShareDialog shareDialog = new ShareDialog(mContext);
                    shareDialog.setBuyFriendUrlShare(activityDetailBean.activity_name,
                            activityDetailBean.activity_brief, activity_id, "3",
                            activityDetailBean.activity_cover, "2",payFriendBean.getUrl());
                    shareDialog.showDialog();
                }
            }
        });

    }

    /**
     * 组件提交按钮，组件提交报名后，组件置灰，显示已报名，弹窗提示已成功报名
     */
    private void showSuccess() {
        // Disabling the button blocks a second submission. Confirming the dialog closes the
        // screen.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
            case 2:
                // Waits 600 ms before dismissing the loading indicator and showing the result. The
                // Handler binds to the main looper because ThreadMode.MAIN delivers this event on
                // the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (purseType == 1) {
                            showSuccess();
                        } else {
                            //分享弹框
                            shareDailog();
                        }
                    }
                }, 600);
                break;
            // Every share outcome, including error and cancel, closes the screen.
            case IntConstants.share_success:
            case IntConstants.share_error:
            case IntConstants.share_cancel:
                finish();
                break;
        }

    }

}
