/*
 * Second step of an activity sign-up: the user types a work name or brief, picks up to nine media
 * files, and the screen uploads them and then submits the sign-up. Form values collected on the
 * earlier screen arrive as intent extras, together with the activity detail bean, the activity id
 * and the purse type. Picks accumulate in picList, which PlusImageAdapter displays and from which
 * the picker's remaining quota is computed. On confirm the files go to OssHelper; for activities
 * of type 1 its success callback sends the returned URL with the stored values to
 * activitySignupOnline, and a successful reply posts an event, locks the button and shows a dialog
 * that closes this screen and ActActivityUp2.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityDetailBean2;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.ui.adapter.PlusImageAdapter;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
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

public class ActActivityUpUpload extends BaseTitleActivity {
    /**
     * Request code matched in onActivityResult; results with any other code add nothing.
     */
    private final static int SELECT_PIC = 1;//选取图片
    /**
     * Picked media in display order; the picker quota is derived from its size, keeping the total
     * at MAX_NUMBER.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_confirm)
    RadiusTextView tvConfirm;
    @BindView(R.id.lin_root)
    LinearLayout linRoot;
    private PlusImageAdapter plusImageAdapter;
    /**
     * Cap on total picks: the picker opens with MAX_NUMBER minus what is already picked, e.g. 4
     * picked leaves room for 5 more.
     */
    private static final int MAX_NUMBER = 9;
    private OneBtnDialog successDialog;
    private OssHelper ossHelper;
    private String activity_id;
    private ActivityDetailBean2 activityDetailBean;
    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    /**
     * Defaults to 1 when the extra is absent and is sent as a string in the sign-up request.
     */
    private int purseType;

    /**
     * Form values from the previous screen; each stays null when the intent carries no extras.
     */
    private String name;
    private String mobile;
    private String address;
    private String baby_name;
    private String participate_unit;
    private String school;
    private String participate_num;
    private String brief;
    private String sigup_id;

    @Override
    public int bindLayout() {
        return R.layout.act_activity_upload;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("上传资料");
        // Read here and consulted in the upload callback to decide whether the sign-up request is
        // sent.
        activityDetailBean = (ActivityDetailBean2) getIntent().getSerializableExtra("activityDetailBean");
        activity_id = getIntent().getStringExtra("activity_id");
        purseType = getIntent().getIntExtra("purseType", 1);

        getExtra();

    }

    private void getExtra() {
        // Guards against an intent without an extras bundle; a key missing from a present bundle
        // still reads as null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            address = getIntent().getStringExtra("address");
            baby_name = getIntent().getStringExtra("baby_name");
            participate_unit = getIntent().getStringExtra("participate_unit");
            school = getIntent().getStringExtra("school");
            participate_num = getIntent().getStringExtra("participate_num");
            brief = getIntent().getStringExtra("brief");
        }
    }

    @Override
    public void doBusiness() {
        /**
         * 图片选择
         */
        SpacesItemDecoration decoration = new SpacesItemDecoration(10, 0, 0);
        rvImg.addItemDecoration(decoration);
        // The adapter is created once and reused if doBusiness runs again; it receives the shared
        // list and the cap.
        if (plusImageAdapter == null) {
            plusImageAdapter = new PlusImageAdapter(picList, MAX_NUMBER);
        }
        rvImg.setAdapter(plusImageAdapter);
        plusImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // img_pic opens the picker; iv_clear removes the tapped item and animates its
                // removal.
                switch (view.getId()) {
                    case R.id.img_pic:
                        selectPic();
                        break;
                    case R.id.iv_clear:
                        // The item leaves picList first, so the next picker quota rises by one.
                        picList.remove(position);
                        plusImageAdapter.notifyItemRemoved(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void selectPic() {
        // Without camera permission a dialog is shown instead and the picker is not opened.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.MULTIPLE 多选  or PictureConfig.SINGLE 单选
                .maxSelectNum(MAX_NUMBER - picList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .selectionMedia(new ArrayList<LocalMedia>())// 是否传入已选图片
                .forResult(SELECT_PIC);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is added to the list.
        if (data == null) {
            return;
        }
        //用于存放新选的图片数据
        List<LocalMedia> selectList;
        if (requestCode == SELECT_PIC) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // New picks are appended after earlier ones, and the adapter is handed the whole list.
            picList.addAll(selectList);
            plusImageAdapter.setImgList(picList);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://上传
                upBabyActivity();
                break;
        }
    }

    private void upBabyActivity() {
        // The brief is checked before the files, and both checks return before the loading state
        // is shown.
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastUtils.showShort("请输入作品名称/简介");
            return;
        }
        if (picList == null || picList.size() <= 0) {
            ToastUtils.showShort("请选择要上传的文件");
            return;
        }
        // The work's name/brief typed here is the sign-up's brief (the form screen sent it empty).
        brief = etInfo.getText().toString();

        showLoading();
        if (ossHelper == null){
            ossHelper = new OssHelper(mContext);
        }
        // The first item's MIME type picks the upload kind (1 for images, 2 for mp4, 3 for the mp3
        // label) for the whole list, e.g. a jpeg followed by a video is uploaded as kind 1.
        String pictureType = picList.get(0).getPictureType();
        if (pictureType.equals("image/jpeg") ||
                pictureType.equals("image/png") ||
                pictureType.equals("image/jpg")) {
            ossHelper.uploadFile(picList, 1);
        } else if (pictureType.equals("video/mp4")) {
            ossHelper.uploadFile(picList, 2);
        } else if (pictureType.equals("video/mp3")) {
            ossHelper.uploadFile(picList, 3);
        } else {
            // Any other type ends the loading state and returns before a listener is attached.
            dismissLoading();
            ToastUtils.showShort("不支持的文件类型");
            return;
        }

        ossHelper.setOssListener(new OssHelper.OSSListener() {
            @Override
            public void ossSuccess(String url) {
                // Only activity type 1 leads to a sign-up request; the uploaded URL goes with the
                // form values and the purse type.
                if (activityDetailBean.getActivity_type() == 1) {
                    new ActivityImpl().activitySignupOnline(SPUtils.getUid(), activity_id,
                            name, mobile, brief, url, "" + purseType, address, baby_name, participate_unit,
                            school, participate_num)
                            .setOnCallBack(new OnCallBack() {
                                @Override
                                public void _onSuccess(String tag, String msg) {
                                    showSuccess();
                                }

                                @Override
                                public void _onFinished() {
                                    super._onFinished();
                                    dismissLoading();
                                    //清除缓存
                                    PictureFileUtils.deleteCacheDirFile(mContext);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showSuccess() {
        // Event with act_sign_up_success lets subscribed screens react to the completed sign-up.
        MyEvent myEvent = new MyEvent();
        myEvent.setCode(IntConstants.act_sign_up_success);
        EventBus.getDefault().post(myEvent);

        // The button is disabled and relabelled so the sign-up cannot be submitted a second time.
        tvConfirm.setEnabled(false);
        tvConfirm.setText("已报名");
        successDialog = new OneBtnDialog(mContext);
        successDialog.setText("已成功报名");
        successDialog.setMyCallback(new OneBtnDialog.MyCallback() {
            @Override
            public void okBtn() {
                successDialog.dismissDialog();
                // Closing ActActivityUp2 as well takes the user back past both sign-up steps.
                ActivityUtils.finishActivity(ActActivityUp2.class);
                finish();
            }
        });
        successDialog.showDialog();
    }
}
