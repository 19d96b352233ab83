/*
 * Plays one chapter as audio inside a book screen. The chapter id and the book's
 * ReaderDetailResult arrive in the intent, and the chapter detail is fetched with type "2". Its
 * audio fields are pushed into an embedded TingShuChapterPlayAudioFrag, and its points, cover,
 * update count and chapter list fill the page. Picking a chapter in the list opens the video,
 * article or audio screen for it with the same book detail, and a new intent pauses playback and
 * reloads the page for the new id. The comment, comment-list, share and daily sign-in clicks all
 * require login first.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ReaderAudioResult;
import com.example.yuduo.model.bean.ReaderChapterList;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderChapterListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.TingShuChapterPlayAudioFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReaderChapterAudioAct extends BaseTitleActivity {

    RecyclerView recyclerView;
    MyWebView webView;
    TextView tvUpdateProgress;
    TextView tvOrder;
    RCImageView ivImg;
    FrameLayout frAudioPlay;

    private ShareDialog shareDialog;
    private String id;

    private String title;
    private String shareUrl;
    private String brief;
    private String urlIm;
    LinearLayout ll_;
    TextView edt_evaluate;
    SpringView springView;

    /**
     * Book-level detail from the launcher; it feeds the share texts and is passed on unchanged to
     * every chapter screen opened from the list.
     */
    private ReaderDetailResult readerDetailResult;

    /**
     * Both values go in through putSerializable, and initView can still read the id with
     * getStringExtra because a String is stored either way.
     */
    public static void startActivity(Context context, String id, ReaderDetailResult readerDetailResult) {
        Intent intent = new Intent(context, ReaderChapterAudioAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        bundle.putSerializable("detail", readerDetailResult);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private ReaderChapterListAdapter mAdapter;
    /**
     * One slot, filled by initFragment with the player fragment shown in audio_play_fr.
     */
    private Fragment[] mFragments = new Fragment[1];

    private String audio_pathUrl;
    private String audio_cover;
    private String audio_title;
    private String audio_duration;
    private String audio_size;
    /**
     * Position handed to the player; audioDetail always resets it to 0 before each config.
     */
    private int positions = 0;
    private Intent intent;

    @Override
    public int bindLayout() {
        return R.layout.act_reader_play_audio;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        id = getIntent().getStringExtra("id");
        readerDetailResult = (ReaderDetailResult) getIntent().getSerializableExtra("detail");

        // Without the book detail, the share fields stay null and the share branch in
        // onViewClicked does nothing.
        if (readerDetailResult != null) {

            ReaderDetailResult.Detail detail = readerDetailResult.getDetail();
            shareUrl = readerDetailResult.getShareUrl();
            // This book title is overwritten by the chapter title once audioDetail succeeds.
            title = detail.getTitle();
            brief = detail.getBrief();
            urlIm = detail.getList_cover();
        }

        tvTitle.setText("音频");
        // Pauses any video through EventBus before this screen starts its own audio.
        stopVideo();
        initSpringView();
        initFragment();
        initRv();
    }

    /**
     * Only the id is taken from the new intent, so the book detail and getIntent() keep the values
     * from the first launch. Playback is paused first so that the old chapter stops before the new
     * detail loads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
        stopVideo();
        stopAudio();
        audioDetail();
    }

    /**
     * The fragment starts with an empty bundle; its audio settings arrive later through
     * setAudioConfig.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        mFragments[0] = TingShuChapterPlayAudioFrag.newInstance(bundle);
        FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.audio_play_fr, 0);
        FragmentUtils.showHide(0, mFragments);
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                springView.onFinishFreshAndLoad();
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * Packs the audio_* fields and positions into a bundle and hands it to each
     * TingShuChapterPlayAudioFrag found in the fragment manager, so it has no effect until
     * initFragment has added the player.
     */
    private void setAudioConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("title", audio_title);
        bundle.putInt("position", positions);
        bundle.putString("pathUrl", audio_pathUrl);
        bundle.putString("audioCover", audio_cover);
        bundle.putString("audioSize", audio_size);
        bundle.putString("audioDuration", audio_duration);
        List<Fragment> fragments = FragmentUtils.getFragments(getSupportFragmentManager());
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TingShuChapterPlayAudioFrag) {
                    ((TingShuChapterPlayAudioFrag) fragment).setAudioConfig(bundle);
                }
            }
        }
    }

    /**
     * The adapter starts with no data; audioDetail fills it with the chapter list.
     */
    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new ReaderChapterListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderChapterList bean = mAdapter.getItem(position);
                bean.getTitle();
                if (null == bean) {
                    return;
                }
                // Each row's video, article and audio buttons open that chapter id in the matching
                // screen. The audio button starts this same activity again, which reaches
                // onNewIntent only if the running instance is reused.
                switch (view.getId()) {
                    case R.id.tv_video:
                        // "" + bean.getId() turns the id into the String these screens expect; for
                        // example, 57 becomes "57".
                        ReaderChapterVideoAct.startActivity(ReaderChapterAudioAct.this, "" + bean.getId(), readerDetailResult);
                        break;
                    case R.id.tv_article:
                        ReaderChapterArticleAct.startActivity(ReaderChapterAudioAct.this, "" + bean.getId());
                        break;
                    case R.id.tv_audio:
                        ReaderChapterAudioAct.startActivity(ReaderChapterAudioAct.this, "" + bean.getId(), readerDetailResult);
                        break;
                    default:
                        break;
                }
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private PlayAudioEvent playAudioEvent;
    private PlayAudioEvent mediaPauseEvent;

    /**
     * Reuses one PlayAudioEvent, sets its code to video_pause and posts it so that EventBus
     * subscribers can pause video.
     */
    private void stopVideo() {
        if (mediaPauseEvent == null) {
            mediaPauseEvent = new PlayAudioEvent();
        }
        mediaPauseEvent.setCode(IntConstants.video_pause);
        EventBus.getDefault().post(mediaPauseEvent);
    }

    /**
     * Pauses the audio in every player fragment currently held by the fragment manager.
     */
    private void stopAudio() {
        List<Fragment> fragments = FragmentUtils.getFragments(getSupportFragmentManager());
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TingShuChapterPlayAudioFrag) {
                    ((TingShuChapterPlayAudioFrag) fragment).pauseAudio();
                }
            }
        }
    }

    @Override
    public void doBusiness() {
        audioDetail();
    }

    /**
     * Sends the chapter id and the user id. A response code of "1" means success, and its data is
     * parsed into a ReaderPoster for ReaderDaySignAct. Any other code shows the server message in
     * a toast, and an unparsable response does nothing.
     */
    private void daySign() {
        showLoading();
        new ReaderImpl().daySignParams(id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ResBean res = FastJsonUtils.getResult(result, ResBean.class);
                if (res != null) {
                    if ("1".equals(res.getCode())) {
                        ReaderPoster bean = FastJsonUtils.getResult(res.getData(), ReaderPoster.class);
                        ReaderDaySignAct.startActivity(ReaderChapterAudioAct.this, bean);
                    } else {
                        ToastUtils.showLong(res.getMsg());
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });
    }

    private void audioDetail() {
        showLoading();
        // Unlike the article screen, this parses the raw result with Gson into ReaderAudioResult.
        new ReaderImpl().readingChapterDetail(id, "2").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                Gson gson = new Gson();
                final ReaderAudioResult bean = gson.fromJson(result, ReaderAudioResult.class);
                if (bean != null) {
                    // title now holds the chapter title, which the share dialog uses alongside the
                    // book's brief and cover.
                    title = bean.getTitle();
                    audio_title = bean.getTitle();
                    positions = 0;
                    audio_cover = bean.getThumb();
                    audio_pathUrl = bean.getUrl();
                    audio_size = bean.getSize();
                    audio_duration = bean.getDuration();
                    GlideUtils.show(mContext, ivImg, bean.getThumb());
                    // Must follow the audio_* assignments above, since setAudioConfig reads those
                    // fields.
                    setAudioConfig();
                    WebViewUtils.webViewLoadData(webView, bean.getPoints());
                    // For example, a last chapter of 12 shows 更新至12章节.
                    tvUpdateProgress.setText(String.format("更新至%s章节", "" + bean.getLast_chapter()));
                    // A null list keeps whatever the adapter already shows, such as the previous
                    // chapter's list after onNewIntent.
                    if (null != bean.getChapterList())
                        mAdapter.setNewData(bean.getChapterList());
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
     * 将返回结果交给UMShareAPI处理分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every branch first checks login, and when the user is signed out it passes ll_ to the login
     * popup instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_evaluate:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    // Opens the same comment screen with the same arguments as the article screen,
                    // keyed by this chapter id.
                    ReaderCommentAct.startActivity(this, "", id, 2);
                }
                break;
            case R.id.tv_msg://评论
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    ReaderChapterCommentListAct.startActivity(this, id);
                }
                break;
            case R.id.tv_share_friend:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(mContext);
                    }
                    // Sharing needs the book detail, since the share link, brief and cover come
                    // from it, while title is the chapter title once loaded.
                    if(readerDetailResult!=null) {
                        shareDialog.setContent(title, brief, urlIm, shareUrl);
                        shareDialog.showDialog();
                    }
                }
                break;
            case R.id.tv_day_sign:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    // daySign shows its own loading indicator and opens the sign card on success.
                    daySign();
                }
                break;
            default:
                break;
        }
    }
}
