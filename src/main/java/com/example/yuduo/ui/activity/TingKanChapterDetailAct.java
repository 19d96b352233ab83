/*
 * Shows one listening chapter: its cover, HTML text, reader name and period, an embedded audio
 * player fragment, and a paged comment list with a box for posting a new comment. initView reads
 * the launch extras and sets up the list, player fragment and pull-to-load view, and doBusiness
 * then requests the chapter detail and the first comment page. The detail response fills the
 * header views and the audio fields, which setAudioConfig then pushes into the player fragment.
 * Comment pages are appended to dataList as they arrive, with page and pages tracking how far
 * loading has got.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.CommentListResult;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.bean.TingKanChapterDetail;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingKanImpl;
import com.example.yuduo.ui.adapter.TingKanChapterCommentListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.TingKanChapterPlayAudioFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single chapter; view fields are assigned by TingKanChapterDetailAct_ViewBinding, so
 * their names must stay in step with that class.
 */
public class TingKanChapterDetailAct extends BaseTitleActivity {
    LinearLayout ll;
    RCImageView ivImg;
    FrameLayout frAudioPlay;
    TextView tvBookTitle;
    TextView tvReader;
    TextView tvBookPublishTime;
    MyWebView webView;
    ImageView iv_look_;
    SpringView springView;
    RecyclerView recyclerView;
    EditText edtEvaluate;

    /**
     * chapter_id keys every request made here, while tingkan_id is only passed on to the player
     * fragment.
     */
    private String chapter_id;
    private String tingkan_id;
    /**
     * Starts as the launch extra and is replaced by the chapter title once the detail loads; the
     * share dialog uses whichever value is current.
     */
    private String title;
    private String period;
    private boolean isTrail;
    private boolean enableComment;
    private String pathUrl;//音频播放地址
    private String audioCover;//音频封面
    private String audioSize;//音频大小
    private String audioDuration;//音频时长
    /**
     * Last parsed chapter detail; stays null until the detail request succeeds.
     */
    private TingKanChapterDetail detailBean;
    private TingKanChapterCommentListAdapter listAdapter;
    private List<CommentList> dataList = new ArrayList<>();
    /**
     * Last parsed comment page response, kept for its page count and list.
     */
    private CommentListResult moreComment;
    private String thumb;
    /**
     * One-slot array because FragmentUtils.add and showHide take an array; slot 0 is the audio
     * player fragment.
     */
    private Fragment[] mFragments = new Fragment[1];
    /**
     * Start position handed to the player; reset to 0 on each detail load.
     */
    private int positions = 0;
    /**
     * page is the 1-based page last requested, and pages is 0 until the first comment response, so
     * load-more does nothing before then.
     */
    private int page = 1;
    private int pages = 0;
    private boolean autoPlay;

