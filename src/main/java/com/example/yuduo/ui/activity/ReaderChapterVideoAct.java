/*
 * Shows one reading chapter as a video: the chapter id comes from the launch intent, doBusiness
 * fetches that chapter's detail with type "3", and the callback fills the title, brief, WebView
 * points, update count and chapter list, then sets up and starts the player. Starting or resuming
 * playback posts an event asking any playing audio to pause, so audio and video don't overlap.
 * Book-level share data comes from the serialized detail extra, and the chapter list reopens this
 * screen or the article/audio screens with the same detail. Rotation stays disabled until the
 * player reports it is prepared.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ReaderChapterList;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.model.bean.ReaderVideoResult;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.adapter.ReaderChapterListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.example.yuduo.views.NormalVideoControl;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 章节视频播放界面
 */
public class ReaderChapterVideoAct extends BaseTitleActivity {


    /**
     * Package-private so ReaderChapterVideoAct_ViewBinding can assign it from the layout; its
     * unbind sets it back to null.
     */
    RecyclerView recyclerView;


    NormalVideoControl videoPlayer;

    /**
     * Chapter id used by the detail request, the comment screens and the day sign call; replaced
     * in onNewIntent.
     */
    private String id;
    private Intent intent;
    private ReaderChapterListAdapter mAdapter;

    TextView tvTitle2;
    TextView tvBrief;
    TextView tvUpdateProgress;
    TextView tvOrder;
    TextView edt_evaluate;
    LinearLayout ll_;


    /**
     * Taken from the book detail in initView, except title, which videoDetail later overwrites
     * with the chapter title, so sharing after a load uses the chapter's title.
     */
    private String shareUrl, title, urlIm, brief;

    MyWebView webView;

    // 子类重写获取布局文件
    @Override
    public int bindLayout() {
        return R.layout.act_reader_play_video;
    }

    /**
     * Both values travel as serializable extras; initView reads id back with getStringExtra, which
     * works because the stored object is a String. bean may be null, in which case the share
     * fields stay null.
     */
    public static void startActivity(Context context, String id, ReaderDetailResult bean) {
        Intent intent = new Intent(context, ReaderChapterVideoAct.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("id", id);
        bundle.putSerializable("detail", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Shared by every setup in initVideoPlayer: each click that starts or resumes playback pauses
     * audio first, and the fullscreen callbacks toggle the back button and title.
     */
    private GSYSampleCallBack gsySampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            stopAudio();
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            stopAudio();
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            stopAudio();
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            //开始播放了才能旋转和全屏
            orientationUtils.setEnable(true);

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);

        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            // The back button and title are only wanted in the fullscreen window; onQuitFullscreen
            // hides them again for the inline player.
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            if (orientationUtils != null) {
                // Returns the activity to portrait after the fullscreen rotation done by
                // resolveByClick.
                orientationUtils.backToProtVideo();
            }
        }
    };


    /**
     * Created on the first playable URL and reused when onNewIntent loads another chapter.
     */
    private OrientationUtils orientationUtils;//全屏时用到旋转

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        id = getIntent().getStringExtra("id");
        readerDetailResult = (ReaderDetailResult) getIntent().getSerializableExtra("detail");

        // Without a detail extra the share fields stay null, and the share branch of onViewClicked
        // then shows no dialog.
        if (readerDetailResult != null) {
            ReaderDetailResult.Detail detail = readerDetailResult.getDetail();
            shareUrl = readerDetailResult.getShareUrl();
            title = detail.getTitle();
            brief = detail.getBrief();
            urlIm = detail.getList_cover();
        }

