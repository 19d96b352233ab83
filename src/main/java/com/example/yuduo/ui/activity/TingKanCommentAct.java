/*
 * Shows a paged comment list for one 听刊 item and lets the user post a new comment. The id, title,
 * period and enableComment flag arrive as intent extras through startActivity and are read in
 * initView; doBusiness then loads page 1 through getList. The SpringView refresh and load-more
 * callbacks change the shared page counter and call getList again, which merges each response into
 * dataList. Sending requires login, non-empty text and enableComment before addComment posts. A
 * successful post triggers a refresh and sets doComment, so onDestroy posts an EventBus MyEvent
 * with the ting_kan_add_comment code.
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

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.CommentListResult;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingKanImpl;
import com.example.yuduo.ui.adapter.TingKanChapterCommentListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 听刊 评论列表页
 */
public class TingKanCommentAct extends BaseTitleActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;

    private String id;
    private String title;
    private String period;

    /**
     * Holds every comment loaded so far across pages; it is cleared only when a page 1 response
     * arrives, so a refresh replaces the list and a load-more appends to it.
     */
    private List<CommentList> dataList = new ArrayList<>();

    /**
     * Last parsed list response; its pages value is copied into the pages field, which decides
     * whether load-more may request another page.
     */
    private CommentListResult moreComment;
    private TingKanChapterCommentListAdapter listAdapter;

    private ShareDialog shareDialog;

    /**
     * 是否可以参与评论
     */
    private boolean enableComment;

    /**
     * The extra keys written here must match the keys initView reads; enableComment controls
     * whether the send button posts at all.
     */
    public static void startActivity(Context context, String id, String title, String period,boolean enableComment) {
        Intent intent = new Intent(context, TingKanCommentAct.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("period", period);
        intent.putExtra("enableComment", enableComment);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_comment_ting_kan;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText(R.string.evaluate);

        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        period = getIntent().getStringExtra("period");
        // Defaults to false, so a caller that omits this extra gets the "购买后才可以评论" toast instead
        // of a post.
        enableComment = getIntent().getBooleanExtra("enableComment",false);

        initRv();
        initSpringView();

        KeyboardHelper.with(this).setEnable();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes getList clear dataList before adding the new response,
                // so a refresh starts the list over instead of appending duplicates.
                listAdapter.setEnableLoadMore(false);
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // pages comes from the last response and stays 0 until one arrives, so load-more
                // only fetches when the server reported more pages; for example with pages = 3 and
                // page = 3 it shows the toast instead of fetching.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // The toast and the end of the load-more animation run 1000 ms later through a
                    // Handler bound to the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // Starts with no data; rows arrive later through setNewData in getList.
            listAdapter = new TingKanChapterCommentListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void doBusiness() {
        getList();
    }

    /**
     * page is the 1-based page that getList requests next; pages is the total page count from the
     * server. onLoadmore raises page before calling getList, and _onError lowers it again when a
     * later page fails.
     */
    private int page = 1, pages = 0;

    /**
     * Sends page as a string together with the stored uid; the loading indicator shown here is
     * hidden again in _onFinished.
     */
    private void getList() {
        showLoading();
        new TingKanImpl()
                .moreComment(id, page + "", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // If parsing yields null, nothing changes; if comment_list is null, pages
                        // is still updated but dataList and the adapter keep their old content.
                        moreComment = new Gson().fromJson(json, CommentListResult.class);
                        if (moreComment != null) {
                            pages = moreComment.getPages();
                            if (moreComment.getComment_list() != null) {
                                if (page == 1) {
                                    dataList.clear();
                                }
                                List<CommentList> list = moreComment.getComment_list();
                                dataList.addAll(list);
                                // The adapter is handed the same dataList instance every time, so
                                // it always shows the full accumulated list.
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        // A failed load-more gives its page back so the next pull asks for it again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void _onFinished() {
                        // Hides the loading indicator shown at the start of getList and ends any
                        // running SpringView refresh or load-more animation.
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @OnClick({R.id.img_right, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // Shares this item's title, period and id together with fixed type arguments; the
                // dialog is created once and reused on later clicks.
                shareDialog.setContent(title, period, id, "3","","1");
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                //发送
                if (SPUtils.isLogin()) {
                    // The empty check runs before the enableComment check, so empty input always
                    // shows the empty-content toast, even for users who may not comment.
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                       return;
                    }else{
                        if(enableComment){
                            addComment();
                        }else{
                            ToastUtils.showShort("购买后才可以评论");
                        }
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }

    /**
     * Posts the edited text for this id. A response code of "1" counts as success; any other code
     * only shows the server's message and keeps the typed text.
     */
    private void addComment() {
        new TingKanImpl()
                .tingKanComment(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(json, ResBean.class);
                        if (resBean != null) {
                            if ("1".equals(resBean.getCode())) {
                                ToastUtils.showShort(resBean.getMsg());
                                //隐藏软键盘
                                KeyboardUtils.hideSoftInput(TingKanCommentAct.this);
                                edtEvaluate.setText("");
                                //刷新评论列表
                                springView.callFresh();

                                // 标记已评论，退出时发送刷新事件
                                doComment = true;
                            } else {
                                ToastUtils.showShort(resBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from activities started by the Umeng share flow to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set only after a successful post; read once in onDestroy.
     */
    private boolean doComment=false;

    @Override
    protected void onDestroy() {
        // The event is posted only when at least one comment was sent while this screen was open,
        // and before super.onDestroy runs.
        if(doComment){
            MyEvent event = new MyEvent();
            event.setCode(IntConstants.ting_kan_add_comment);
            EventBus.getDefault().post(event);
        }
        super.onDestroy();
    }
}