    /**
     * Builds the launch intent; the extra keys must match those read in initView, and missing
     * booleans read back as false there.
     */
    public static void startActivity(Context mContext, String chapterId, String tingkan_id, String title, String period,
                                     boolean isTrail, boolean enableComment, boolean autoPlay) {
        Intent intent = new Intent(mContext, TingKanChapterDetailAct.class);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("tingkan_id", tingkan_id);
        intent.putExtra("title", title);
        intent.putExtra("period", period);
        intent.putExtra("isTrail", isTrail);
        intent.putExtra("enableComment", enableComment);
        intent.putExtra("autoPlay", autoPlay);
        mContext.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_kan_chapter_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        chapter_id = getIntent().getStringExtra("chapter_id");
        tingkan_id = getIntent().getStringExtra("tingkan_id");
        title = getIntent().getStringExtra("title");
        period = getIntent().getStringExtra("period");
        isTrail = getIntent().getBooleanExtra("isTrail", false);
        enableComment = getIntent().getBooleanExtra("enableComment", false);
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);
        initRv();
        initFragment();
        initSpringView();
        KeyboardHelper.with(this)
                .setEnable();
    }

    /**
     * The adapter starts with no data; comment pages fill it later through setNewData.
     */
    private void initRv() {
        if (null == listAdapter) {
            listAdapter = new TingKanChapterCommentListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Adds the player fragment to the audio_play_fr container and shows slot 0, the only one.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("tingkan_id", tingkan_id);
        bundle.putString("chapter_id", chapter_id);
        mFragments[0] = TingKanChapterPlayAudioFrag.newInstance(bundle);
        FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.audio_play_fr, 0);
        FragmentUtils.showHide(0, mFragments);
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            // On the last page the toast and onFinishFreshAndLoad are posted after one second on
            // the calling thread's Looper, so the load indicator is shown briefly and then closed.
            @Override
            public void onLoadmore() {
                // page is the last page loaded (1-based) and pages is the total from the last
                // comment response. With pages 3 and page 3, no request is made. pages only
                // changes when a comment response arrives.
                if (page < pages) {
                    page++;
                    getCommentPageData();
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
        springView.setGive(SpringView.Give.NONE);
    }

    @Override
    public void doBusiness() {
        getDetail();
        getCommentPageData();
    }

    /**
     * Parses the chapter with Gson and, only when both the bean and its chapter are non-null,
     * fills the header and loads the HTML body into the WebView. It then stores the audio URL,
     * cover, size and duration and passes them to the player through setAudioConfig. A non-success
     * reply only shows its message, so the views keep their layout defaults.
     */
    private void getDetail() {
        showLoading();
        new TingKanImpl().chapter(chapter_id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                detailBean = new Gson().fromJson(json, TingKanChapterDetail.class);
                if (null != detailBean) {
                    TingKanChapterDetail.Chapter results = detailBean.getChapter();
                    if (null != results) {
                        GlideUtils.showNoCenterCrop(TingKanChapterDetailAct.this, ivImg, results.getThumb());
                        WebViewUtils.webViewLoadData(webView, results.getContent());
                        tvBookTitle.setText(results.getTitle());
                        // The label text is fixed and the reader name is inserted at %s.
                        tvReader.setText(String.format("朗读者：%s", results.getDeclaimer()));
                        // The period shown comes from the launch extra, not from the response.
                        tvBookPublishTime.setText(period);
                        title = results.getTitle();
                        positions = 0;
                        pathUrl = results.getAudio_url();
                        audioCover = results.getThumb();
                        audioSize = results.getAudio_size();
                        audioDuration = results.getAudio_duration();
                        setAudioConfig();
                    }
                }
            }

            @Override
            public void _onError(Throwable ex) {
                super._onError(ex);
                Log.e("@@@", ex.toString());
            }

            @Override
            public void _onSuccessOther(String json, String msg) {
                super._onSuccessOther(json, msg);
                Log.d("@@@", "_onSuccessOther" + json + "/" + msg);
                ToastUtils.showLong(msg);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Requests the comment page held in page, sent as a string along with the user id.
     */
    private void getCommentPageData() {
        showLoading();
        new TingKanImpl().commentList(chapter_id, page + "", SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    // Set per request, so _onFinished can tell whether this particular page
                    // arrived.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String json, String msg) {
                        succeeded = true;
                        moreComment = new Gson().fromJson(json, CommentListResult.class);
                        if (null != moreComment) {
                            pages = moreComment.getPages();
                            if (null != moreComment.getComment_list()) {
                                List<CommentList> listData = moreComment.getComment_list();
                                // Pages are appended, so dataList grows page by page; the same
                                // list is handed back to the adapter each time.
                                dataList.addAll(listData);
                                listAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        super._onSuccessOther(json, msg);
                        Log.d("@@@", "_onSuccessOther" + json + "/" + msg);
                        ToastUtils.showLong(msg);
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Rolls back the increment made in onLoadmore when the request fails, so
                        // the next pull asks for the same page again. For example, page 2 becomes
                        // 3 in onLoadmore, the request fails, and page returns to 2. The first
                        // page is never rolled back below 1.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Ends the load animation whether or not the request succeeded.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish flows that it started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private ShareDialog shareDialog;

    /**
     * Called by the view binding for the share icon and the send button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right://分享
                if (null == shareDialog) shareDialog = new ShareDialog(mContext);
                // Reuses a single dialog instance and sets its content again on every click, so it
                // picks up the title loaded most recently.
                shareDialog.setContent(title, period, chapter_id, "3", "", "1");
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                // Checks run in order: login first, then non-empty text, then enableComment. Only
                // when all three pass is the comment posted.
                if(SPUtils.isLogin()){
                    if(TextUtils.isEmpty(getText(edtEvaluate))){
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    if(!enableComment){
                        ToastUtils.showShort("购买后才可以评论");
                        return;
                    }
                    addComment();
                }else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }

    /**
     * Packs the current audio fields, the trial flag and the autoplay flag into a bundle and hands
     * it to every attached TingKanChapterPlayAudioFrag. If none is attached yet, the data is
     * dropped.
     */
    private void setAudioConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("position", positions);
        bundle.putString("pathUrl", pathUrl);
        bundle.putString("audioCover", audioCover);
        bundle.putString("audioSize", audioSize);
        bundle.putString("audioDuration", audioDuration);
        bundle.putBoolean("isTrail", isTrail);
        bundle.putBoolean("autoPlay", autoPlay);
        List<Fragment> fragments = FragmentUtils.getFragments(getSupportFragmentManager());
        if(fragments != null && fragments.size() > 0){
            for (Fragment fragment : fragments) {
                if (fragment instanceof TingKanChapterPlayAudioFrag) {
                    ((TingKanChapterPlayAudioFrag) fragment).setAudioConfig(bundle);
                }
            }
        }
    }

    /**
     * Posts the current text of the comment box for this chapter. A code of "1" shows the message,
     * hides the keyboard and clears the box. Any other code shows the message and leaves the text
     * in place so it can be edited and sent again.
     */
    private void addComment(){
        new TingKanImpl().chapterComment(chapter_id,getText(edtEvaluate),SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ResBean resBean = FastJsonUtils.getResult(json,ResBean.class);
                if(resBean != null){
                    if("1".equals(resBean.getCode())){
                        ToastUtils.showShort(resBean.getMsg());
                        KeyboardUtils.hideSoftInput(TingKanChapterDetailAct.this);
                        edtEvaluate.setText("");
                    }else {
                        ToastUtils.showShort(resBean.getMsg());
                    }
                }
            }

            @Override
            public void _onError(Throwable ex) {
                super._onError(ex);
            }

            @Override
            public void _onFinished() {
                super._onFinished();
            }
        });
    }
}
