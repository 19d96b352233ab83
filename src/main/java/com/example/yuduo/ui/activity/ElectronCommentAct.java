/*
 * Shows a paged list of comments for one item, identified by the id passed through startActivity,
 * lets a logged-in user post a comment, and opens a share dialog from the header icon. Pulling
 * down on the SpringView reloads from page 1. Pulling up fetches the next page while page is below
 * the server-reported page count. getList merges each result into dataList and rolls page back
 * when a request fails or returns no list. A successful post clears the input and triggers a
 * refresh, and the flag it sets makes onDestroy post an EventBus event on exit.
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
import com.example.yuduo.model.impl.ElectronImpl;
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

import org.greenrobot.eventbus.EventBus;

public class ElectronCommentAct extends BaseTitleActivity {
    /**
     * These four views are assigned by ElectronCommentAct_ViewBinding and cleared again by its
     * unbind.
     */
    LinearLayout ll;
    SpringView springView;
    RecyclerView recyclerView;
    EditText edtEvaluate;

    private TingKanChapterCommentListAdapter listAdapter;

    private ShareDialog shareDialog;

    /**
     * Holds every loaded page in order; a page 1 response replaces its contents and later pages
     * append.
     */
    private List<CommentList> dataList = new ArrayList<>();
    /**
     * page is the 1-based page last requested. pages is the total from the latest response and
     * stays 0 until one arrives, so a pull-up before the first success only shows the toast.
     */
    private int page = 1;
    private int pages = 0;
    private CommentListResult moreComment;

    /**
     * Set after any successful post and read once in onDestroy.
     */
    private boolean doComment = false;

    /**
     * Both extras are read back in initView; id goes with every list and comment request, and
     * title fills the share content.
     */
    public static void startActivity(Context context, String id,String title) {
        Intent intent = new Intent(context, ElectronCommentAct.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_comment_ting_kan;
    }

    private String id,title;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText(R.string.evaluate);

        // id is needed by every request below; title is used only by the share dialog.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        initRv();
        initSpringView();

        KeyboardHelper.with(this)
                .setEnable();

    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Turns off the adapter's built-in load-more, leaving paging to the footer pull,
                // and releases the pull animation at once while the loading indicator covers the
                // page 1 fetch.
                listAdapter.setEnableLoadMore(false);
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages 3, pulls at page 1 and 2 request pages 2 and 3. At page 3 no
                // request is made, and the footer is released after one second with a no-more-data
                // toast.
                if (page < pages) {
                    ++page;
                    getList();
                } else {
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
        // Give.BOTH enables both the header pull (refresh) and the footer pull (load-more).
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {

        if (listAdapter == null) {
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

    private void getList() {
        showLoading();
        // page is sent as a string together with the user id; a new ElectronImpl is created for
        // each call.
        new ElectronImpl().commentList(id, page + "", SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                moreComment = new Gson().fromJson(json, CommentListResult.class);
                // pages is updated from every parsed response, even one without a comment list.
                if (moreComment != null) {
                    pages = moreComment.getPages();
                    if (moreComment.getComment_list() != null) {
                        // Clearing only on page 1 keeps earlier pages during load-more, while a
                        // refresh replaces the whole list.
                        if (page == 1) {
                            dataList.clear();
                        }
                        List<CommentList> commentList = moreComment.getComment_list();
                        dataList.addAll(commentList);
                        listAdapter.setNewData(dataList);
                        // Returning here means the rollback below runs only when nothing was
                        // parsed or the list was null.
                        return;
                    }
                }
                // A failed or empty load-more undoes the increment from onLoadmore, so the next
                // pull asks for the same page again; page never drops below 1.
                if (page > 1) {
                    --page;
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                super._onError(throwable);
                // Same rollback as for an empty success: after a move from page 2 to 3 fails, page
                // returns to 2.
                if (page > 1) {
                    --page;
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Releases the loading indicator and the SpringView header or footer once the
                // request ends.
                dismissLoading();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Called through the binding class for the send and share views; any other id falls through
     * the switch unhandled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // title fills the first two share fields and id the third.
                shareDialog.setContent(title, title, id, "3", "", "1");
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                // The emptiness check runs only for logged-in users; others get the login popup
                // anchored on ll, and their typed text stays in place.
                if (SPUtils.isLogin()) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    addComment();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }

    private void addComment() {
        // Sends the raw input text; the only local check is the emptiness test in onViewClicked.
        new ElectronImpl().comment(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean rb = FastJsonUtils.getResult(json, ResBean.class);
                        if (rb != null) {
                            // Only code "1" counts as success. Any other code shows the server's
                            // message and leaves the input unchanged, and a null parse result
                            // shows nothing.
                            if ("1".equals(rb.getCode())) {
                                ToastUtils.showShort(rb.getMsg());

                                KeyboardUtils.hideSoftInput(ElectronCommentAct.this);
                                edtEvaluate.setText("");
                                // callFresh starts the pull-to-refresh, whose listener reloads
                                // page 1, so the new comment can appear in the list.
                                springView.callFresh();

                                doComment = true;
                            } else {
                                ToastUtils.showShort(rb.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        super._onError(throwable);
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
        // Forwards activity results to UMShareAPI, which needs them to finish its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, and only if at least one comment was added
        // while this screen was open; the code electron_add_comment tells subscribers what
        // changed.
        if (doComment) {
            MyEvent event = new MyEvent();
            event.setCode(IntConstants.electron_add_comment);
            EventBus.getDefault().post(event);
        }
        super.onDestroy();
    }
}
