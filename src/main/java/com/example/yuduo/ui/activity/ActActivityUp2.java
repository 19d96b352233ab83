/*
 * Builds a configurable sign-up form from the activity's form_data: named entries show or hide an
 * input row and mark it required, and the "text" entry decides whether submission continues to an
 * upload screen. On confirm, visible required rows are checked and all field texts are packed into
 * a Bundle. The form then either goes to ActActivityUpUpload or is submitted directly, online or
 * offline depending on activity type. A successful submission posts act_sign_up_success on
 * EventBus, locks the button and shows a dialog that closes the screen. requireMap, filled in
 * refreshUIShow, is the state that validation and the branch choice read.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ActivityDetailBean2;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ActivityImpl;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
import com.example.yuduo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActActivityUp2 extends BaseTitleActivity {
    EditText etName;
    LinearLayout llName;
    EditText etPhone;
    LinearLayout llPhone;
    EditText etAddress;
    LinearLayout llAddress;
    EditText etBabyName;
    LinearLayout llBabyName;
    EditText etParticipateUnit;
    LinearLayout llParticipateUnit;
    EditText etSchool;
    LinearLayout llSchool;
    EditText etParticipateNum;
    LinearLayout llParticipateNum;
    EditText etInfo;
    LinearLayout llInfo;
    TextView requireName;
    TextView requirePhone;
    TextView requireAddress;
    TextView requireBabyName;
    TextView requireParticipateUnit;
    TextView requireSchool;
    TextView requireParticipateNum;
    TextView requireInfo;



    LinearLayout linRoot;
    RadiusTextView tvConfirm;
    private PayTypeDialog payTypeDialog;
    private OrderBean orderBean;
    private int purseType;
    private OneBtnDialog successDialog;
    private ActivityDetailBean2 activityDetailBean;
    private String activity_id;
    private String sigup_id;
    private Intent intent;
    /**
     * Keyed by form_data name and true when is_require is "1". Only names present in form_data get
     * an entry. Lookups in upBabyActivity unbox the Boolean, so they depend on the entry existing.
     */
    private Map<String, Boolean> requireMap = new HashMap<>();

    @Override
    public int bindLayout() {
        return R.layout.act_activity_up2;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("活动报名");
        activityDetailBean = (ActivityDetailBean2) getIntent().getSerializableExtra("activityDetailBean");
        activity_id = getIntent().getStringExtra("activity_id");
        // Defaults to 1 when absent. It is sent with the sign-up and forwarded to the upload
        // screen.
        purseType = getIntent().getIntExtra("purseType", 1);
        //判断那些是显示和必填
        refreshUIShow();
    }

    /**
     * 刷新UI
     */
    private void refreshUIShow() {
        // Without detail data no row is changed, so every row keeps its layout defaults and
        // requireMap stays empty.
        if (activityDetailBean != null) {

            for (ActivityDetailBean2.FormData formData : activityDetailBean.getForm_data()) {
                // Recorded before the switch, so names the switch does not handle are still
                // available to validation and branching.
                requireMap.put(formData.getName(), TextUtils.equals(formData.getIs_require(), "1"));
                // Each known name follows one pattern. is_show equal to "1" makes the row visible
                // and anything else hides it. is_require other than "1" turns the row's required
                // marker transparent, which hides it while keeping its space in the layout.
                switch (formData.getName()) {
                    case "name":  //姓名
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llName.setVisibility(View.GONE);
                        } else {
                            llName.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireName.setTextColor(getResources().getColor(R.color.transparent));
                            requireName.setText(requireName.getText());
                        }
                        break;
                    case "mobile":  //手机号
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llPhone.setVisibility(View.GONE);
                        } else {
                            llPhone.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requirePhone.setTextColor(getResources().getColor(R.color.transparent));
                            requirePhone.setText(requirePhone.getText());
                        }
                        break;
                    case "address":  //地址
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llAddress.setVisibility(View.GONE);
                        } else {
                            llAddress.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireAddress.setTextColor(getResources().getColor(R.color.transparent));
                            requireAddress.setText(requireAddress.getText());
                        }
                        break;
                    case "baby_name":  //宝宝名字
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llBabyName.setVisibility(View.GONE);
                        } else {
                            llBabyName.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireBabyName.setTextColor(getResources().getColor(R.color.transparent));
                            requireBabyName.setText(requireBabyName.getText());
                        }
                        break;
                    case "participate_unit":  //参与单位
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llParticipateUnit.setVisibility(View.GONE);
                        } else {
                            llParticipateUnit.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireParticipateUnit.setTextColor(getResources().getColor(R.color.transparent));
                            requireParticipateUnit.setText(requireParticipateUnit.getText());
                        }
                        break;
                    case "school":  //学校
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llSchool.setVisibility(View.GONE);
                        } else {
                            llSchool.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireSchool.setTextColor(getResources().getColor(R.color.transparent));
                            requireSchool.setText(requireSchool.getText());
                        }
                        break;

                    case "participate_num":  //参与人数
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llParticipateNum.setVisibility(View.GONE);
                        } else {
                            llParticipateNum.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireParticipateNum.setTextColor(getResources().getColor(R.color.transparent));
                            requireParticipateNum.setText(requireParticipateNum.getText());
                        }
                        break;
                    case "brief":  //参与简介
                        if (!TextUtils.equals(formData.getIs_show(), "1")) {
                            //不显示
                            llInfo.setVisibility(View.GONE);
                        } else {
                            llInfo.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.equals(formData.getIs_require(), "1")) {
                            //不必填
                            requireInfo.setTextColor(getResources().getColor(R.color.transparent));
                            requireInfo.setText(requireInfo.getText());
                        }
                        break;

                    // The "text" entry has no row of its own and only sets the button label. For a
                    // required upload on an online activity (type 1), the button is relabelled and
                    // the brief row is hidden, because the brief is blanked before moving on.
                    case "text":
                        if (TextUtils.equals(formData.getIs_require(), "1") && activityDetailBean.getActivity_type() == 1) {
                            //如果上传作品（图片/视频/语音），必填，活动类型为线上活动，“立即报名”改为“下一步，上传作品”
                            tvConfirm.setText("下一步，上传作品");
                            llInfo.setVisibility(View.GONE);
                        } else {
                            //按钮显示立即报名
                            tvConfirm.setText("立即报名");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only the confirm button is handled here, and it starts validation and submission.
     */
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
        // The name check applies only when the row is visible and required. Because && stops at a
        // hidden row, the map is not read for that row.
        if (llName.getVisibility() == View.VISIBLE && requireMap.get("name") && TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        } else if (llPhone.getVisibility() == View.VISIBLE && requireMap.get("mobile") && TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        } else if (!TextUtils.isEmpty(etPhone.getText().toString()) && !RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
            return;

        } else if (llAddress.getVisibility() == View.VISIBLE && requireMap.get("address") && TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入您的地址");
            return;

        } else if (llBabyName.getVisibility() == View.VISIBLE && requireMap.get("baby_name") && TextUtils.isEmpty(etBabyName.getText().toString())) {
            ToastUtils.showShort("请输入您宝宝的姓名");
            return;

        } else if (llParticipateUnit.getVisibility() == View.VISIBLE && requireMap.get("participate_unit") && TextUtils.isEmpty(etParticipateUnit.getText().toString())) {
            ToastUtils.showShort("请输入您的参与单位");
            return;

        } else if (llSchool.getVisibility() == View.VISIBLE && requireMap.get("school") && TextUtils.isEmpty(etSchool.getText().toString())) {
            ToastUtils.showShort("请输入您宝宝的学校");
            return;

        } else if (llParticipateNum.getVisibility() == View.VISIBLE && requireMap.get("participate_num") && TextUtils.isEmpty(etParticipateNum.getText().toString())) {
            ToastUtils.showShort("请输入您的参与人数");
            return;

        }
        // All eight texts are collected regardless of visibility, so hidden rows contribute
        // whatever their fields hold. The brief is not validated above.
        Bundle bundle = new Bundle();
        bundle.putString("name", etName.getText().toString());
        bundle.putString("mobile", etPhone.getText().toString());
        bundle.putString("address", etAddress.getText().toString());
        bundle.putString("baby_name", etBabyName.getText().toString());
        bundle.putString("participate_unit", etParticipateUnit.getText().toString());
        bundle.putString("school", etSchool.getText().toString());
        bundle.putString("participate_num", etParticipateNum.getText().toString());
        bundle.putString("brief", etInfo.getText().toString());
        // Uses the same condition as the "text" case in refreshUIShow, so the branch matches the
        // button label. requireMap must contain "text" here because the Boolean is unboxed.
        if (requireMap.get("text") && activityDetailBean.getActivity_type() == 1) {
            //如果上传作品（图片/视频/语音），必填，活动类型为线上活动，“立即报名”改为“下一步，上传作品”
            bundle.putString("brief", "");
            //跳转上传资料界面
            bundle.putSerializable("activityDetailBean", activityDetailBean);
            bundle.putSerializable("activity_id", activity_id);
            bundle.putSerializable("purseType", purseType);
            // This screen stays open underneath, and the upload screen receives every collected
            // field plus the detail, id and purseType.
            intent = new Intent(this, ActActivityUpUpload.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            requestData(bundle);
        }

    }

    /**
     * 拿资料提交资料
     */
    private void requestData(Bundle bundle) {
        // Activity type 1 signs up online with the brief, a blank string and purseType. Any other
        // type uses the offline call, which takes no brief. bundle.get(...) + "" turns each stored
        // String into text, and every key read here was put by upBabyActivity.
        if (activityDetailBean.getActivity_type() == 1) {
            //线上活动
            ActivityImpl activityImpl = new ActivityImpl();
            activityImpl.activitySignupOnline(SPUtils.getUid(), activity_id, bundle.get("name") + "", bundle.get("mobile") + "", bundle.get("brief") + "",
                    "", purseType + "", bundle.get("address") + "", bundle.get("baby_name") + "", bundle.get("participate_unit") + "",
                    bundle.get("school") + "", bundle.get("participate_num") + "")
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String s, String msg) {
                            // Any successful response ends in showSuccess, whatever its body
                            // holds.
                            showSuccess();

                        }
                    });
        } else {
            //线下活动
            ActivityImpl activityImpl = new ActivityImpl();
            activityImpl.activitySignupUnder(SPUtils.getUid(), activity_id, bundle.get("name") + "", bundle.get("mobile") + "",
                    purseType + "", bundle.get("address") + "", "", bundle.get("baby_name") + "", bundle.get("participate_unit") + "",
                    bundle.get("school") + "", bundle.get("participate_num") + "")
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String s, String msg) {
                            // The offline path ends the same way as the online one.
                            showSuccess();
                        }
                    });
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 组件提交按钮，组件提交报名后，组件置灰，显示已报名，弹窗提示已成功报名
     */
    private void showSuccess() {
        // The event is posted before the button is locked and the dialog shown, so subscribers
        // learn of the sign-up however the dialog is later closed.
        MyEvent myEvent = new MyEvent();
        myEvent.setCode(IntConstants.act_sign_up_success);
        EventBus.getDefault().post(myEvent);
        // Disabled and relabelled "已报名" so the form cannot be submitted twice.
        tvConfirm.setEnabled(false);
        tvConfirm.setText("已报名");
        successDialog = new OneBtnDialog(mContext);
        // Touches outside the dialog do not close it, which leaves the OK button as the route that
        // finishes the screen.
        successDialog.setCancelableOutside(false);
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

}
