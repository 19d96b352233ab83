/*
 * Shows the signed-in user's profile and lets them edit their avatar, nickname, age group, gender
 * and region. On start it fetches the profile for the stored uid, saves it in the shared
 * MineUserInfoBean holder, posts a refresh event and fills the views through setData. An edit
 * updates the matching view locally and then sends one update request; on success that request
 * calls loadUserInfo again, so the screen is redrawn from the server's copy. A new avatar goes
 * from the picker through onActivityResult to an OSS upload, and the uploaded result is then sent
 * as a portrait update.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.ui.dialog.InputNickDialog;
import com.example.yuduo.ui.dialog.TakePictureDialog;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.AddressInitTask;
import com.example.yuduo.views.wheel.SinglePicker;
import com.gcssloop.widget.RCImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看更改用户资料
 */
public class UserInfoAct extends BaseActivity {
    /**
     * Both the camera and the gallery are started with this request code, so onActivityResult
     * handles their results in one branch.
     */
    private static final int SELECT_PIC = 1;    //选择图片
    private static final int TAKE_PHOTO = 2;    //拍摄图片

    private InputNickDialog nickDialog;
    /**
     * Holds the picker's result; onActivityResult replaces it and uploadAvatar hands it to
     * OssHelper, so an upload sends whatever the last pick returned.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Both pickers are built on first use and then reused, so their options and pick listeners are
     * set only once.
     */
    private SinglePicker<String> agePicker, genderPicker;
    private OssHelper ossHelper;
    private String type;
    private TakePictureDialog takePictureDialog;
    private Uri imageUri;
    private File outputImage;

