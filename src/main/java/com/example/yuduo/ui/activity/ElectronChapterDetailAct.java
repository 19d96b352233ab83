/*
 * Shows one chapter's body in a WebView along with previous and next chapter links and its
 * comments, and lets a logged-in user post a comment. getDetail loads the chapter by id and fills
 * in the web content, the navigation labels and the comment list. A posted comment is added
 * locally at the top of the list without refetching. The activity stays registered on EventBus
 * from doBusiness until onDestroy. An electron_add_comment event reruns getDetail and scrolls to
 * the comments; ElectronChapterCommentAct posts that event when it closes after a comment was
 * added.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.ElectronChapterDetail;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ElectronImpl;
import com.example.yuduo.ui.adapter.TingKanCommentListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectronChapterDetailAct extends BaseTitleActivity {
    /**
     * Passes the chapter id and title under the "id" and "title" keys that initView reads back.
     */
    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, ElectronChapterDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.iv_look_)
    ImageView iv_look_;
    @BindView(R.id.tv_electron_title)
    TextView tvElectronTitle;
    @BindView(R.id.ll_rv_comment)
    LinearLayout llRvComment;
    @BindView(R.id.edt_evaluate)
    EditText edtEvaluate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.tv_chapter_last)
    TextView tvChapterLast;
    @BindView(R.id.tv_chapter_next)
    TextView tvChapterNext;
    /**
     * Shown only when the chapter has no comments, and always toggled opposite to llRvComment.
     */
    @BindView(R.id.tv_comment_empty)TextView tvCommentEmpty;


    private String id;
    private String title;


    @Override
    public int bindLayout() {
        return R.layout.act_detail_electron_chapter;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        // The title bar is left blank; the chapter title appears in tvElectronTitle instead.
        tvTitle.setText("");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvElectronTitle.setText(title);
        initRv();
        KeyboardHelper.with(this)
                .setEnable();
    }

    private TingKanCommentListAdapter listAdapter;

    private void initRv() {
        if (listAdapter == null)
            listAdapter = new TingKanCommentListAdapter(null);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void doBusiness() {
        // Registering here and unregistering in onDestroy limit the time in which myEvent can be
        // called.
        EventBus.getDefault().register(this);
        // false means the first load does not scroll to the comments.
        getDetail(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_right, R.id.tv_chapter_last, R.id.tv_comment_more, R.id.tv_send, R.id.tv_chapter_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null)
                    shareDialog = new ShareDialog(mContext);
                // book_brief is set only after getDetail succeeds, so before that it is null when
                // passed here.
                shareDialog.setContent(title, book_brief, id, "3", "", "1");
                shareDialog.showDialog();
                break;
            case R.id.tv_chapter_last:
                // The current screen is finished and a new one is started for the neighbouring
                // chapter, so chapters replace each other instead of piling up. For example,
                // lastChapterID 42 becomes the string "42" through concatenation.
                finish();
                startActivity(ElectronChapterDetailAct.this, "" + lastChapterID, lastChapterTitle);
                break;
            case R.id.tv_chapter_next:
                finish();
                startActivity(ElectronChapterDetailAct.this, "" + nextChapterID, nextChapterTitle);
                break;

            case R.id.tv_comment_more:
                // Opens the full paged comment list with the same id and title.
                ElectronChapterCommentAct.startActivity(ElectronChapterDetailAct.this, id, title);
                break;
            case R.id.tv_send:
                if (SPUtils.isLogin()) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("请输入你的评论");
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

    private void addComment() {
        // The text is captured before the request so that the callback adds exactly what was sent.
        final String content = getText(edtEvaluate);
        new ElectronImpl().commentChapter(id, content, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // The new row is built locally from the stored user info and the current
                        // time; the response data is not read.
                        CommentList bean = new CommentList();
                        bean.setAvatar(MineUserInfoBean.getUserInfo().portrait);
                        bean.setNickname(MineUserInfoBean.getUserInfo().nikname);
                        bean.setTime(DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // The text is the one sent with the request, not the box's current text.
                        bean.setContent(content);
                        bean.setService_reply("");
                        // Inserting at index 0 puts the newest comment first.
                        listAdapter.addData(0, bean);
                        // If the comment section was hidden because there were no comments, it is
                        // shown now and the empty label is hidden.
                        if(llRvComment.getVisibility() ==View.GONE) {
                            llRvComment.setVisibility(View.VISIBLE);
                            tvCommentEmpty.setVisibility(View.GONE);
                        }
                        ToastUtils.showShort("评论成功");
                        edtEvaluate.setText("");
                        KeyboardUtils.hideSoftInput(ElectronChapterDetailAct.this);
                    }
                });
    }

    private ElectronChapterDetail detail;
    private String book_brief;
    /**
     * The chapter ids and titles keep their old values when a later response has no such chapter,
     * but the matching button is hidden in that case.
     */
    private String lastChapterTitle;
    private int lastChapterID;
    private String nextChapterTitle; // 下一章节
    private int nextChapterID; // 下一章节id

    /**
     * Runs on the main thread, so it can update views; only electron_add_comment triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case IntConstants.electron_add_comment:
                getDetail(true);
                break;
        }
    }

    private void getDetail(boolean load) {
        showLoading();
        new ElectronImpl().chapter(id, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        // A null parse leaves the screen and every stored field unchanged.
                        detail = new Gson().fromJson(data, ElectronChapterDetail.class);
                        if (detail != null) {
                            book_brief = detail.getAbstractX();
                            // The chapter body goes to the WebView through WebViewUtils.
                            WebViewUtils.webViewLoadData(webView, detail.getContent());
                            ElectronChapterDetail.NextChapter previous_chapter = detail.getPrevious_chapter();
                            if (previous_chapter != null) {
                                lastChapterTitle = previous_chapter.getTitle();
                                lastChapterID = previous_chapter.getId();
                                tvChapterLast.setVisibility(View.VISIBLE);
                                // The chapter title is inserted after a fixed prefix by
                                // String.format.
                                tvChapterLast.setText(String.format("上一篇：%s", lastChapterTitle));
                            } else {
                                tvChapterLast.setVisibility(View.GONE);
                            }
                            ElectronChapterDetail.NextChapter next_chapter = detail.getNext_chapter();
                            if (next_chapter != null) {
                                nextChapterTitle = next_chapter.getTitle();
                                nextChapterID = next_chapter.getId();
                                tvChapterNext.setVisibility(View.VISIBLE);
                                tvChapterNext.setText(String.format("下一篇：%s", nextChapterTitle));
                            } else {
                                tvChapterNext.setVisibility(View.GONE);
                            }
                            List<CommentList> comment_list = detail.getComment_list();
                            // A null list and an empty list both show the empty label.
                            if (comment_list != null && comment_list.size() > 0) {
                                llRvComment.setVisibility(View.VISIBLE);
                                tvCommentEmpty.setVisibility(View.GONE);
                                // setNewData replaces all rows, including any that addComment
                                // inserted locally.
                                listAdapter.setNewData(comment_list);
                            } else {
                                llRvComment.setVisibility(View.GONE);
                                tvCommentEmpty.setVisibility(View.VISIBLE);
                            }
                            if (load) {
                                // Scrolls the NestedScrollView to the top offset of the comment
                                // section, so a reload triggered by a new comment brings the
                                // comments into view.
                                nsl.smoothScrollTo(0, llRvComment.getTop());
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Closes the loading shown at the start of getDetail, whether the call
                        // succeeded or failed.
                        dismissLoading();
                    }
                });
    }

    private ShareDialog shareDialog;
}
