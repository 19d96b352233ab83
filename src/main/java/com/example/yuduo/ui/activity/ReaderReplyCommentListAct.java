/*
 * Shows a paged list of replies to one comment, chosen by the comment_id intent extra, inside a
 * pull-to-refresh SpringView. doBusiness loads page 1 through getCommentList. Pull-down resets
 * page to 1, and pull-up advances it while page is below pages. Each response either replaces
 * dataList (page 1) or appends to it, then hands the list to the adapter. Child clicks on a row go
 * to likeOrDisLike, which swaps in a rebuilt row carrying the server's new like count, or to
 * cardParams, which fetches a poster and opens ReaderCardAct. The refresh listener and the request
 * callback share page, pages and dataList, so load-more depends on an earlier response having set
 * pages.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ReaderCommentList;
import com.example.yuduo.model.bean.ReaderCommentResult;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderChapterCommentListAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderReplyCommentListAct extends BaseTitleActivity {
    /**
     * Anchor view for the login popup shown from onViewClicked.
     */
    LinearLayout ll_;
    SpringView springView;
    NestedScrollView nsl;
    TextView tvTitle;
    RecyclerView recyclerView;
    RadiusTextView tvComment;

    private ReaderChapterCommentListAdapter mAdapter;

    /**
     * Last parsed page response; each getCommentList success overwrites it.
     */
    private ReaderCommentResult detailResult;

    /**
     * Read once in initView and sent with every page request.
     */
    private String comment_id;
    private String purseType = "1";
    private String is_free;
    private String member_is_free;
    private boolean isBuy;
    private String price;
    private OrderBean orderBean;
    private ShareDialog shareDialog;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private PayTypeDialog payTypeDialog;
    private String sort_field = "create_time";
    private String sort_type = "desc";


    @Override
    public int bindLayout() {
        return R.layout.act_reader_chapter_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View viewRoot) {
        // The share icon's clicks reach onViewClicked through the img_right binding.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText("回复详情");

        comment_id = getIntent().getStringExtra("comment_id");

        // Hidden, so the tv_comment case in onViewClicked gets no taps while the view stays GONE.
        tvComment.setVisibility(View.GONE);

        initSpringView();
        initRv();

        KeyboardHelper.with(this)
                .setEnable();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Ends the pull animation at once; _onFinished of the request calls
                // onFinishFreshAndLoad again.
                springView.onFinishFreshAndLoad();
                // Back to page 1 so the next successful response clears dataList instead of
                // appending to it.
                page = 1;
                getCommentList();
            }

            @Override
            public void onLoadmore() {
                // pages comes from the latest response and is 0 before any response, so early
                // pull-ups take the else branch. Example: pages = 3, page = 3 sends no request.
                if (page < pages) {
                    page++;
                    getCommentList();
                } else {
                    // When there are no more pages, the toast and the footer close come one second
                    // later rather than at once.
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

    /**
     * One-based current page. It is raised before a load-more request and lowered again in
     * _onFinished if that request did not succeed.
     */
    private int page = 1;
    /**
     * Rows gathered across pages; this same list instance is passed to setNewData on every load.
     */
    private List<ReaderCommentList> dataList = new ArrayList<>();

    private void initRv() {
        if (mAdapter == null) {
            // Starts with no data; rows arrive later through setNewData in getCommentList.
            mAdapter = new ReaderChapterCommentListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderCommentList item = mAdapter.getItem(position);
                // A null item ends the handler without any request.
                if (item == null) {
                    return;
                }

                // Dispatch by child view: the like count toggles the like, and the card view opens
                // the poster screen.
                if (view.getId() == R.id.tv_zan_num) {
                    likeOrDisLike(item, position);
                } else if (view.getId() == R.id.tv_card) {
                    cardParams(item);
                }
            }
        });
    }

    //跳转到回复详情
    private void jumpReaderReplyAct(ReaderCommentList item) {
        // Passes the comment and chapter ids as strings plus a type of 2 to ReaderReplyAct.
        Intent intent = new Intent(this, ReaderReplyAct.class);
        intent.putExtra("comment_id", item.getId() + "");
        intent.putExtra("chapter_id", item.getChapter_id() + "");
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Sends the user id and reply id. On code "1" it reads like_times from the response data and
     * replaces the row at position with a copy carrying that count.
     */
    private void likeOrDisLike(ReaderCommentList bean, int position) {
        showLoading();
        new ReaderImpl().likeOrDisLikeReply(SPUtils.getUid(),
                bean.getId() + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                ResBean resBean = FastJsonUtils.getResult(data, ResBean.class);
                if (resBean != null) {
                    if ("1".equals(resBean.getCode())) {
                        try {
                            JSONObject jsonObject = new JSONObject(resBean.getData());
                            // optInt yields 0 when like_times is absent.
                            int like_times = jsonObject.optInt("like_times");

                            // Builds a new row from bean's fields instead of changing bean; any
                            // field not copied here keeps the default of a fresh
                            // ReaderCommentList.
                            ReaderCommentList readerCommentList = new ReaderCommentList();
                            readerCommentList.setId(bean.getId());
                            readerCommentList.setChapter_id(bean.getChapter_id());
                            readerCommentList.setUser_id(bean.getUser_id());
                            readerCommentList.setUser_avatar(bean.getUser_avatar());
                            readerCommentList.setUser_nickname(bean.getUser_nickname());
                            readerCommentList.setContent(bean.getContent());
                            readerCommentList.setImage(bean.getImage());
                            readerCommentList.setVideo(bean.getVideo());
                            readerCommentList.setAudio(bean.getAudio());
                            readerCommentList.setLike_times(like_times);
                            readerCommentList.setCreate_time(bean.getCreate_time());
                            readerCommentList.setClock_num(bean.getClock_num());
                            readerCommentList.setReply_times(bean.getReply_times());

                            // Replaces and redraws only the row at the position captured at click
                            // time.
                            mAdapter.setData(position, readerCommentList);

                            ToastUtils.showShort("操作成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Shown for every parsed response, whatever its code.
                    ToastUtils.showShort(resBean.getMsg());
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Closes the loading indicator opened at the start of likeOrDisLike.
                dismissLoading();
            }
        });
    }

    /**
     * Sends chapter id, reply id and user id; ReaderCardAct opens only when the response parses
     * into a non-null ReaderPoster.
     */
    private void cardParams(ReaderCommentList bean) {
        showLoading();
        new ReaderImpl().cardParams(bean.getChapter_id() + "", bean.getId() + "", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ReaderPoster poster = FastJsonUtils.getResult(data, ReaderPoster.class);
                        if (poster != null) {
                            ReaderCardAct.startActivity(ReaderReplyCommentListAct.this, poster);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void doBusiness() {
        getCommentList();
    }

    /**
     * img_right shows the login popup only for users who are not logged in; the other cases take
     * no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                break;
            case R.id.img_right:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(ReaderReplyCommentListAct.this, ll_);
                }
                break;
        }
    }

    /**
     * Both are refreshed from each response; only pages drives paging.
     */
    private int pages;
    private int total;
    private void getCommentList() {
        showLoading();
        new ReaderImpl().commentReplyList(comment_id, page + "").setOnCallBack(new OnCallBack() {
            // A new callback is made per request, so this flag belongs to one call. Only
            // _onSuccess sets it, and _onFinished reads it.
            private boolean succeeded;

            @Override
            public void _onSuccess(String data, String msg) {
                succeeded = true;
                // Parses the whole data string as one ReaderCommentResult page.
                detailResult = new Gson().fromJson(data, ReaderCommentResult.class);
                if (detailResult != null) {
                    pages = detailResult.getPages();
                    total = detailResult.getTotal();
                    List<ReaderCommentList> list = detailResult.getList();
                    // A null list leaves dataList untouched, and since succeeded is already true
                    // the advanced page is kept.
                    if (list != null) {
                        // Page 1 replaces the rows; later pages append to them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        mAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onSuccessOther(String data, String msg) {
                super._onSuccessOther(data, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Example: a pull-up raises page from 2 to 3, the request fails, and page returns
                // to 2. Page 1 is never lowered.
                if (!succeeded && page > 1) {
                    page--;
                }
                // Closes the header or footer after every request, on success and on failure.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
