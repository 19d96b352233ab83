/*
 * Shows one lesson's video in a fragment. It reads course and lesson ids from the arguments,
 * fetches the lesson detail from one of two endpoints chosen by pageType, loads the lesson's HTML
 * into the web view, starts the player and fills the chapter list. Tapping a list item either
 * loads that lesson through the same detail path or opens a pay dialog, based on the free,
 * purchase, VIP and preview flags. When both position and progress pass 60 000 and neither
 * vip_free nor isTrySee is set, the player is reset and a pay prompt appears. EventBus is
 * registered in doBusiness and unregistered in onDestroy.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.MediaDetailBean;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.adapter.MediaListAdapter;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.example.yuduo.views.MyWebView;
import com.example.yuduo.views.NormalVideoControl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * The host must be a BaseActivity, because stopAudio casts getActivity() to it to reach its
 * Mp3Utils.
 */
public class PlayVideoFrag extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.detail_player)
    NormalVideoControl videoPlayer;
    @BindView(R.id.webView)
    MyWebView webView;


    //播放详情数据
    private MediaDetailBean bean;
    //列表集合数据
    private MediaListAdapter mAdapter;
    //专栏数据
    private ColumnDetailBean columnDetailBean;

    //"2" 专栏，其余为课程
    private String pageType;

    /**
     * A single instance serves both notifyTitle and notifyText, and each post overwrites its code
     * and info.
     */
    private MyEvent notifyTitleEvent;
    /**
     * stopAudio posts mediaPauseEvent. videoDetail posts playAudioEvent to hide the bottom bar
     * when the detail comes back empty.
     */
    private PlayAudioEvent mediaPauseEvent, playAudioEvent;


    private String currentPlayingUrl;//当前播放的URL
    //播放器参数
    private String course_id, course_hour_id;
    private MediaDetailBean.TuWenBean textEvent;
    /**
     * Created on the first player setup and kept for the fragment's life. Each setup disables it,
     * and onPrepared enables it again.
     */
    private OrientationUtils orientationUtils;
    /**
     * Either this flag or vip_free lifts the one-minute limit in the progress callbacks. This flag
     * also hides the chapter list and its label.
     */
    private boolean isTrySee;
    private boolean vip_free;
    @BindView(R.id.nsl_)
    NestedScrollView nsl_;
    @BindView(R.id.tv_mulu)
    TextView tv_mulu;
    private int tabIndex;


    @Override
    public int bindLayout() {
        return R.layout.frag_play_video;
    }

    /**
     * Only the column branch of videoDetail assigns this; the course branch leaves it as it was.
     */
    private boolean currentTrySee = false;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
            course_id = getArguments().getString("course_id");
            course_hour_id = getArguments().getString("course_hour_id");
            pageType = getArguments().getString("pageType");
            columnDetailBean = (ColumnDetailBean) getArguments().getSerializable("columnDetailBean");
            isTrySee = getArguments().getBoolean("is_try_see", false);
            vip_free = getArguments().getBoolean("vip_free", false);
        }
        stopAudio();
        initRv();
    }


    private void loadData(String data) {
        WebViewUtils.webViewLoadData(webView, data);
    }

    /**
     * The adapter is created only once and stays empty until a detail response calls setNewData.
     */
    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new MediaListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MediaDetailBean.OtherBean bean = (MediaDetailBean.OtherBean) adapter.getItem(position);
                if (bean != null) {
                    // The non-short-circuit | evaluates every operand. So columnDetailBean and all
                    // four Integer flags must be non-null even when an earlier one is already
                    // true.
                    boolean isROOT = columnDetailBean.is_free.intValue() == 1
                            | columnDetailBean.is_purchase
                            | bean.course_hour_free.intValue() == 1
                            | bean.course_hour_trysee.intValue() == 1;

                    //专栏是免费的或者已经购买过|| 单课程是免费的  || 单课程可试看
                    if (isROOT) {
                        // The current video is released before the new detail request, so the old
                        // lesson does not keep playing while the new one loads.
                        GSYVideoManager.releaseAllVideos();
                        videoDetail(bean.course_id, bean.course_hour_id);
                    } else { //暂时不能免费观看
                        // The column and course branches apply the same rule and differ only in
                        // the prompt text. If is_free is neither 1 nor 2, a locked lesson gets no
                        // response. Example: is_free 2, member_is_free 1 and user is_vip 0 shows
                        // the buy-or-VIP dialog. With is_vip 1 the lesson plays.
                        if (pageType.equals("2")) //专栏
                        {
                            if (columnDetailBean.is_free == 2) //专栏要付费
                            {
                                if (columnDetailBean.member_is_free.intValue() == 1) { //是vip免费
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) { //是vip并且可以免费观看
                                        GSYVideoManager.releaseAllVideos();
                                        videoDetail(bean.course_id, bean.course_hour_id);
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                                    }
                                } else {   //不是vip免费
                                    if (bean.course_hour_trysee.intValue() == 1) {
                                        GSYVideoManager.releaseAllVideos();
                                        videoDetail(bean.course_id, bean.course_hour_id);
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买后观看");
                                    }
                                }
                            }
                        } else { //课程
                            if (columnDetailBean.is_free == 2) {//付费
                                if (columnDetailBean.member_is_free.intValue() == 1) { //是vip免费
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) {  //是vip并且可以免费观看
                                        GSYVideoManager.releaseAllVideos();
                                        videoDetail(bean.course_id, bean.course_hour_id);
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买或开通vip后观看");
                                    }
                                } else { //不是vip免费
                                    if (bean.course_hour_trysee.intValue() == 1) {
                                        GSYVideoManager.releaseAllVideos();
                                        videoDetail(bean.course_id, bean.course_hour_id);
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买后观看");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // These callbacks come from the player and read the current field values of bean, vip_free
        // and isTrySee.
        videoPlayer.setMyCallBack(new NormalVideoControl.MyCallBack() {
            @Override
            public void onclickDownLoad() {
                // course_hour_id here is the field; videoDetail updates it to the lesson being
                // loaded.
                new MineImpl2().userDownload(SPUtils.getUid(), "1", pageType, course_hour_id).setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onProgressChanged(int progress, SeekBar seekBar, int secondaryProgress, int currentPosition) {
                if (currentPosition < 60 * 1000) // 60秒内不做限制
                    return;
                if (videoPlayer == null) // 播放器已被移除，不做任何操作
                    return;
                //不可观看状态  并且
                if (progress > 60 * 1000 && !vip_free && !isTrySee) {
                    try {
                        GSYVideoManager.releaseAllVideos();
                        // Sets up the same lesson from the field bean again and starts it. The
                        // catch lets the pay dialog still show if this setup throws.
                        initVideoPlayer(bean.course_hour_video, bean.course_hour_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                }
            }

            @Override
            public void touchProgressBar(float deltaX, String touchSurfaceMoveFullLogic, int cur, String seekTimePostion, int total) {
                // cur / total is integer division, so this logs 0 until cur reaches total.
                Log.d("@@@", "cur" + cur / total);
            }

            @Override
            public void onStopSeekBar(int progress, int secondaryProgress, int currentPosition, SeekBar seekBar) {
                if (currentPosition < 60 * 1000) // 60秒内不做限制
                    return;
                if (videoPlayer == null) // 播放器已被移除，不做任何操作
                    return;
                if (progress > 60 * 1000 && !vip_free && !isTrySee) {
                    try {
                        GSYVideoManager.releaseAllVideos();
                        initVideoPlayer(bean.course_hour_video, bean.course_hour_name);
                        //播放控件重置
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                }
            }
        });
    }

    /**
     * The bundle keys must match those read in initView: tabIndex, course_id, course_hour_id,
     * pageType, columnDetailBean, is_try_see and vip_free.
     */
    public static PlayVideoFrag newInstance(Bundle bundle) {
        PlayVideoFrag fragment = new PlayVideoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayer(String videoUrl, String title) {
        try {
            // A null or empty URL only shows a toast. The player and currentPlayingUrl keep their
            // previous state.
            if (!TextUtils.isEmpty(videoUrl)) {
                currentPlayingUrl = videoUrl;
                videoPlayer.setUp(videoUrl, true, title);

                // A new thumbnail view is built for each setup, taking a frame from the video
                // itself as the cover.
                ImageView imageView = new ImageView(mContext);
                loadCover(imageView, videoUrl);
                videoPlayer.setThumbImageView(imageView);

                if (orientationUtils == null)
                    orientationUtils = new OrientationUtils(mContext, videoPlayer);
                // Rotation stays off until onPrepared, so the screen cannot rotate before the
                // video is ready.
                orientationUtils.setEnable(false);
                videoPlayer.setVideoAllCallBack(gsySampleCallBack);
                //设置全屏按键功能
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orientationUtils.resolveByClick();
                        videoPlayer.startWindowFullscreen(mContext, true, true);
                    }
                });

                videoPlayer.setRotateViewAuto(false);//是否开启以重力的自动旋转
                videoPlayer.setShowFullAnimation(false);//不使用全屏动画
                videoPlayer.setNeedLockFull(true);  //设置锁定屏幕旋转
                // The loading indicator is dismissed before playback starts, and also in the
                // catch, so a failed setup does not leave it showing.
                dismissLoading();
                videoPlayer.startPlayLogic();
            } else {
                ToastUtils.showShort("播放链接异常");
            }
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * Pauses audio by two routes: it posts a pause event to subscribers, and it directly closes
     * the activity's Mp3Utils if that is playing. It is called when the view is created and on
     * each start or resume click.
     */
    private void stopAudio() {
        if (mediaPauseEvent == null)
            mediaPauseEvent = new PlayAudioEvent();
        mediaPauseEvent.setCode(IntConstants.audio_pause_for_video);
        EventBus.getDefault().post(mediaPauseEvent);
        if (getActivity() != null) {
            Mp3Utils mMp3Utils = ((BaseActivity) getActivity()).mMp3Utils;
            if (mMp3Utils != null && mMp3Utils.isPlaying()) {
                mMp3Utils.close();
            }
        }
    }

    /**
     * 列表返回的界面，如果是全屏的话，则先退出全屏
     */
    public boolean onBackPressed() {
        // Returns true when the player was in window fullscreen and has left it, so the host can
        // consume the back press. Otherwise it returns false.
        return GSYVideoManager.backFromWindowFull(mContext);
    }

    @Override
    public void onPause() {
        // The view binding's unbind sets videoPlayer to null, so this check guards calls made
        // after the view is gone.
        if (videoPlayer != null)
            videoPlayer.onVideoPause();
        super.onPause();
    }

    /**
     * 返回页面时恢复播放
     */
    @Override
    public void onResume() {
        if (videoPlayer != null)
            videoPlayer.onVideoResume();
        super.onResume();
    }


    /**
     * 页面销毁时释放播放器
     */
    @Override
    public void onDestroy() {
        // Unregistering first stops myEvent from reaching a player that the next line releases.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void doBusiness() {
        // Registering before the detail request lets video pause events reach myEvent while the
        // first lesson is loading.
        EventBus.getDefault().register(this);
        videoDetail(course_id, course_hour_id);
    }

    //加载海报
    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide's frame takes microseconds, so 3 000 000 takes the frame at 3 seconds into the
        // video as the cover.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().
                frame(3000000).centerCrop()).load(url).into(imageView);
    }

    //通知标题
    private void notifyTitle(String title) {
        // The title goes to other subscribers through EventBus instead of being set on a view
        // here.
        if (notifyTitleEvent == null)
            notifyTitleEvent = new MyEvent();
        notifyTitleEvent.setCode(IntConstants.notify_media_title);
        notifyTitleEvent.setInfo(title);
        EventBus.getDefault().post(notifyTitleEvent);
    }

    /**
     * 暂时不用这个
     *
     * @param text
     */
    private void notifyText(String text) {
        // Reuses notifyTitleEvent, so a text post replaces the code and info of any earlier title
        // post.
        if (notifyTitleEvent == null)
            notifyTitleEvent = new MyEvent();
        notifyTitleEvent.setCode(IntConstants.notify_text);
        notifyTitleEvent.setInfo(text);
        EventBus.getDefault().post(notifyTitleEvent);
    }

    /**
     * 课程数据
     * 专栏数据
     */
    private void videoDetail(String course_id, String course_hour_id) {
        // The field is updated before the request, so the download callback targets this lesson
        // even before the response arrives.
        this.course_hour_id = course_hour_id;
        // pageType "2" uses the column endpoint. Any other value uses the course endpoint.
        if (pageType.equals("2")) { //专栏
            new HomeImpl().columnVideoDetail(course_id, course_hour_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String msg) {
                    // Assigned to the field, so the progress callbacks later restart this lesson's
                    // video.
                    bean = FastJsonUtils.getResult(data, MediaDetailBean.class);
                    if (bean != null) {
                        // The comparison is against the string "1". Any other value, including
                        // null, gives false.
                        currentTrySee = TextUtils.equals("1", bean.course_hour_trysee);//是否允许试看
                        videoPlayer.setVisibility(View.VISIBLE);
                        notifyTitle(bean.course_hour_name);
                        if (bean.content != null) {
                            loadData(bean.content);
                        }
                        initVideoPlayer(bean.course_hour_video, bean.course_hour_name); //播放器
                        if (bean.other != null) {
                            mAdapter.setNewData(bean.other);
                            // The adapter receives the vip_free flag with each new list.
                            mAdapter.setVipFree(vip_free);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else { //说明页面数据为空 ，1 底部隐藏
                        // A null parse hides the player and tells listeners to hide the bottom
                        // bar.
                        videoPlayer.setVisibility(View.GONE);
                        if (playAudioEvent == null)
                            playAudioEvent = new PlayAudioEvent();
                        playAudioEvent.setRl_bootm_visible_gone(IntConstants.rl_bootm_gone);
                        EventBus.getDefault().post(playAudioEvent);
                    }
                    // Runs whether or not the parse succeeded, so a preview never shows the
                    // chapter list.
                    if (isTrySee) {
                        //试看时隐藏章节列表
                        recyclerView.setVisibility(View.GONE);
                        tv_mulu.setVisibility(View.GONE);
                    }
                }
            });
        } else { //课程
            new HomeImpl().videoDetail(course_id, course_hour_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String msg) {
                    // This local variable shadows the field bean, so this branch does not assign
                    // the field.
                    MediaDetailBean bean = FastJsonUtils.getResult(data, MediaDetailBean.class);
                    if (bean != null) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        notifyTitle(bean.course_hour_name);
                        if (bean.content != null) {
                            loadData(bean.content);
                        }
                        initVideoPlayer(bean.course_hour_video, bean.course_hour_name);
                        if (bean.other != null) {
                            mAdapter.setNewData(bean.other);
                            mAdapter.setVipFree(vip_free);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else { //说明页面数据为空 ，1 底部隐藏！
                        videoPlayer.setVisibility(View.GONE);
                        if (playAudioEvent == null)
                            playAudioEvent = new PlayAudioEvent();
                        playAudioEvent.setRl_bootm_visible_gone(IntConstants.rl_bootm_gone);
                        EventBus.getDefault().post(playAudioEvent);
                    }

                    if (isTrySee) {
                        //试看时隐藏章节列表
                        tv_mulu.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent event) {
        // Reuses the fragment's onPause to pause the player when another screen posts video_pause.
        if (event.getCode() == IntConstants.video_pause) {
            onPause();
        }
    }

    //设置播放过程的回调
    private GSYSampleCallBack gsySampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            // Each start or resume click, windowed or fullscreen, stops audio again, so audio and
            // video do not play together.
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
            //开始播放了之后才能旋转和全屏
            orientationUtils.setEnable(true);
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            //全屏后打开显示的返回键
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            if (orientationUtils != null) {
                // Returns the screen orientation to portrait after leaving fullscreen.
                orientationUtils.backToProtVideo();
            }
        }
    };

}
