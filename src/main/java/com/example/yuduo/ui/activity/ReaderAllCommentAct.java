/*
 * Shows the comment and check-in list for one reader item, with a header filled from the detail
 * object passed in the intent. Comments are loaded page by page through
 * ReaderImpl.allChapterCommentList using shared fields page, pages and sort_field. Refresh resets
 * page to 1, load more advances it while it is below pages, and the sort buttons switch sort_field
 * and reset page. Each response either replaces or extends dataList, which backs the adapter. Row
 * taps open reply screens, while the like, card and reply-count views toggle a like, fetch a
 * poster card or open the reply list.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.bean.ReaderCommentList;
import com.example.yuduo.model.bean.ReaderCommentResult;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderAllCommentListAdapter;
import com.example.yuduo.ui.dialog.PayFriendSuccessDialog;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderAllCommentAct extends BaseTitleActivity {
    /**
     * These package-private view fields are assigned and cleared by
     * ReaderAllCommentAct_ViewBinding, so they are null before binding and after unbind.
     */
    LinearLayout ll_;
    SpringView springView;
    NestedScrollView nsl;
    TextView tvTitle;
    RCImageView imgCover;
    TextView tvTitle2;
    TextView tvBrief;
    TextView tvListenNum;
    TextView tvMsgNum;
    TextView tvDaka;
    TextView tvDakaRank;
    TextView tvCommentNum;
    RadioGroup rg;
    RadioButton rbtn_new;
    RadioButton rbtn_zan;
    RecyclerView recyclerView;
    TextView tv_total_clock;
    private String reader_id;
    private String purseType = "1";
    private boolean isBuy;
    /**
     * Page count from the latest list response; it stays 0 until one arrives, so load more before
     * then only shows the no-more toast.
     */
    private int pages;
    private int total;
    /**
     * 1-based page that the next getCommentList call requests; refresh and sort changes set it to
     * 1, load more increments it, and a failed load more steps it back.
     */
    private int page = 1;
    private ShareDialog shareDialog;

    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;


    /**
     * Holds every loaded page in order; the same list instance is handed to the adapter after each
     * response.
     */
    private List<ReaderCommentList> dataList = new ArrayList<>();
    private ReaderAllCommentListAdapter mAdapter;
    private ReaderCommentResult detailResult;
    private String sort_field = "create_time";  //默认create_time   like_times
    /**
     * sort_type is never reassigned, so results come back descending: newest first for
     * create_time, most liked first for like_times.
     */
    private String sort_type = "desc";
    private ReaderDetailResult readerDetailResult;
    private String member_is_free;
    private String price;
    private OrderBean orderBean;
    private String is_free;
    private PayFriendSuccessDialog payFriendSuccessDialog;
    private PayTypeDialog payTypeDialog;

    /**
     * reader_id is stored with putSerializable yet read back in initView with getStringExtra,
     * which works because the stored object is a String.
     */
    public static void startActivity(Context context, String reader_id, ReaderDetailResult readerDetailResult) {
        Intent intent = new Intent(context, ReaderAllCommentAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reader_id", reader_id);
        bundle.putSerializable("detail", readerDetailResult);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // imgRight is the title-bar image inherited from the base activity; here it becomes the
        // share button handled in onViewClicked.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        tvTitle.setText("留言打卡");
        reader_id = getIntent().getStringExtra("reader_id");
        readerDetailResult = (ReaderDetailResult) getIntent().getSerializableExtra("detail");
        // Without a detail object the header keeps its layout defaults, and title, brief, urlIm
        // and shareUrl stay null, which is what the share dialog then receives.
        if (readerDetailResult != null && readerDetailResult.getDetail() != null) {
            fillData();
        }
        initSpringView();
        initRv();
        KeyboardHelper.with(ReaderAllCommentAct.this)
                .setEnable();

    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring animation is finished at once; setting page to 1 makes the response
                // clear dataList instead of appending to it.
                springView.onFinishFreshAndLoad();
                page = 1;
                getCommentList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3, page 2 moves to 3 and that page is requested; at page 3
                // nothing is requested.
                if (page < pages) {
                    springView.onFinishFreshAndLoad();
                    page++;
                    getCommentList();
                } else {
                    // When no page is left, the footer is finished only after one second, together
                    // with the no-more toast.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            //结束加载更多
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });

        springView.setType(SpringView.Type.FOLLOW);
        // Give.BOTH enables both the pull-down header and the pull-up footer, which drive
        // onRefresh and onLoadmore.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * Called only when readerDetailResult and its detail are non-null; besides filling the header
     * it keeps title, brief, cover and share URL for the share dialog.
     */
    private void fillData() {
        ReaderDetailResult.Detail detail = readerDetailResult.getDetail();
        shareUrl = readerDetailResult.getShareUrl();
        title = detail.getTitle();
        brief = detail.getBrief();
        urlIm = detail.getList_cover();
        GlideUtils.show(mContext, imgCover, detail.getList_cover());
        tvTitle2.setText(detail.getTitle());
        tvBrief.setText(detail.getBrief());
        // The listen count is turned into a string for %s, so a count of 120 gives "120人听过".
        tvListenNum.setText(String.format("%s人听过", "" + detail.getListen_times()));
        tvMsgNum.setVisibility(View.GONE);
        findViewById(R.id.item_line).setVisibility(View.GONE);
    }

    private void initRv() {
        if (mAdapter == null) {
            // The adapter starts with no data; rows arrive only through setNewData in
            // getCommentList.
            mAdapter = new ReaderAllCommentListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, in which case the tap
                // is ignored.
                ReaderCommentList mBean = mAdapter.getItem(position);
                if (mBean == null) return;
                jumpReaderReplyAct(mBean);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderCommentList mBean = mAdapter.getItem(position);
                if (mBean == null) return;
                // Child views are told apart by id: the like count toggles a like, the card view
                // loads a poster, the reply count opens the reply list.
                if (view.getId() == R.id.tv_zan_num) {
                    likeOrDisLike(mBean, position);
                } else if (view.getId() == R.id.tv_card) {
                    //卡片
                    cardParams(mBean);
                } else if (view.getId() == R.id.tv_comment_num) {
                    jumpItemReplyList(mBean);
                }
            }
        });
    }

    private void jumpReaderReplyAct(ReaderCommentList mBean) {
        Intent intent = new Intent(this, ReaderReplyAct.class);
        intent.putExtra("comment_id", "" + mBean.getId());
        intent.putExtra("chapter_id", "" + mBean.getChapter_id());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void jumpItemReplyList(ReaderCommentList mBean) {
        Intent intent = new Intent(this, ReaderReplyCommentListAct.class);
        intent.putExtra("comment_id", "" + mBean.getId());
        startActivity(intent);
    }

    private void likeOrDisLike(ReaderCommentList bean, int position) {
        showLoading();
        // Toggles the like on the server for the stored user id; the row is then updated from the
        // count the server returns, not changed locally.
        new ReaderImpl().likeOrDisLikeComment(SPUtils.getUid(), "" + bean.getId())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String object, String msg) {
                        ResBean resBean = FastJsonUtils.getResult(object, ResBean.class);
                        if (resBean != null) {
                            if ("1".equals(resBean.getCode())) {
                                try {
                                    // resBean.getData() must hold a JSON object; otherwise the
                                    // JSONException is only printed and the row keeps its old
                                    // count.
                                    JSONObject jsonObject = new JSONObject(resBean.getData());
                                    int like_times = jsonObject.optInt("like_times");
                                    // A new row object is built from the old one's values with
                                    // only like_times replaced, then put at the tapped position
                                    // through setData.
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

                                    mAdapter.setData(position, readerCommentList);
                                    ToastUtils.showShort("操作成功");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The server message is toasted for every parsed response, so a
                            // successful like shows it after the success toast as well.
                            ToastUtils.showShort(resBean.getMsg());
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Closes the loading dialog opened at the start of the request.
                        dismissLoading();
                    }
                });
    }

    private void cardParams(ReaderCommentList mBean) {
        showLoading();
        // Chapter id, comment id and user id are sent as strings; a parsed poster opens
        // ReaderCardAct, and a null parse result opens nothing.
        new ReaderImpl().cardParams("" + mBean.getChapter_id(), "" + mBean.getId(), SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String object, String msg) {
                        ReaderPoster bean = FastJsonUtils.getResult(object, ReaderPoster.class);
                        if (bean != null) {
                            ReaderCardAct.startActivity(ReaderAllCommentAct.this, bean);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * Runs for both radio buttons on every checked-state change, including when a button becomes
     * unchecked; sort_field and page change only on the checked event, but getCommentList is
     * called either way with the current values.
     */
    public void onViewCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rbtn_new:
                if (checked) {
                    sort_field = "create_time";
                    page = 1;
                }
                break;
            case R.id.rbtn_zan:
                if (checked) {
                    sort_field = "like_times";
                    page = 1;
                }
                break;
        }
        //请求接口数据
        getCommentList();
    }


    @Override
    public void doBusiness() {
        // Initial load with the current page and sort_field, which default to page 1 and
        // create_time.
        getCommentList();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                //分享
                if (!SPUtils.isLogin()) {
                    // Without a login it hands off to LoginPopuUtils with ll_ and returns without
                    // sharing.
                    LoginPopuUtils.loginPopu(ReaderAllCommentAct.this, ll_);
                    return;
                }
                // The share dialog is created once and reused; its content is set again before
                // each show.
                if (shareDialog == null)
                    shareDialog = new ShareDialog(mContext);
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();

                break;

            case R.id.tv_daka_rank:
                ReaderDakaRankAct.startActivity(ReaderAllCommentAct.this, reader_id, readerDetailResult);
                break;
            case R.id.tv_daka:
                //跳转到打卡留言评论页面
                ReaderCommentAct.startActivity(ReaderAllCommentAct.this, reader_id, "", 1);
                break;
        }
    }

    private void getCommentList() {
        showLoading();
        // page is copied so _onFinished can tell whether page moved on while this request was
        // running.
        final int requestPage = page;
        new ReaderImpl().allChapterCommentList(reader_id, page + "", sort_field, sort_type)
                .setOnCallBack(new OnCallBack() {
                    // Per-request flag: each call creates a new callback, so it starts false and
                    // only _onSuccess sets it.
                    private boolean received;

                    @Override
                    public void _onSuccess(String object, String msg) {
                        received = true;
                        // Gson returns null for empty input, which the check below skips.
                        detailResult = new Gson().fromJson(object, ReaderCommentResult.class);
                        if (detailResult != null) {
                            pages = detailResult.getPages();
                            total = detailResult.getTotal();
                            tvCommentNum.setText("" + total);
                            tv_total_clock.setText(String.format("累计打卡%s天可领取证书", "" + detailResult.getClockTotal()));
                            List<ReaderCommentList> list = detailResult.getList();
                            if (list != null) {
                                // Tests the current page, not requestPage: page 1 replaces the
                                // list and any other page appends, so page 2's rows follow page
                                // 1's.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(list);
                                mAdapter.setNewData(dataList);
                            }

                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Rolls back a load more whose response never reached _onSuccess. Example:
                        // page goes from 2 to 3, the request fails, and page returns to 2 so the
                        // next pull asks for page 3 again. If a refresh set page to 1 meanwhile,
                        // page no longer equals requestPage and nothing changes.
                        if (!received && requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });


    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
