/*
 * Runs the full comment list for one radio program. It loads the comments page by page into a
 * pull-to-refresh list and lets a logged-in user post a new comment. `initView` reads the program
 * id, title and description from the intent and sets up the list and the refresh/load-more
 * listener. `doBusiness` then loads page 1 through `getList`, and each pull, load-more or
 * successful post calls `getList` again with the shared `page` counter. Once a post succeeds, the
 * `doComment` flag makes `onDestroy` broadcast a `MyEvent` so that `RadioDetailAct` reloads its
 * comment preview.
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
import com.example.yuduo.model.impl.RadioImpl;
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

/**
 * 节目评论
 */


public class RadioCommentAct extends BaseTitleActivity {

    /**
     * These view fields are package-private so that `RadioCommentAct_ViewBinding` can assign them
     * by id and set them back to null in `unbind`; they must not be used before binding or after
     * unbinding.
     */
    EditText edtEvaluate;
    RecyclerView recyclerView;
    SpringView springView;
    LinearLayout ll;
    /**
     * Holds every comment loaded so far across pages, and this same list instance is handed to the
     * adapter. `getList` clears it when a page-1 response arrives and appends to it for later
     * pages.
     */
    private List<CommentList> dataList = new ArrayList<>();
    /**
     * Becomes true after any successful post in this screen and is read only in `onDestroy`, which
     * then notifies the detail screen.
     */
    private boolean doComment = false;

    private TingKanChapterCommentListAdapter listAdapter;
    private String radio_id;
    private String title;
    private String desc;
    private ShareDialog shareDialog;

    /**
     * The three extras are read back in `initView` under the same keys. `id` keys both the comment
     * requests and the share content, while `title` and `desc` are used only by the share dialog.
     */
    public static void startActivity(Context context, String id, String title, String desc) {
        Intent intent = new Intent(context, RadioCommentAct.class);
        intent.putExtra("radio_id", id);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }


    /**
     * `page` is the 1-based page being requested, and `pages` is the total reported by the last
     * successful response. Because `pages` stays 0 until the first response, a load-more before
     * then goes straight to the "no more data" branch.
     */
    private int page = 1;
    private int pages = 0;

    /**
     * Keeps the last parsed response; only its page count and comment list are read.
     */
    private CommentListResult moreComment;

    @Override
    public int bindLayout() {
        return R.layout.act_comment_radio;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText(R.string.evaluate);
        radio_id = getIntent().getStringExtra("radio_id");
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        initRv();
        initSpringView();
        KeyboardHelper.with(this)
                .setEnable();
    }

    /**
     * Hooks the SpringView gestures to paging: pulling down reloads from page 1, and pulling up
     * requests the next page only while pages remain.
     */
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Stops the header animation at once; `_onFinished` in `getList` calls this again
                // when the request ends.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with `pages` = 3, load-more at `page` 2 requests page 3, but at `page`
                // 3 it only shows the toast.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // The 1000 ms delay keeps the footer animation visible for a moment before the
                    // toast appears and loading is finished.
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
        //下拉刷新头部
        springView.setHeader(new DefaultHeader(mContext));
        //上拉加载底部
        springView.setFooter(new DefaultFooter(mContext));
    }


    /**
     * The adapter starts with no data, and `getList` fills it through `setNewData`. The
     * child-click listener does nothing.
     */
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
        // The first load always uses page 1, because `page` starts at 1.
        getList();
    }

    /**
     * Requests the page numbered by `page` for this program and the current user, showing the
     * loading indicator until `_onFinished` hides it and stops the SpringView animation. Whether
     * the request succeeds or fails, `_onFinished` is relied on to end both.
     */
    private void getList() {
        showLoading();
        new RadioImpl().radioCommentList(radio_id, SPUtils.getUid(), page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        moreComment = new Gson().fromJson(json, CommentListResult.class);
                        if (null != moreComment) {
                            // The total page count is updated even when the response carries no
                            // comment list.
                            pages = moreComment.getPages();
                            if (null != moreComment.getComment_list()) {
                                // A page-1 response replaces the earlier rows, which covers both
                                // the initial load and a refresh; any other page appends. Example:
                                // pages 1 and 2 of 10 rows each leave 20 rows, and a refresh then
                                // leaves the 10 rows of page 1.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                List<CommentList> commentList = moreComment.getComment_list();
                                dataList.addAll(commentList);
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        // Rolls the counter back after a failed load-more so the next pull asks
                        // for the same page again. Example: if page 2 fails, `page` returns to 1
                        // and the next load-more requests 2 again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * Called by the binding for both the send button and the share icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Posting needs a logged-in user; otherwise the login popup opens over `ll` and
                // nothing is sent.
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
            case R.id.img_right:
                //分享
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The share content is built from the intent's title and desc plus the program id,
                // together with fixed arguments.
                shareDialog.setContent(title, desc, radio_id, "3", "", "1");
                shareDialog.showDialog();
                break;
        }
    }

    /**
     * Sends the box's text as a new comment. A null parse result is ignored silently, and a code
     * other than "1" only shows the server message.
     */
    private void addComment() {
        new RadioImpl().radioComment(radio_id, getText(edtEvaluate), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean r = FastJsonUtils.getResult(json, ResBean.class);
                        if (null == r) {
                            return;
                        }
                        if ("1".equals(r.getCode())) {
                            ToastUtils.showShort(r.getMsg());
                            KeyboardUtils.hideSoftInput(RadioCommentAct.this);
                            edtEvaluate.setText("");
                            // `callFresh` runs the refresh path (the `onRefresh` listener), which
                            // resets `page` to 1 and reloads, so the new comment shows in the
                            // list.
                            springView.callFresh();
                            doComment = true;
                        } else {
                            ToastUtils.showShort(r.getMsg());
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
        // Passes activity results on to the UMeng share SDK, which needs them to finish share
        // flows started from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The event is posted only if a comment was actually added here. `RadioDetailAct` listens
        // for this code and reloads its details without resetting the player.
        if (doComment) {
            MyEvent myEvent = new MyEvent();
            myEvent.setCode(IntConstants.radio_add_comment);
            EventBus.getDefault().post(myEvent);
        }
        super.onDestroy();
    }
}
