/*
 * Shows one consultation's detail, identified by the manag_id intent extra, and lets the user like
 * it, unlike it and reply to it. doBusiness calls getZiXunDetail, whose network callback fills in
 * the cover, title, time, like count, replies and picture strip and sets isZan from the server.
 * Taps on the like icon or its row switch between thumbsUp and cancelThumbsUp according to isZan,
 * and each success changes the shown count by one locally. Liking and replying need login;
 * otherwise the login popup opens over rl. A successful reply reloads the whole detail.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MineOtherAllBean;
import com.example.yuduo.model.bean.MineZiXunDetailBean;
import com.example.yuduo.model.bean.MineZiXunDetailResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.adapter.MineZiXunImAdapter;
import com.example.yuduo.ui.adapter.MineZiXunReplyAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.gcssloop.widget.RCImageView;

/**
 * @文件名: MineZiXunDetailAct.java
 * @描述: 咨询详情
 */
public class MineZiXunDetailAct extends BaseTitleActivity {

    @BindView(R.id.iv_ziXun_detail)
    RCImageView ivZiXunDetail;
    @BindView(R.id.tv_ziXun_detail_title)
    TextView tvZiXunDetailTitle;
    @BindView(R.id.tv_ziXun_detail_time)
    TextView tvZiXunDetailTime;
    @BindView(R.id.rv_ziXun_detail)
    RecyclerView rvZiXunDetail;
    @BindView(R.id.rv_zixun_im)
    RecyclerView rv_zixun_im;
    @BindView(R.id.et_ziXun_reply)
    EditText etZiXunReply;
    @BindView(R.id.tv_ziXun_reply)
    TextView tvZiXunReply;
    @BindView(R.id.iv_hot_zan)
    ImageView ivHotZan;
    @BindView(R.id.iv_hot_content)
    ImageView ivHotContent;
    @BindView(R.id.wv_hot_title)
    TextView wvHotTitle;
    @BindView(R.id.rl_zixun)
    RelativeLayout rlZixun;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    /**
     * Id of the consultation, read once from the intent and sent with every request.
     */
    private String manag_id;
    /**
     * Filled only when the detail loads, then sent with each reply; it is null until then.
     */
    private String manag_picture_title;
    /**
     * Tracks whether the current user has liked this item. It is set from the detail response and
     * after each like or unlike succeeds, and the click handler reads it to choose which request
     * to send.
     */
    private boolean isZan = false;

    private MineZiXunReplyAdapter mineZiXunReplyAdapter;
    private MineZiXunDetailBean mineZiXunDetailBean;
    private MineZiXunImAdapter mineZiXunImAdapter;

    @Override
    public int bindLayout() {
        return R.layout.act_mine_zi_xun_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("咨询详情");
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Sets a white status bar with dark icons; BarUtils reduces rl's top margin by the status
        // bar height.
        BarUtils.subtractMarginTopEqualStatusBarHeight(rl);
        BarUtils.setStatusBarLightMode(this, true);
        //获取manag_id
        manag_id = getIntent().getStringExtra("manag_id");
        // Horizontal list for the consultation's pictures; its adapter is attached only once the
        // detail has pictures.
        rv_zixun_im.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        initZiXunReply();
        KeyboardHelper.with(this).setEnable();
    }

    /**
     * Creates each adapter only once and attaches only the reply adapter now; that adapter starts
     * with null data until the detail arrives.
     */
    private void initZiXunReply() {
        if (mineZiXunReplyAdapter == null)
            mineZiXunReplyAdapter = new MineZiXunReplyAdapter(null);
        if (mineZiXunImAdapter == null)
            mineZiXunImAdapter = new MineZiXunImAdapter(mContext);
        rvZiXunDetail.setAdapter(mineZiXunReplyAdapter);
    }

