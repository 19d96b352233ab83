/*
 * Shows the signed-in user's children in a list and lets each row's gender and birthday be edited,
 * or the row deleted, before the edits are saved in one request. Each onResume reloads the list
 * from the server through MineImpl, keyed by SPUtils.getUid(). Tapping a row stores that row's
 * bean and position in shared fields. The lazily built pickers read those fields when a value is
 * picked, build a fresh bean, show it in the adapter and store it in map under that position. The
 * save tap serializes every bean in map and sends them together, and a reply whose JSON parses
 * clears the pending edits.
 */
package com.example.yuduo.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineShowBabyFileBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.ChildrenInfoAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.wheel.DatePicker;
import com.example.yuduo.views.wheel.SinglePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class ChildrenInfoAct extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChildrenInfoAdapter mAdapter;
    /**
     * Bean built by the latest pick; a new one is created on every pick and stored in both the
     * adapter and map.
     */
    private MineShowBabyFileBean babyFileBean;
    /**
     * Adapter item of the last tapped row; the pickers copy from it the fields they do not change.
     */
    private MineShowBabyFileBean mineShowBabyFileBean;
    private SinglePicker<String> genderPicker;
    private DatePicker birthdayPicker;
    /**
     * Passed on to ChoiceSexAct when adding a child; stays empty if the incoming intent lacks the
     * extra.
     */
    private String type = "";
    private List<MineShowBabyFileBean> resultList;
    /**
     * Row index of the last tap; used both as the map key and as the adapter slot to replace when
     * a picker returns.
     */
    private int tappedPosition;
    /**
     * Scratch list of JSON strings, filled only at save time.
     */
    private List listJson = new ArrayList();
    /* 已修改的孩子信息，按列表位置存放 */
    private Map map = new HashMap();

    @Override
    public int bindLayout() {
        return R.layout.act_children_info;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("孩子信息");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.jia);
        // The "+" tap is bound to tv_right, an empty text view lying over the image.
        tvRight.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        initRv();
    }

    private void initRv() {
        if (mAdapter == null) {
            // Starts with no data; getChildInfo fills it from onResume.
            mAdapter = new ChildrenInfoAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Read again on every tap, so after an earlier pick this is the bean that pick
                // stored, and successive edits to one row build on each other.
                mineShowBabyFileBean = (MineShowBabyFileBean) adapter.getItem(position);
                tappedPosition = position;
                switch (view.getId()) {
                    case R.id.rl_sex:
                        pickBabyGender();
                        break;
                    case R.id.rl_birthday:
                        showBabyBirthday();
                        break;
                    case R.id.ib_baby_delete:
                        new AlertDialog.
                                Builder(ChildrenInfoAct.this).
                                setTitle("确定要删除这条信息吗？").
                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Uses the row captured when the delete icon was tapped;
                                        // the id becomes a string only for the request.
                                        deleteBaby(mineShowBabyFileBean.user_children_id + "");
                                    }
                                }).show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so a child added through ChoiceSexAct shows up on return.
        getChildInfo();
        super.onResume();
    }

    private void getChildInfo() {
        MineImpl mine = new MineImpl();
        mine.mineShowBaByFile(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                resultList = FastJsonUtils.getResultList(result, MineShowBabyFileBean.class);
                // A null parse result leaves the current rows in place.
                if (resultList != null) {
                    mAdapter.setNewData(resultList);
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.tv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, ChoiceSexAct.class);
                intent.putExtra("addChild", 1);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.tv_save:
                // Nothing has been edited since the last save, so only a toast is shown and no
                // request is sent.
                if (map.size() <= 0) {
                    ToastUtils.showShort("请选择需要修改的信息");
                    break;
                } else {
                    listJson.clear();
                    for (Object value : map.values()) {
                        // Each bean becomes one JSON object string, and ArrayList.toString then
                        // joins them inside brackets with ", " between them, so two edited rows
                        // are sent as a bracketed list of two objects.
                        listJson.add(GsonUtils.toJson(value));
                    }
                    updateBabyFile(listJson.toString());
                }

                break;
        }

    }

    /*选择性别*/
    private void pickBabyGender() {
        if (genderPicker == null) {
            List<String> list = new ArrayList<>();
            list.add("男");
            list.add("女");

            // Built once and reused; the pick listener reads tappedPosition and
            // mineShowBabyFileBean at pick time, so one picker serves every row.
            genderPicker = new SinglePicker<>(this, list);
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
                    babyFileBean = new MineShowBabyFileBean();
                    listJson.clear();
                    // Any item other than "男" maps to 2, so the second entry gives 2.
                    if (item.equals("男")) {
                        babyFileBean.baby_sex = 1;
                    } else {
                        babyFileBean.baby_sex = 2;

                    }
                    // The adapter gets the same object that is filled in below, so the row and the
                    // map entry are one bean.
                    mAdapter.setData(tappedPosition, babyFileBean);
                    babyFileBean.birthday = mineShowBabyFileBean.birthday;
                    babyFileBean.user_children_id = mineShowBabyFileBean.user_children_id;
                    // Keyed by position, a later pick on the same row replaces its earlier entry.
                    // For example, gender then birthday on row 0 leaves one bean holding both,
                    // because the birthday pick copies baby_sex from the item the gender pick
                    // stored.
                    map.put(tappedPosition, babyFileBean);
                }
            });
        }
        genderPicker.show();
    }

    /** 选择出生日期 */
    public void showBabyBirthday() {
        if (birthdayPicker == null) {
            Calendar calendar = Calendar.getInstance();

            int startSelectYear = 1970;
            int startSelectMonth = 1;
            int startSelectDay = 1;

            // The range ends on the day the picker is first built; later shows reuse the picker
            // with that same end.
            int endSelectYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March reads 2 and becomes 3.
            int endSelectMonth = calendar.get(Calendar.MONTH) + 1;
            int endSelectDay = calendar.get(Calendar.DAY_OF_MONTH);

            birthdayPicker = new DatePicker(this);
            birthdayPicker.setUseWeight(false);

            birthdayPicker.setRangeStart(startSelectYear, startSelectMonth, startSelectDay);
            birthdayPicker.setRangeEnd(endSelectYear, endSelectMonth, endSelectDay);
            birthdayPicker.setSelectedItem(endSelectYear, endSelectMonth, endSelectDay);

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
                    babyFileBean = new MineShowBabyFileBean();
                    // Joined with hyphens in year, month, day order, using the strings exactly as
                    // the picker returns them.
                    babyFileBean.birthday = year + "-" + month + "-" + day;
                    mAdapter.setData(tappedPosition, babyFileBean);
                    babyFileBean.baby_sex = mineShowBabyFileBean.baby_sex;
                    babyFileBean.user_children_id = mineShowBabyFileBean.user_children_id;
                    map.put(tappedPosition, babyFileBean);
                }
            });
        }

        birthdayPicker.show();
    }


    /*删除孩子*/
    private void deleteBaby(String id) {
        MineImpl mine = new MineImpl();
        mine.mineClearBaByFile(SPUtils.getUid(), id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                // Shows the server message, then reloads so the removed row leaves the list.
                ToastUtils.showShort(msg);
                getChildInfo();
            }
        });
    }

    /*提交数据*/
    private void updateBabyFile(String updateBabyList) {
        MineImpl mine = new MineImpl();
        mine.mineUpDateBaByFile(SPUtils.getUid(), updateBabyList).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                String message;
                try {
                    // The raw result is parsed again here only to read its msg field.
                    JSONObject jbs = new JSONObject(result);
                    message = jbs.getString("msg");
                    ToastUtils.showShort(message);
                    listJson.clear();
                    // Clearing both means the next save needs new edits; if parsing throws, they
                    // are kept and a later save resends them.
                    map.clear();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