        // Paused before any video starts, so audio from an earlier screen stops as soon as this
        // one opens.
        stopAudio();
        initUI();
        initRv();
    }


    /**
     * When this instance is reused for another chapter, only id is replaced; readerDetailResult
     * and the share fields keep their earlier values while the chapter detail is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
        stopAudio();
        doBusiness();

    }


    @Override
    public void onPause() {
        // Forwards the activity lifecycle to the player so playback pauses when the screen leaves
        // the foreground and resumes when it returns.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases every video held by the player manager, not just this screen's player, then
        // detaches the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            // An outside video_pause event runs this activity's own onPause, which pauses the
            // player just as leaving the screen would.
            case IntConstants.video_pause://生命周期函数为pause
                onPause();
                break;
            default:
                break;
        }
    }


    private void initUI() {
        tvTitle.setText("视频");

    }


    /**
     * The adapter starts with no data and is filled by setNewData in videoDetail. Child clicks
     * open the tapped chapter by its id, turned into a string by concatenation, in the article,
     * audio or video screen.
     */
    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new ReaderChapterListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderChapterList item = mAdapter.getItem(position);

                if (item != null) {
                    switch (view.getId()) {
                        case R.id.tv_article:
                            ReaderChapterArticleAct.startActivity(ReaderChapterVideoAct.this, item.getId() + "");

                            break;

                        case R.id.tv_audio:
                            ReaderChapterAudioAct.startActivity(ReaderChapterVideoAct.this, item.getId() + "", readerDetailResult);

                            break;
                        case R.id.tv_video:
                            // Opens this same screen for the tapped chapter, passing on the
                            // current book detail so share data carries over.
                            ReaderChapterVideoAct.startActivity(ReaderChapterVideoAct.this, item.getId() + "", readerDetailResult);

                            break;
                    }
                }
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Created once and reused; stopAudio resets its code before each post.
     */
    private PlayAudioEvent mediaPauseEvent;

    // 通知暂停正在播放的音频
    private void stopAudio() {
        if (mediaPauseEvent == null) {
            mediaPauseEvent = new PlayAudioEvent();
        }
        mediaPauseEvent.setCode(IntConstants.audio_pause_for_video);
        EventBus.getDefault().post(mediaPauseEvent);
    }


    @Override
    public void doBusiness() {
        videoDetail();
    }

    private PlayAudioEvent playAudioEvent;
    private ReaderDetailResult readerDetailResult;

    /**
     * Wired by the binding for four views. Each action needs a login: without one, a login popup
     * anchored on ll_ is shown and the method returns before doing anything else.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_evaluate:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                    return;
                }
                ReaderCommentAct.startActivity(this, "", id, 2);
                break;
            case R.id.tv_msg:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                    return;
                }
                ReaderChapterCommentListAct.startActivity(ReaderChapterVideoAct.this, id);
                break;
            case R.id.tv_share_friend:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                    return;
                }
                // The dialog is created once; its content is set again on every tap, so a changed
                // chapter title is picked up.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                if (readerDetailResult != null) {
                    shareDialog.setContent(title, brief, urlIm, shareUrl);
                    shareDialog.showDialog();
                }


                break;
            case R.id.tv_day_sign:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                    return;
                }
                daySign();

                break;
        }
    }

    private ShareDialog shareDialog;

    /**
     * Sends the chapter id and user id with a loading indicator. A response code of "1" parses
     * data as a ReaderPoster and opens the sign screen; any other code toasts the server message.
     * The indicator is dismissed in _onFinished, not in _onSuccess.
     */
    private void daySign() {
        showLoading();
        new ReaderImpl().daySignParams(id, SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                ResBean resBean = FastJsonUtils.getResult(data, ResBean.class);
                if (resBean != null) {
                    if ("1".equals(resBean.getCode())) {
                        ReaderPoster readerPoster = FastJsonUtils.getResult(resBean.getData(), ReaderPoster.class);
                        ReaderDaySignAct.startActivity(ReaderChapterVideoAct.this, readerPoster);
                    } else {
                        ToastUtils.showLong(resBean.getMsg());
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

    private void videoDetail() {

        // Type "3" is the request parameter this screen sends for the video form of the chapter.
        new ReaderImpl().readingChapterDetail(id, "3").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {

                // Gson returns null for empty data, which takes the else branch and hides the
                // player.
                ReaderVideoResult videoResult = new Gson().fromJson(data, ReaderVideoResult.class);
                if (videoResult != null) {
                    title = videoResult.getTitle();
                    tvTitle2.setText(title);
                    tvBrief.setText(videoResult.getBrief());
                    WebViewUtils.webViewLoadData(webView, videoResult.getPoints());// webview加载详情文本

                    // For example, last_chapter 12 gives "更新至12章节"; the concatenation with ""
                    // turns a null value into "null".
                    tvUpdateProgress.setText(String.format("更新至%s章节", videoResult.getLast_chapter() + ""));
                    videoPlayer.setVisibility(View.VISIBLE);
                    initVideoPlayer(videoResult.getUrl(), title);

                    // A missing chapter list leaves the previously shown list in place.
                    if (videoResult.getChapterList() != null) {
                        mAdapter.setNewData(videoResult.getChapterList());
                    }
                } else {
                    videoPlayer.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * An empty URL only shows a toast, leaving the player set up as before. Any exception during
     * setup is caught, the loading indicator dismissed and the trace printed.
     */
    private void initVideoPlayer(String url, String videoTitle) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // The second argument asks the player to cache the stream while it plays; the
                // title is shown in the fullscreen view.
                videoPlayer.setUp(url, true, videoTitle);
                ImageView imageView = new ImageView(mContext);
                loadCover(imageView, url);
                videoPlayer.setThumbImageView(imageView);
                if (orientationUtils == null) {
                    orientationUtils = new OrientationUtils(this, videoPlayer);
                }
                //设置旋转
                orientationUtils.setEnable(false);
                //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
                videoPlayer.setVideoAllCallBack(gsySampleCallBack);
                // Rotates the screen first and then opens the player's fullscreen window.
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orientationUtils.resolveByClick();
                        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                        videoPlayer.startWindowFullscreen(ReaderChapterVideoAct.this.mContext, true, true);
                    }
                });

                // Rotation is driven only by the fullscreen button and OrientationUtils, never by
                // the device sensor on its own.
                videoPlayer.setRotateViewAuto(false);//是否自动旋转横屏
                videoPlayer.setShowFullAnimation(false);//对全屏动画的开启
                videoPlayer.setNeedLockFull(true);//是否需要锁屏功能
                dismissLoading();
                // Playback starts without a tap, so onPrepared soon enables rotation.
                videoPlayer.startPlayLogic();//自动播放
            } else {
                ToastUtils.showShort("播放链接异常");
            }
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    // 取视频第 3 秒的画面作封面
    private void loadCover(ImageView imageView, String url) {
        // Glide's frame() takes microseconds, so 3000000 means 3 s. The frame is decoded from the
        // same URL the player streams.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(3000000)
                                .centerCrop())
                .load(url)
                .into(imageView);
    }
}
