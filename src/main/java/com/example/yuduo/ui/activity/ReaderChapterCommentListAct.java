/*
 * Shows a paged, sortable list of comments for the chapter whose id arrives in the "id" intent
 * extra, with pull-to-refresh, load-more, likes and a share-card action on each item. initView
 * reads the id and sets up the SpringView and the adapter, and doBusiness loads the first page.
 * getCommentList requests the current page using page, sort_field and sort_type, then replaces or
 * extends dataList. If a load-more request fails, it steps page back so the next load-more retries
 * that page. Tapping an item opens the reply screen. A tap on an item's like count or card view
 * runs a request that shows a loading indicator until it finishes.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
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

public class ReaderChapterCommentListAct extends BaseTitleActivity {


    /**
     * Assigned by the view binding, like recyclerView, springView, nsl and ll_.
     */
    TextView tvTitle;


    /**
     * The id extra is the chapter id, which is later sent with the list and card requests.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ReaderChapterCommentListAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }


    private OrderBean orderBean;
    private ReaderCommentResult detailResult;
    private String id;
    private String is_free;
    private String member_is_free;
    private boolean isBuy;
    private String price;
    private ShareDialog shareDialog;
    private PayTypeDialog payTypeDialog;
    private String purseType = "1";
    private PayFriendSuccessDialog payFriendSuccessDialog;
    RecyclerView recyclerView;
    private ReaderChapterCommentListAdapter mAdapter;

    /**
     * page is 1-based. pages is the page count from the last response and is 0 before any
     * response, so a load-more at that point (1 < 0 is false) takes the "no more data" branch.
     */
    private int page = 1;
    private int pages;
    private int total;
    private List<ReaderCommentList> dataList = new ArrayList<>();
    SpringView springView;
    NestedScrollView nsl;
    LinearLayout ll_;
    /**
     * These values are sent unchanged, so comments come back sorted by create_time, newest first.
     */
    private String sort_field = "create_time";
    private String sort_type = "desc";


    @Override
    public int bindLayout() {
        return R.layout.act_reader_chapter_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText("留言详情");
        id = getIntent().getStringExtra("id");
        initSpringView();
        initRv();
        KeyboardHelper.with(this)
                .setEnable();

    }


    private void initSpringView() {
        // Refresh and load-more both go through getCommentList, which reads the shared page field.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springView.onFinishFreshAndLoad();
                // Setting page back to 1 makes getCommentList clear dataList before adding the
                // response, instead of appending to it.
                page = 1;
                getCommentList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3 and page = 2, page becomes 3 and is fetched. With page =
                // 3, no request is made.
                if (page < pages) {
                    page = page + 1;
                    getCommentList();
                } else {
                    // The toast and the closing of the footer wait one second, so the footer stays
                    // visible briefly before it closes.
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
        // The adapter is created with no data, and getCommentList fills it later through
        // setNewData.
        if (mAdapter == null) {
            mAdapter = new ReaderChapterCommentListAdapter(null);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderCommentList itemData = mAdapter.getItem(position);
                // Skips the click if the adapter has no item at this position.
                if (itemData == null) return;
                jumpReaderReplyAct(itemData);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderCommentList itemData = mAdapter.getItem(position);
                if (itemData == null) return;
                // Child clicks are told apart by view id, and only the like count and card views
                // are handled.
                if (view.getId() == R.id.tv_zan_num) {
                    likeOrDisLike(itemData, position);
                } else if (view.getId() == R.id.tv_card) {
                    cardParams(itemData);
                }
            }
        });
    }


    private void jumpReaderReplyAct(ReaderCommentList bean) {
        Intent intent = new Intent(ReaderChapterCommentListAct.this, ReaderReplyAct.class);
        // The ids are turned into strings by concatenation, because the extras are read as
        // strings.
        intent.putExtra("comment_id", bean.getId() + "");
        intent.putExtra("chapter_id", bean.getChapter_id() + "");
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    /**
     * 点赞或取消点赞
     *
     * @param bean
     */
    private void likeOrDisLike(final ReaderCommentList bean, final int position) {
        // On success, the response data is a JSON string that holds the new like_times. The row is
        // rebuilt as a new ReaderCommentList with that count, and setData replaces the item at
        // position.
        showLoading();
        new ReaderImpl().likeOrDisLikeComment(SPUtils.getUid(), bean.getId() + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(json, ResBean.class);
                        if (resBean == null) return;
                        // Only code "1" updates the row. For any other code, only the server
                        // message is shown. On success, both "操作成功" and the server message are
                        // toasted.
                        if ("1".equals(resBean.getCode())) {
                            try {
                                JSONObject data = new JSONObject(resBean.getData());
                                int like_times = data.optInt("like_times");
                                // Only the fields set below are carried into the new row, so a
                                // field added to ReaderCommentList must also be copied here, or
                                // the refreshed row will lose it.
                                ReaderCommentList itemData = new ReaderCommentList();
                                itemData.setId(bean.getId());
                                itemData.setChapter_id(bean.getChapter_id());
                                itemData.setUser_id(bean.getUser_id());
                                itemData.setUser_avatar(bean.getUser_avatar());
                                itemData.setUser_nickname(bean.getUser_nickname());
                                itemData.setContent(bean.getContent());
                                itemData.setImage(bean.getImage());
                                itemData.setVideo(bean.getVideo());
                                itemData.setAudio(bean.getAudio());
                                itemData.setLike_times(like_times);
                                itemData.setCreate_time(bean.getCreate_time());
                                itemData.setClock_num(bean.getClock_num());
                                itemData.setReply_times(bean.getReply_times());
                                mAdapter.setData(position, itemData);
                                ToastUtils.showShort("操作成功");
                            } catch (JSONException e) {
                                // If the data string is malformed, the error is only logged and
                                // the row keeps its old count.
                                e.printStackTrace();
                            }
                        }
                        ToastUtils.showShort(resBean.getMsg());
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // The loading indicator shown at the start of the request is dismissed
                        // here.
                        dismissLoading();
                    }
                });

    }


    /**
     * 分享打卡
     *
     * @param bean
     */
    private void cardParams(ReaderCommentList bean) {
        showLoading();
        // Sends the chapter id, the comment id and the user id. The card screen opens only when
        // the response parses to a ReaderPoster, and otherwise nothing visible happens.
        new ReaderImpl().cardParams(id, bean.getId() + "", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ReaderPoster readerPoster = FastJsonUtils.getResult(json, ReaderPoster.class);
                        if (readerPoster != null) {
                            ReaderCardAct.startActivity(ReaderChapterCommentListAct.this, readerPoster);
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
        // page is still 1 here, so this first request fills the list from scratch.
        getCommentList();

    }


    /**
     * The view binding wires this to the img_right and tv_comment views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (!SPUtils.isLogin()) {
                    // A user who is not logged in gets the login popup, anchored to ll_.
                    LoginPopuUtils.loginPopu(this, ll_);
                    return;
                }
                break;
            case R.id.tv_comment:
                // Opens the comment composer for this chapter with an empty first argument and
                // type 2.
                ReaderCommentAct.startActivity(this, "", id, 2);
                break;
        }
    }


    /*
     * 评论列表
     * */
    private void getCommentList() {
        showLoading();
        new ReaderImpl().chapterCommentList(id, page + "", sort_field, sort_type)
                .setOnCallBack(new OnCallBack() {
                    // Each request creates its own callback, so this flag belongs to one request
                    // only.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String json, String msg) {
                        // The flag is set before parsing, so a response that parses to null, or
                        // that has no list, still counts as a success and does not roll page back.
                        succeeded = true;
                        detailResult = new Gson().fromJson(json, ReaderCommentResult.class);
                        if (detailResult == null) return;
                        pages = detailResult.getPages();
                        total = detailResult.getTotal();
                        List<ReaderCommentList> temp = detailResult.getList();
                        if (temp == null) return;
                        // Page 1 replaces the list and later pages append to it. For example, 10
                        // rows plus a page-2 response of 10 gives 20, and the same list is passed
                        // back to the adapter.
                        if (page == 1) dataList.clear();
                        dataList.addAll(temp);
                        mAdapter.setNewData(dataList);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Example: a load-more moves page from 2 to 3, the request fails, and page
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Closes the header or footer after every request, whatever its outcome.
                        springView.onFinishFreshAndLoad();
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
