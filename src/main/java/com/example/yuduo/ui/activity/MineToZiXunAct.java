/*
 * Lets a logged-in user send a consult with a title, content and at most one picture, as a normal
 * consult (type "1") or a VIP consult (type "2"). The VIP button checks is_vip and ltation_number
 * on the shared MineUserInfoBean. When no free use is left, it fetches a price, shows
 * VipZiXunDialog and then PayTypeDialog, and starts payment through AliPayUtil or WXPayUtil. A
 * send uploads the picture through OssHelper first when one is chosen, then calls
 * mineLaunchTation, posts a MyEvent and finishes. The activity is registered on EventBus from
 * initView until onDestroy, and events with code 1 or 2 reload the user info and refresh the hint.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.pay.alipay.AliPayUtil;
import com.example.yuduo.pay.wxpay.WXPayUtil;
import com.example.yuduo.ui.adapter.PlusImageAdapter;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.VipZiXunDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineToZiXunAct extends BaseTitleActivity {

    EditText edtTitle;
    EditText edtContent;
    RecyclerView rvImg;
    TextView tvVipConsultNum;
    RadiusTextView tvVipConsult;
    LinearLayout ll;

    /**
     * Shared by the adapter, the picker's preselection and the upload. onActivityResult replaces
     * this reference, so the adapter is given the new list through setImgList.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private OssHelper ossHelper;

    /**
     * Request code that onActivityResult matches for the picker result.
     */
    private static final int SELECT_PIC = 1;
    /**
     * Used as both the maximum and the minimum for the picker, so exactly one image is picked.
     * PlusImageAdapter also receives it as its cap.
     */
    private static final int MAX_NUMBER = 1;
    private PlusImageAdapter plusImageAdapter;
    private VipZiXunDialog vipZiXunDialog;
    private PayTypeDialog payTypeDialog;
    /**
     * Price read from the vipTationPrice response. It appears in the dialog text for type "1" and
     * is passed to PayTypeDialog.
     */
    private int money;
    /**
     * Created on the first post in addConsult and reused afterwards; only its code is set before
     * each post.
     */
    private MyEvent event;
    private String url;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // Pairs with the unregister in onDestroy; without it, myEvent would never receive the
        // purchase events.
        EventBus.getDefault().register(this);

        tvTitle.setText("咨询");
        tvRight.setVisibility(View.VISIBLE);
        setRightTextColor999();
        tvRight.setText("咨询说明");
        // Reads ltation_number from the cached MineUserInfoBean, so the hint shows the last loaded
        // count until loadUserInfo refreshes it.
        tvVipConsultNum.setText("提示：VIP咨询剩余免费次数" + MineUserInfoBean.getUserInfo().ltation_number + "次");

        KeyboardHelper.with(this)
                .setEnable();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds picList to PlusImageAdapter. A tap on a picture slot opens the picker, and a tap on
     * its clear icon removes that picture.
     */
    private void initPlusImageRv() {

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10, 0, 0);
        rvImg.addItemDecoration(spacesItemDecoration);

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
                        // Removes the picture at position from picList and notifies only that row
                        // instead of rebinding the whole list.
                        picList.remove(position);
                        plusImageAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

    }

    private void selectPic() {
        // Without camera permission, PermissionUtils shows its dialog and the picker does not
        // open; the user has to tap again.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            // Opens the gallery with the camera option and compression, and preselects picList so
            // the current choice shows again. The result comes back to onActivityResult under
            // SELECT_PIC.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(MAX_NUMBER)
                    .imageSpanCount(3)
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

        // Returns early when no Intent came back, leaving picList and the adapter as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SELECT_PIC:
                picList.clear();
                picList = PictureSelector.obtainMultipleResult(data);
                // picList now refers to the list from PictureSelector, not the one the adapter was
                // built with, so the adapter has to be told about it.
                plusImageAdapter.setImgList(picList);
                break;
        }

    }

    @Override
    public void doBusiness() {
        initPlusImageRv();
    }

    /**
     * Click target wired by MineToZiXunAct_ViewBinding for tv_vip_consult, tv_normal_consult and
     * tv_right. Both consult buttons show the login popup anchored on ll when the user is not
     * logged in.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_consult:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                // For the VIP button, a non-VIP gets the price dialog as type 2, and a VIP with
                // ltation_number 0 or less gets it as type 1. A VIP with, say, 3 uses left sends
                // directly as type "2".
                if (MineUserInfoBean.getUserInfo().is_vip != 1) {
                    vipTationPrice(2);
                } else {
                    if (MineUserInfoBean.getUserInfo().ltation_number <= 0) {
                        vipTationPrice(1);
                    } else {
                        consult("2");
                    }
                }
                break;
            case R.id.tv_normal_consult:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll);
                    return;
                }
                consult("1");
                break;
            case R.id.tv_right:
                ActivityUtils.startActivity(MineZiXunExplainAct.class);

                break;
        }
    }

    /**
     * Stores the response's "value" in money before opening the dialog, and turns the int type
     * into the String "1" or "2" that showZiXunDialog compares. A missing or non-int "value"
     * throws JSONException, which is caught, and no dialog appears.
     */
    private void vipTationPrice(int type) {
        new MineImpl()
                .vipTationPrice()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            money = jsonObject.getInt("value");
                            showZiXunDialog("" + type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops with a toast when the title or content is empty. Otherwise it uploads the picture
     * first when one is chosen, or sends at once with an empty image string.
     */
    private void consult(String type) {
        if (TextUtils.isEmpty(getText(edtTitle))) {
            ToastUtils.showShort("请输入咨询标题");
            return;
        }
        if (TextUtils.isEmpty(getText(edtContent))) {
            ToastUtils.showShort("请输入咨询内容");
            return;
        }
        boolean flag = picList != null & picList.size() > 0;
        if (flag) {
            uploadFile(type);
        } else {
            addConsult(type, "");
        }
    }

    /**
     * The dialog is built once and reused, but its text and callback are set again on each call,
     * so the callback acts on the latest type. Type "1" text includes money; any other type shows
     * fixed text.
     */
    private void showZiXunDialog(String type) {
        if (vipZiXunDialog == null) {
            vipZiXunDialog = new VipZiXunDialog(mContext);
        }
        if (TextUtils.equals("1", type)) {
            vipZiXunDialog.setDescText("你的会员权益已用完，需购买咨询次数" + money + "元/次是否购买？");
        } else {
            vipZiXunDialog.setDescText("购买VIP咨询需10元/次，\r\n成为育朵年卡会员可免费享受12次");
        }

        // For either type, buyZiXun opens the pay dialog with money and toVip opens OpenVipAct.
        vipZiXunDialog.setMyCallback(new VipZiXunDialog.MyCallback() {
            @Override
            public void buyZiXun() {
                if (TextUtils.equals("1", type)) {
                    showPayDialog(mContext, money, type);
                } else {
                    showPayDialog(mContext, money, type);
                }
            }

            @Override
            public void toVip() {
                if (TextUtils.equals("1", type)) {
                    mContext.startActivity(new Intent(mContext, OpenVipAct.class));
                } else {
                    mContext.startActivity(new Intent(mContext, OpenVipAct.class));
                }
            }
        });

        vipZiXunDialog.showDialog();
    }



    /**
     * Creates a new PayTypeDialog on each call and shows price as its text. Choosing a pay type
     * closes the dialog and passes that type to createOrder.
     */
    public void showPayDialog(Context context, int price, String type) {

        payTypeDialog = new PayTypeDialog(context);

        if (type.equals("1")) {
            payTypeDialog.setTvPrice("" + price);
        } else {
            payTypeDialog.setTvPrice("" + price);
        }
        payTypeDialog.setMyCallback(new PayTypeDialog.MyCallback() {
            @Override
            public void pay(int type) {
                payTypeDialog.dismissDialog();
                createOrder(type, context);
            }
        });

        payTypeDialog.showDialog();
    }

    /**
     * Pay type 2 goes to AliPayUtil.aliVipTationPay; any other value goes to
     * WXPayUtil.wxVipTationPay.
     */
    public static void createOrder(int payType, Context context) {
        if (payType == 2) {
            AliPayUtil.aliVipTationPay(context);
        } else {
            WXPayUtil.wxVipTationPay(context);
        }
    }


    /**
     * Repeats the non-empty check, so it does nothing without a picture. OssHelper is created once
     * and its listener is replaced on each call. The consult is sent only from ossSuccess, using
     * the returned url as the image, and the picker's cache directory is cleared after that.
     */
    private void uploadFile(String type) {
        boolean flag = picList != null & picList.size() > 0;
        if (flag) {
            if (ossHelper == null) {
                ossHelper = new OssHelper(mContext);
            }
            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String url) {
                    addConsult(type, url);
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }
            });
            ossHelper.uploadFile(picList, 1);
        }
    }

    /**
     * Sends uid, type, title, content and the image URL, which is "" when there is no picture,
     * read from the fields at the moment of sending.
     */
    private void addConsult(String type, String image) {

        new MineImpl()
                .mineLaunchTation(SPUtils.getUid(), type, getText(edtTitle), getText(edtContent), image)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        if (event == null) {
                            event = new MyEvent();
                        }
                        event.setCode(IntConstants.consultation_list);// 咨询
                        // The same MyEvent instance is posted each time on the default EventBus.
                        EventBus.getDefault().post(event);
                        finish();
                        // A VIP consult uses one free use in the cached MineUserInfoBean, so 3
                        // becomes 2, and the count never goes below 0. finish has already been
                        // called, so the hint on this screen is not redrawn.
                        if (type.equals("2")) {
                            if (MineUserInfoBean.getUserInfo().ltation_number > 0) {
                                MineUserInfoBean.getUserInfo().ltation_number--;
                            } else {
                                MineUserInfoBean.getUserInfo().ltation_number = 0;
                            }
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
     * Runs on the main thread. Codes 1 and 2 show a toast and reload the user info, so the is_vip
     * and ltation_number checked by onViewClicked are current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        int code = event.getCode();
        if (code == 1 || code == 2) {
            ToastUtils.showShort("购买成功");
            loadUserInfo();
        }
    }

    /**
     * Replaces the shared MineUserInfoBean with the parsed response and redraws the hint; a null
     * parse result keeps the old info and text.
     */
    private void loadUserInfo() {
        new MineImpl()
                .mineUserInfo(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        MineUserInfoBean result = FastJsonUtils.getResult(data, MineUserInfoBean.class);
                        if (result != null) {
                            MineUserInfoBean.setUserInfoBean(result);
                            tvVipConsultNum.setText("提示：VIP咨询剩余免费次数" + MineUserInfoBean.getUserInfo().ltation_number + "次");
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_to_zi_xun;
    }
}