    /**
     * myEvent is reused by the avatar, nickname and age updates, and event by the gender update;
     * each post sends the same instance with its code overwritten.
     */
    private MyEvent myEvent, event;
    /**
     * Starts as the shared cached profile; every successful fetch in loadUserInfo replaces it
     * before setData reads it.
     */
    private MineUserInfoBean userInfoBean = MineUserInfoBean.getUserInfo();
    @BindView(R.id.img_avatar)
    RCImageView imgAvatar;
    @BindView(R.id.tv_my_nick)
    TextView tvMyNick;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.btn_mine_open_vip)
    Button btnMineOpenVip;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public int bindLayout() {
        return R.layout.act_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        type = getIntent().getStringExtra("type");

        // The profile views are only filled after the network reply; until then they show what the
        // layout defines.
        loadUserInfo();
    }

    /**
     * Requests the profile for SPUtils.getUid(); only the success callback is overridden, and a
     * null parse result is ignored, so a failed fetch leaves the current views as they are.
     */
    private void loadUserInfo() {
        new MineImpl()
                .mineUserInfo(SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        MineUserInfoBean resultObj = FastJsonUtils.getResult(data, MineUserInfoBean.class);

                        if (resultObj != null) {
                            // Stores the result in the shared holder before posting, so anything
                            // that reads the holder in response to the event sees the fresh
                            // profile.
                            MineUserInfoBean.setUserInfoBean(resultObj);
                            userInfoBean = resultObj;

                            MyEvent event = new MyEvent();
                            event.setCode(IntConstants.fragment_my);
                            EventBus.getDefault().post(event);

                            setData();
                        }
                    }
                });
    }

    private void setData() {
        // Fills every profile view from userInfoBean; it is called only after a successful fetch.
        if (userInfoBean != null) {
            //头像（默认头像地址或为空时按性别显示占位图）
            if (!"https://img.example/web/image/1.png".equals(userInfoBean.portrait) && !"https://img.example/web/image/2.png".equals(userInfoBean.portrait) && !TextUtils.isEmpty(userInfoBean.portrait)) {
                // A real portrait URL is loaded with a placeholder chosen by sex: 1 uses the boy
                // image, and any other value, including 0, uses the girl image.
                if (userInfoBean.sex == 1) {
                    GlideUtils.show(mContext, imgAvatar, userInfoBean.portrait, R.mipmap.boy_selected);
                } else {
                    GlideUtils.show(mContext, imgAvatar, userInfoBean.portrait, R.mipmap.girl_default);
                }
            } else {
                // An empty portrait or either fixed default address passes an empty URL, so only
                // the sex-based placeholder is shown.
                if (userInfoBean.sex == 1) {
                    GlideUtils.show(mContext, imgAvatar, "", R.mipmap.boy_selected);
                } else {
                    GlideUtils.show(mContext, imgAvatar, "", R.mipmap.girl_default);
                }
            }

            tvMyNick.setText(userInfoBean.nikname);  //昵称
            // is_vip 1 shows the member badge and the renew label; any other value shows the off
            // badge and the open-membership label.
            if (userInfoBean.is_vip == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.has_member);
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMyNick.setCompoundDrawables(null, null, drawable, null);

                btnMineOpenVip.setText("续费会员");
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.vip_off_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMyNick.setCompoundDrawables(null, null, drawable, null);

                btnMineOpenVip.setText("开通会员");
            }

            // An empty expiry shows the "not yet a member" text; otherwise the expiry string is
            // placed after the "valid until" prefix.
            tvVipDate.setText(TextUtils.isEmpty(userInfoBean.vip_expire_time) ? "暂未开通会员" : String.format("有效期至：%s", userInfoBean.vip_expire_time));  //到期时间

            //昵称
            updateTvEmptyColor(tvNick, userInfoBean.nikname);
            //年龄
            updateTvEmptyColor(tvAge, userInfoBean.age);
            //性别
            if (userInfoBean.sex == 0) {
                // Sex 0 means not set and shows the grey placeholder; 1 shows male, and any other
                // nonzero value shows female.
                tvGender.setTextColor(getResources().getColor(R.color.color_666666));
                tvGender.setText("未填写");
            } else {
                tvGender.setTextColor(getResources().getColor(R.color.color_333333));
                tvGender.setText(userInfoBean.sex == 1 ? "男" : "女");
            }
            //所在地区
            updateTvEmptyColor(tvAddress, String.format("%s %s %s", TextUtils.isEmpty(userInfoBean.province) ? "" : userInfoBean.province,
                    TextUtils.isEmpty(userInfoBean.city) ? "" : userInfoBean.city,
                    TextUtils.isEmpty(userInfoBean.county) ? "" : userInfoBean.county));
        }
    }

    //设置提示颜色
    private void updateTvEmptyColor(TextView tvContent, String data) {
        //判断data是否为空
        if (TextUtils.isEmpty(data)) {
            // Null or "" shows the grey "not filled in" placeholder.
            tvContent.setTextColor(getResources().getColor(R.color.color_666666));
            tvContent.setText("未填写");
        } else {
            // Whitespace-only text also counts as empty; this is what lets setData's region string
            // show the placeholder, because with no province, city or county it is just two
            // spaces.
            if (TextUtils.isEmpty(data.trim())) {
                tvContent.setTextColor(getResources().getColor(R.color.color_666666));
                tvContent.setText("未填写");
            } else {
                // Non-blank text is shown untrimmed in the darker colour.
                tvContent.setTextColor(getResources().getColor(R.color.color_333333));
                tvContent.setText(data);
            }
        }
    }

    /**
     * Nothing runs here; loading starts from initView.
     */
    @Override
    public void doBusiness() {

    }

    /**
     * A single handler serves every click listener attached by the binding class and dispatches on
     * the view id.
     */
    @OnClick({R.id.img_avatar, R.id.iv_mine_set, R.id.btn_mine_open_vip, R.id.rl_nick, R.id.rl_age, R.id.rl_gender, R.id.rl_address,
            R.id.rl_my_baby, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:   //修改头像
                showTakePictureDialog();
                break;
            case R.id.iv_mine_set:   //设置
                startActivity(new Intent(this, SetAct.class));
                break;
            case R.id.btn_mine_open_vip:   //开通/续费会员
                OpenVipAct.startActivity(this);
                break;
            case R.id.rl_nick:  //昵称
                // The dialog is created once, but its callback is set again on each click, and
                // that callback captures this activity.
                if (nickDialog == null) {
                    nickDialog = new InputNickDialog(mContext);
                }
                nickDialog.setMyCallback(new InputNickDialog.MyCallback() {
                    @Override
                    public void bind(String nickname) {
                        // Both nickname views are updated before the request is sent, so the new
                        // name shows at once; a successful request then reloads the profile from
                        // the server.
                        nickDialog.dismissDialog();

                        tvMyNick.setText(nickname);

                        //设置昵称
                        updateTvEmptyColor(tvNick, nickname);
                        //修改昵称
                        updateNick(nickname);
                    }
                });
                nickDialog.showDialog();
                break;
            case R.id.rl_age:   //年龄
                pickAge();
                break;
            case R.id.rl_gender:    //性别
                pickGender();
                break;
            case R.id.rl_address:   //地区
                pickAddress();
                break;
            // Opens the children screen with the intent extra type set to "isFinsh".
            case R.id.rl_my_baby:
                startActivity(new Intent(mContext, ChildrenInfoAct.class).putExtra("type", "isFinsh"));
                break;
            case R.id.tv_save:  //保存
                // Save only shows a toast, because each edit has already sent its own request.
                ToastUtils.showShort("保存");
                break;
        }
    }

    /**
     * Reuses the dialog and routes its two choices to takeCamera or selectPic.
     */
    private void showTakePictureDialog() {
        if (takePictureDialog == null) {
            takePictureDialog = new TakePictureDialog(mContext);
        }
        takePictureDialog.setMyCallback(new TakePictureDialog.MyCallback() {
            @Override
            public void takePhoto() {
                takeCamera();
            }

            @Override
            public void takeGallery() {
                selectPic();
            }
        });
        takePictureDialog.showDialog();
    }

    // 打开相机
    private void takeCamera() {
        // Without camera permission, the permission dialog is shown instead of the camera, and the
        // user has to tap again.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {   //没有权限
            PermissionUtils.cameraDialog(mContext);
        } else {
            // The photo is compressed and returned under SELECT_PIC, which onActivityResult relies
            // on to read getCompressPath.
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(SELECT_PIC);
        }
    }

    //选择图片
    private void selectPic() {
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {   //没有权限
            PermissionUtils.cameraDialog(mContext);
        } else {
            // Uses the same camera permission check as takeCamera before opening the gallery.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)    //单选模式
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isCamera(false)
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .selectionMedia(new ArrayList<>())
                    .forResult(SELECT_PIC);
        }
    }

    //处理选图/拍照结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any SELECT_PIC return that carries data is processed.
        if (data != null && requestCode == SELECT_PIC) {
            picList.clear();
            picList = PictureSelector.obtainMultipleResult(data);
            // Shows the first item's compressed file as an immediate preview while the upload
            // runs.
            String picPath = picList.get(0).getCompressPath();
            GlideUtils.show(mContext, imgAvatar, picPath, R.drawable.girl_avatar);

            uploadAvatar();
        }
    }

    //年龄
    private void pickAge() {
        // Five fixed decade labels with index 0 preselected and no wrap-around scrolling.
        if (agePicker == null) {
            List<String> ages = new ArrayList<>();
            ages.add("70后");
            ages.add("80后");
            ages.add("90后");
            ages.add("00后");
            ages.add("10后");
            agePicker = new SinglePicker<>(this, ages);
            agePicker.setUseWeight(true);
            agePicker.setCanceledOnTouchOutside(true);
            agePicker.setSelectedIndex(0);
            agePicker.setCycleDisable(true);
            agePicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#a5a5a5"));
            agePicker.setTextSize(18);
            agePicker.setDividerVisible(false);
            agePicker.setTopLineColor(Color.parseColor("#e1e4eb"));
            agePicker.setDividerColor(Color.parseColor("#e5e5e5"));
            agePicker.setCancelTextColor(Color.parseColor("#999999"));
            agePicker.setCancelTextSize(14);
            agePicker.setSubmitTextColor(Color.parseColor("#333333"));
            agePicker.setSubmitTextSize(14);
            agePicker.setSubmitText("确认");
            agePicker.setTitleText("选择年龄");
            agePicker.setTitleTextColor(Color.parseColor("#333333"));
            agePicker.setTitleTextSize(16);
            // tvAge is set before updateAge runs because updateAge reads the value back from
            // tvAge, not from item.
            agePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    //设置年龄
                    updateTvEmptyColor(tvAge, item);
                    //修改年龄
                    updateAge(item);
                }
            });
        }
        agePicker.show();
    }

    //性别
    private void pickGender() {
        // Only two choices are offered, so a gender, once set, can't be cleared back to 0 from
        // here.
        if (genderPicker == null) {
            List<String> genders = new ArrayList<>();
            genders.add("男");
            genders.add("女");
            genderPicker = new SinglePicker<>(this, genders);
            genderPicker.setUseWeight(true);
            genderPicker.setCanceledOnTouchOutside(true);
            genderPicker.setSelectedIndex(0);
            genderPicker.setCycleDisable(true);
            genderPicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#a5a5a5"));
            genderPicker.setTextSize(18);
            genderPicker.setDividerVisible(false);
            genderPicker.setTopLineColor(Color.parseColor("#e1e4eb"));
            genderPicker.setDividerColor(Color.parseColor("#e5e5e5"));
            genderPicker.setCancelTextColor(Color.parseColor("#999999"));
            genderPicker.setCancelTextSize(14);
            genderPicker.setSubmitTextColor(Color.parseColor("#333333"));
            genderPicker.setSubmitTextSize(14);
            genderPicker.setSubmitText("确认");
            genderPicker.setTitleText("选择性别");
            genderPicker.setTitleTextColor(Color.parseColor("#333333"));
            genderPicker.setTitleTextSize(16);
            genderPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // Sets the text directly instead of through updateTvEmptyColor, since a picked
                    // item is never empty.
                    tvGender.setTextColor(getResources().getColor(R.color.color_333333));
                    tvGender.setText(item);
                    updateGender(item);
                }
            });
        }
        genderPicker.show();
    }

    //地区
    private void pickAddress() {
        // A new task is created on every open, starting from the Beijing / Beijing / Dongcheng
        // selection.
        AddressInitTask task = new AddressInitTask(this);
        task.execute("北京市", "北京市", "东城区");
        task.setListener(new AddressInitTask.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the three names with single spaces, the same format setData builds from
                // the profile.
                String strAddress = String.format("%s %s %s", province.getAreaName(), city.getAreaName(), county.getAreaName());
                updateTvEmptyColor(tvAddress, strAddress);
                //修改地区
                updateAddress(province.getAreaName(), city.getAreaName(), county.getAreaName());
            }
        });
    }

    //上传头像
    private void uploadAvatar() {
        // The helper is created once and reused, so it is cleared before each upload.
        if (ossHelper == null) {
            ossHelper = new OssHelper(mContext);
        }
        ossHelper.clearList();

        ossHelper.uploadFile(picList, 1);
        ossHelper.setOssListener(new OssHelper.OSSListener() {
            @Override
            public void ossSuccess(String data) {
                // The string OSS reports is sent as the new portrait; the picker's cache
                // directory, which includes the compressed file just uploaded, is deleted
                // afterwards.
                updateAvatar(data);
                // 删除压缩目录下
                PictureFileUtils.deleteCacheDirFile(mContext);
            }
        });
    }

    //更新头像
    private void updateAvatar(String portrait) {
        // On success it shows the server message, posts fragment_my and reloads; the
        // _onSuccessOther path shows the message without reloading.
        new MineImpl()
                .mineUpDatePortrait(SPUtils.getUid(), portrait)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        if (myEvent == null) {
                            myEvent = new MyEvent();
                        }
                        myEvent.setCode(IntConstants.fragment_my);
                        EventBus.getDefault().post(myEvent);

                        loadUserInfo();
                    }

                    @Override
                    public void _onSuccessOther(String data, String msg) {
                        super._onSuccessOther(data, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //修改昵称
    private void updateNick(String nikname) {
        // On success it also hides the soft keyboard that the nickname dialog may have left open.
        new MineImpl()
                .mineUpDateNikName(SPUtils.getUid(), nikname)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        KeyboardUtils.hideSoftInput(UserInfoAct.this);

                        ToastUtils.showShort(msg);
                        if (myEvent == null) {
                            myEvent = new MyEvent();
                        }
                        myEvent.setCode(IntConstants.fragment_my);
                        EventBus.getDefault().post(myEvent);

                        loadUserInfo();
                    }
                });
    }

    //修改年龄
    private void updateAge(String item) {
        // The value sent is tvAge's current text, which the age picker's listener has just set to
        // the picked item.
        String age = (String) tvAge.getText();

        new MineImpl()
                .mineUpDateAge(SPUtils.getUid(), age)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        if (myEvent == null) {
                            myEvent = new MyEvent();
                        }
                        myEvent.setCode(IntConstants.fragment_my);
                        EventBus.getDefault().post(myEvent);

                        loadUserInfo();
                    }
                });
    }

    //修改性别
    private void updateGender(String gender) {
        // Maps "男" to "1" and anything else to "2", the same sex codes setData reads.
        new MineImpl()
                .mineUpDateSex(SPUtils.getUid(), "男".equals(gender) ? "1" : "2")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                        if (event == null) {
                            event = new MyEvent();
                        }
                        // Saves the new sex locally and posts it under img_update instead of
                        // fragment_my.
                        if (gender.equals("男")) {
                            SPUtils.setUserSex(1);
                            event.setSex(1);
                        } else {
                            SPUtils.setUserSex(2);
                            event.setSex(2);
                        }
                        event.setCode(IntConstants.img_update);
                        EventBus.getDefault().post(event);

                        loadUserInfo();
                    }
                });
    }

    //修改地区
    private void updateAddress(String province, String city, String county) {
        // Unlike the other updates, this posts no event; it only shows the message and reloads the
        // profile.
        new MineImpl()
                .mineUpDateAddress(SPUtils.getUid(), province, city, county)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);

                        loadUserInfo();
                    }
                });
    }

    /**
     * Only delegates to the superclass; the pickers, dialogs and helper are not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