    /**
     * 赞
     */
    private void thumbsUp() {
        // Sends the like for manag_id as the current user. On success the shown count is raised
        // from the TextView text instead of being fetched again, for example 12 becomes 13, which
        // relies on tv_count holding the integer set by getZiXunDetail.
        new MineImpl().mineReplyThumbsUp(manag_id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                MineOtherAllBean getAllBean = FastJsonUtils.getResult(result, MineOtherAllBean.class);
                ToastUtils.showShort(R.string.thumbs_up_ok);
                ivHotZan.setBackgroundResource(R.drawable.zan_ok);
                int count = Integer.parseInt(tv_count.getText().toString()) + 1;
                tv_count.setText(count+"");
                isZan = true;
            }
        });
    }


    @Override
    public void doBusiness() {
        getZiXunDetail();
    }

    /**
     * 获取详情
     */
    private void getZiXunDetail() {
        // Without a connection, only a toast is shown and the views keep their previous content.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        new MineImpl().mineTationDetails(manag_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                // Each level of the parsed result is checked for null, so an unparsable response
                // or a missing list leaves the screen unchanged.
                MineZiXunDetailResult dataBean = FastJsonUtils.getResult(result, MineZiXunDetailResult.class);
                if (dataBean != null) {
                    mineZiXunDetailBean = dataBean.list;
                    if (mineZiXunDetailBean != null) {
                        //封面
                        GlideUtils.show(MineZiXunDetailAct.this, ivZiXunDetail, mineZiXunDetailBean.manag_picture_title, R.drawable.girl_avatar);
                        //标题
                        tvZiXunDetailTitle.setText(mineZiXunDetailBean.manag_title);
                        //时间
                        tvZiXunDetailTime.setText(mineZiXunDetailBean.manag_time);
                        //封面图片标题
                        manag_picture_title = mineZiXunDetailBean.manag_picture_title;
                        //点赞量
                        tv_count.setText(mineZiXunDetailBean.thumbsup + "");
                        //是否点赞
                        if (mineZiXunDetailBean.is_thumbs_up) {
                            // The server's is_thumbs_up decides both the icon and isZan, which
                            // keeps the next tap's choice of like or unlike in step with the
                            // server.
                            ivHotZan.setBackgroundResource(R.drawable.zan_ok);
                            isZan = true;
                        } else {
                            ivHotZan.setBackgroundResource(R.drawable.item_zan);
                            isZan = false;
                        }
                        //互动回复
                        mineZiXunReplyAdapter.setNewData(mineZiXunDetailBean.manag_reply);
                        mineZiXunReplyAdapter.getListSize(mineZiXunDetailBean.manag_reply);

                        //咨询内容
                        wvHotTitle.setText(mineZiXunDetailBean.manag_content);
                        // The picture strip is shown only when manag_picture is non-null and its
                        // string form is not empty; the adapter is set and given the data on each
                        // load, and otherwise the strip is hidden.
                        if (mineZiXunDetailBean.manag_picture != null && !"".equals(mineZiXunDetailBean.manag_picture.toString())) {
                            rv_zixun_im.setAdapter(mineZiXunImAdapter);
                            mineZiXunImAdapter.setData(mineZiXunDetailBean.manag_picture);
                            rv_zixun_im.setVisibility(View.VISIBLE);
                        } else {
                            rv_zixun_im.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_ziXun_reply, R.id.iv_hot_zan, R.id.rl_zixun, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ziXun_reply: //回复
                // Replying needs login; a guest gets the login popup anchored on rl instead.
                if (SPUtils.isLogin()) { //是否登录
                    ziXunReply();
                } else {
                    LoginPopuUtils.loginPopu(MineZiXunDetailAct.this, rl);
                }
                break;
            case R.id.et_ziXun_reply:
                //显示光标
                etZiXunReply.setCursorVisible(true);
                break;
            case R.id.iv_hot_zan:
            // The icon and the row around it share one handler. isZan chooses like or unlike, and
            // it changes only after the server answers.
            case R.id.ll_zan:
                //点赞
                if (SPUtils.isLogin()) { //是否登录
                    if (!isZan) {
                        thumbsUp();
                    } else {
                        cancelThumbsUp();
                    }
                } else {
                    LoginPopuUtils.loginPopu(MineZiXunDetailAct.this, rl);
                }
                break;
        }
    }

    /**
     * 取消点赞
     */
    private void cancelThumbsUp() {
        // Works like thumbsUp in reverse: sends the unlike, then lowers the shown count by one,
        // for example 13 becomes 12, with the same reliance on tv_count holding an integer.
        new MineImpl().mineReplyThumbsDown(manag_id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                MineOtherAllBean getAllBean = FastJsonUtils.getResult(result, MineOtherAllBean.class);
                ToastUtils.showShort(R.string.thumbs_up_no);
                ivHotZan.setBackgroundResource(R.drawable.item_zan);
                isZan = false;
                int count = Integer.parseInt(tv_count.getText().toString()) - 1;
                tv_count.setText(count+"");
            }
        });
    }

    /**
     * 咨询回复
     */
    private void ziXunReply() {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // before the network check.
        String replyContent = etZiXunReply.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showShort("回复内容不能为空");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        // manag_picture_title is sent with the reply as loaded by the last detail fetch. On
        // success the server's message is shown, the detail is fetched again so the new reply
        // appears in the list, and the input is cleared.
        new MineImpl().mineReply(SPUtils.getUid(), manag_id, replyContent, manag_picture_title).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                ToastUtils.showShort(message);
                //刷新数据
                getZiXunDetail();
                //清除内容
                etZiXunReply.setText("");
            }
        });
    }

}
