/*
 * Shows a paged list of comments for one chapter, named by the "id" extra, and lets a logged-in
 * user post a new one. getList fetches the current page and either replaces the rows (page 1) or
 * appends them to dataList. The SpringView pull-down resets page to 1, and the pull-up moves to
 * the next page while page is below the server-reported pages count. A successful post clears the
 * input, triggers a refresh and sets doComment, so that onDestroy posts an electron_add_comment
 * event on EventBus, which ElectronChapterDetailAct listens for to reload its comments. The share
 * button opens a ShareDialog, and onActivityResult forwards results to UMShareAPI.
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class ElectronChapterCommentAct extends BaseTitleActivity {
    /**
     * Passes the chapter id and title as extras; initView reads them back under the same "id" and
     * "title" keys, so both sides must use the same names.
     */
    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, ElectronChapterCommentAct.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;


    /**
     * Holds every page loaded so far. It is cleared only when page 1 arrives, and the whole list
     * is handed to the adapter after each page.
     */
    private List<CommentList> dataList = new ArrayList<>();
    private TingKanChapterCommentListAdapter listAdapter;
    /**
     * The 1-based number of the last requested page. A failed load past page 1 steps it back, so
     * the next pull-up retries the same page.
     */
    private int page = 1;
    private CommentListResult moreComment;
    /**
     * Total page count from the last response. It starts at 0, so a pull-up before any response
     * takes the no-more-data branch.
     */
    private int pages = 0;
    private String id;
    private String title;
    /**
     * Set only after a successful post; onDestroy reads it to decide whether to notify other
     * screens.
     */
    private boolean doComment = false;

    @Override
    public int bindLayout() {
        return R.layout.act_comment_ting_kan;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText(R.string.evaluate);
        // id is sent with both the list request and the post request, while title is used only by
        // the share dialog.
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
                listAdapter.setEnableLoadMore(false);
                springView.onFinishFreshAndLoad();
                // getList clears dataList when page 1 arrives, so a refresh replaces the old rows
                // instead of appending to them.
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With pages = 3 and page = 3, no request is sent. After a 1-second delay a toast
                // appears and the footer is closed here, because no getList callback will close
                // it.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    new Handler().postDelayed(new Runnable() {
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
        if (listAdapter == null)
            listAdapter = new TingKanChapterCommentListAdapter(null);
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
        // showLoading pairs with dismissLoading in _onFinished, which also ends any SpringView
        // header or footer animation, whether the call succeeded or failed.
        showLoading();
        new ElectronImpl().commentChapterList(id, page + "", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // If the parse yields null, nothing changes. If comment_list is null,
                        // pages is still updated but the rows stay as they were.
                        moreComment = new Gson().fromJson(data, CommentListResult.class);
                        if (moreComment != null) {
                            pages = moreComment.getPages();
                            if (moreComment.getComment_list() != null) {
                                // On page 2 the new comments are appended after those of page 1,
                                // so both show. On page 1 the old rows are dropped first.
                                if (page == 1)
                                    dataList.clear();
                                List<CommentList> comment_list = moreComment.getComment_list();
                                dataList.addAll(comment_list);
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        super._onError(throwable);
                        // Undoes the increment from onLoadmore, so page keeps pointing at the last
                        // page that loaded.
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }


    @OnClick({R.id.tv_send, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null)
                    shareDialog = new ShareDialog(mContext);
                // title is passed as both the first and the second argument, and id identifies the
                // chapter.
                shareDialog.setContent(title, title, id, "3", "", "1");
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    // Empty text gets a toast and no request is sent. A user who is not logged in
                    // gets the login popup anchored on ll instead.
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    } else {
                        addComment();
                    }
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }

    private ShareDialog shareDialog;

    private void addComment() {
        // The comment text is read from the input box at the moment of sending.
        new ElectronImpl().commentChapter(id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ResBean result = FastJsonUtils.getResult(data, ResBean.class);
                        if (result != null) {
                            // Only code "1" counts as success; any other code just shows the
                            // server message. A null parse shows nothing at all.
                            if ("1".equals(result.getCode())) {
                                ToastUtils.showShort(result.getMsg());
                                KeyboardUtils.hideSoftInput(ElectronChapterCommentAct.this);
                                edtEvaluate.setText("");
                                // callFresh runs onRefresh, which reloads page 1, so the new
                                // comment appears in the list.
                                springView.callFresh();
                                doComment = true;
                            } else {
                                ToastUtils.showShort(result.getMsg());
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
        // Forwards the result to UMShareAPI so the share flow started from ShareDialog receives
        // its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, and only if a comment was added while this
        // screen was open. ElectronChapterDetailAct's subscriber reloads its detail when it
        // receives this code.
        if (doComment) {
            MyEvent event = new MyEvent();
            event.setCode(IntConstants.electron_add_comment);
            EventBus.getDefault().post(event);
        }
        super.onDestroy();
    }
}
