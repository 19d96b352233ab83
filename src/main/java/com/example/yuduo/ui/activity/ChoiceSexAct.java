/*
 * Lets the user pick one of two options by tapping the left or right image, in a mode set by the
 * "pageType" extra. In mode 1 the tap stores a user sex through SPUtils and opens
 * ChoiceChildrenAct. In any other mode the tap opens a date picker, and each picked date adds a
 * new MineShowBabyFileBean to babyList, with its sex taken from the side that was tapped.
 * Depending on selectBabyCount and the list size, the list is then submitted at once, or an
 * AddChildrenDialog offers either to add another child or to submit. Adding another child restarts
 * this activity and carries the list in the intent. Submission goes through continueRegister or
 * useTinueRegister, and back navigation opens MainAct first whenever isFinsh is non-empty.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineShowBabyFileBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.dialog.AddChildrenDialog;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.wheel.DatePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ChoiceSexAct extends BaseTitleActivity {

    @BindView(R.id.iv_left_1)
    ImageView iv_left_1;
    @BindView(R.id.tv_left_1)
    TextView tv_left_1;
    @BindView(R.id.iv_right_1)
    ImageView iv_right_1;
    @BindView(R.id.tv_right_1)
    TextView tv_right_1;

    /**
     * Set on each image tap: true for the left image, false for the right. It is read when a date
     * is picked to set baby_sex to 1 for left or 2 for right.
     */
    private boolean isLeft;

    /**
     * A value of 1 selects the parent mode; any other value, including the default of -1 when the
     * extra is absent, selects the baby mode.
     */
    private int pageType;

    /**
     * Starts from the "babyCount" extra (default 0), goes up by one for each confirmed date, and
     * is passed on when another child is added.
     */
    private int babyCount;

    private DatePicker birthdayPicker;
    /**
     * Babies collected so far. It may arrive through the "babyList" extra and is created empty on
     * the first pick if it did not. Its toString() text is the payload of both submit requests.
     */
    private List<MineShowBabyFileBean> babyList;
    private MineShowBabyFileBean mineShowBabyFileBean;
    /**
     * When this is 1, a successful submit shows a toast and finishes this screen instead of
     * running the registration navigation.
     */
    private int addChild = 0;
    /**
     * When non-empty, continueRegister finishes after success and skips the SPUtils login-state
     * updates.
     */
    private String type = "";
    /**
     * Defaults to 1. A value of 1 submits after the first date, 2 submits once the list holds two
     * entries, and any other value always shows the confirm dialog.
     */
    private int selectBabyCount;
    /**
     * Only the exact text "true" makes the dialog's save action call useTinueRegister.
     */
    private String save_ = "";
    /**
     * When non-empty, back navigation (the title button or the hardware key) starts MainAct before
     * finishing.
     */
    public String isFinsh = "";

    /**
     * Built on first use and then reused. The success callbacks dismiss it only if it was ever
     * created.
     */
    private AddChildrenDialog confirmDialog;

    @Override
    public int bindLayout() {
        return R.layout.act_choice_sex;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // All extras are read before the labels are set, because pageType decides which labels and
        // title are shown.
        selectBabyCount = getIntent().getIntExtra("selectBabyCount", 1);
        pageType = getIntent().getIntExtra("pageType", -1);
        babyCount = getIntent().getIntExtra("babyCount", 0);
        addChild = getIntent().getIntExtra("addChild", 0);
        // An unchecked cast. When this instance was started by continueAdd, this is the list built
        // on earlier screens, so new babies are appended to it.
        babyList = (List<MineShowBabyFileBean>) getIntent().getSerializableExtra("babyList");
        // If the extra is missing or empty, the field keeps its "" default, so later isEmpty and
        // equals checks never see null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("save_"))) {
            save_ = getIntent().getStringExtra("save_");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("save_"))) {
            isFinsh = getIntent().getStringExtra("isFinsh");
        }
        // In both modes the left image starts in its selected state and the right in its default
        // state. The title text states the choice being asked for.
        if (pageType == 1) {
            iv_left_1.setImageResource(R.mipmap.baoma_selectded);
            tv_left_1.setText("宝妈");
            iv_right_1.setImageResource(R.mipmap.baoba_default);
            tv_right_1.setText("宝爸");

            tvTitle.setText("选择您的身份");
        } else {
            iv_left_1.setImageResource(R.mipmap.boy_selected);
            tv_left_1.setText("男宝");
            iv_right_1.setImageResource(R.mipmap.girl_default);
            tv_right_1.setText("女宝");

            tvTitle.setText("选择宝宝的性别");
        }

        // The title-bar back button mirrors the hardware back handling in onKeyDown.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(isFinsh)) {
                    ActivityUtils.startActivity(MainAct.class);
                    BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Clicks reach this method through the debounced listeners set up in the binding class.
     */
    @OnClick({R.id.iv_left_1, R.id.iv_right_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                isLeft = true;
                if (pageType == 1) {
                    // In parent mode the left image stores sex 2 and the right stores 1.
                    // useTinueRegister later sends this stored value as text.
                    SPUtils.setUserSex(2);
                }
                goAct();
                break;
            case R.id.iv_right_1:
                isLeft = false;
                if (pageType == 1) {
                    SPUtils.setUserSex(1);
                }
                goAct();
                break;
        }
    }

    /**
     * 判断注册情况
     */
    private void goAct() {
        // Parent mode hands off to ChoiceChildrenAct without finishing this screen and forwards
        // only save_. Every other mode asks for a birthday.
        if (pageType == 1) {
            Intent intent = new Intent(mContext, ChoiceChildrenAct.class);
            intent.putExtra("save_", save_);
            startActivity(intent);
        } else {
            showBirthday();
        }
    }

    /**
     * The picker is built and its listener attached only on the first call, and later calls just
     * show it again. Because of this, its range ends at the date it was first built.
     */
    public void showBirthday() {
        if (birthdayPicker == null) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March gives 2 and becomes 3 here, matching the
            // one-based month the picker range and selection use.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            birthdayPicker = new DatePicker(this);
            birthdayPicker.setUseWeight(false);
            // Birthdays can be chosen from 1970-01-01 up to today, and the picker opens on today's
            // date.
            birthdayPicker.setRangeStart(1970, 1, 1);
            birthdayPicker.setRangeEnd(year, month, day);
            birthdayPicker.setSelectedItem(year, month, day);
            birthdayPicker.setCycleDisable(true);
            birthdayPicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#a5a5a5"));
            birthdayPicker.setTextSize(18);
            birthdayPicker.setTopLineColor(Color.parseColor("#e1e4eb"));
            birthdayPicker.setDividerColor(Color.parseColor("#e5e5e5"));
            birthdayPicker.setCancelTextColor(Color.parseColor("#999999"));
            birthdayPicker.setCancelTextSize(14);
            birthdayPicker.setSubmitTextColor(Color.parseColor("#333333"));
            birthdayPicker.setSubmitTextSize(14);
            birthdayPicker.setSubmitText("确认");
            birthdayPicker.setLabelTextColor(Color.parseColor("#333333"));
            birthdayPicker.setTitleText("选择出生日期");
            birthdayPicker.setTitleTextColor(Color.parseColor("#333333"));
            birthdayPicker.setTitleTextSize(16);
            birthdayPicker.setResetWhileWheel(false);
            birthdayPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Each confirmed date counts one more baby, so picking twice on the same
                    // screen adds two entries.
                    babyCount += 1;

                    if (babyList == null) {
                        babyList = new ArrayList<>();
                    }
                    mineShowBabyFileBean = new MineShowBabyFileBean();

                    mineShowBabyFileBean.baby_sex = isLeft ? 1 : 2;
                    // The three strings from the picker are joined with hyphens in year-month-day
                    // order, exactly as the picker supplies them.
                    mineShowBabyFileBean.birthday = String.format("%s-%s-%s", year, month, day);

                    babyList.add(mineShowBabyFileBean);

                    // With selectBabyCount set to 2, the first pick leaves size 1 and shows the
                    // dialog. If the user continues, the next instance receives that list, and its
                    // pick brings the size to 2, which submits.
                    if (selectBabyCount == 1) {
                        continueRegister();
                    } else if (selectBabyCount == 2) {
                        if (babyList.size() == 2) {
                            continueRegister();
                        } else {
                            //弹出弹框
                            showConfirmDialog();
                        }
                    } else {
                        showConfirmDialog();
                    }

                    // The picker is dismissed after the request or dialog has started; the submit
                    // request finishes later through its callback.
                    birthdayPicker.dismiss();
                }
            });
        }

        birthdayPicker.show();
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new AddChildrenDialog(mContext);

            confirmDialog.setMyCallback(new AddChildrenDialog.MyCallback() {
                @Override
                public void continueAdd() {
                    // Starts a fresh baby-mode instance carrying the counts, type and list, then
                    // closes this screen and ChoiceChildrenAct. save_, addChild and isFinsh are
                    // not put in this intent, so the new instance uses their defaults.
                    Intent intent = new Intent(mContext, ChoiceSexAct.class);
                    intent.putExtra("pageType", 2);
                    intent.putExtra("babyCount", babyCount);
                    intent.putExtra("selectBabyCount", selectBabyCount);
                    intent.putExtra("type", type);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("babyList", (Serializable) babyList);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    finish();
                    ActivityUtils.finishActivity(ChoiceChildrenAct.class);
                }

                @Override
                public void save() {
                    // A save_ value of "true" routes to useTinueRegister, and any other value
                    // routes to continueRegister.
                    if (!TextUtils.isEmpty(save_) & save_.equals("true")) {
                        useTinueRegister();
                    } else {
                        continueRegister();
                    }
                }
            });
        }

        confirmDialog.showDialog();

    }

    private void useTinueRegister() {
        // Sends the uid, the stored user sex as a string, an empty string and the list text. Only
        // _onSuccess is overridden here. On success it records the login state and baby info, then
        // either closes this screen (addChild 1) or opens MainAct and clears the activity stack
        // through MyApp.
        new LoginImpl().addBabyInfo(SPUtils.getUid(), SPUtils.getUserSex()+"","", babyList.toString()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                SPUtils.setLoginState(true);
                SPUtils.setBabyInfo("1");
                if (addChild == 1) {
                    //添加
                    if (confirmDialog != null) {
                        confirmDialog.dismissDialog();
                    }

                    ToastUtils.showShort("添加成功");
                    finish();
                } else {
                    //注册
                    ActivityUtils.startActivity(MainAct.class);
                    BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);

                    MyApp.removeAllActivity();
                    ToastUtils.showShort("登录成功");
                }
            }
        });
    }

    /**
     * 宝宝信息注册
     */
    private void continueRegister() {
        // Submits the baby list for the stored uid. A non-empty type returns early after the
        // toast, before any SPUtils writes. The registration branch opens LoginAct and then clears
        // the activity stack.
        new MineImpl().mineUpDateBaByFile(SPUtils.getUid(), babyList.toString()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                if (!TextUtils.isEmpty(type)) {
                    if (confirmDialog != null) {
                        confirmDialog.dismissDialog();
                    }

                    ToastUtils.showShort("添加成功");
                    finish();
                    return;
                }

                SPUtils.setBabyInfo("1");
                SPUtils.setLoginState(true);
                if (addChild == 1) {
                    //添加
                    if (confirmDialog != null) {
                        confirmDialog.dismissDialog();
                    }
                    ToastUtils.showShort("添加成功");
                    finish();
                } else {
                    //注册
                    ActivityUtils.startActivity(LoginAct.class);
                    BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                    MyApp.removeAllActivity();
                }
            }
        });
    }

    /**
     * 点击物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true. Other keys return false without passing through
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(isFinsh)) {
                ActivityUtils.startActivity(MainAct.class);
                BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                finish();
            } else {
                finish();
            }

            return true;
        }

        return false;
    }
}
