/*
 * Plays one media URL received through the launch intent, showing either a frame taken from the
 * video or a fixed audio cover image. initView sets the title bar and stops any audio from
 * mMp3Utils. doBusiness reads the URL and audio flag and hands them to initVideoPlayer, which
 * configures the player and starts it. Screen rotation is tied to playback state:
 * gsySampleCallBack allows it only once the media is prepared. The activity lifecycle methods
 * pause, resume and release the player.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.views.NormalVideoControl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import butterknife.BindView;

public class VideoPlayActivity extends BaseTitleActivity {

    @BindView(R.id.detail_player)
    NormalVideoControl videoPlayer;
    @BindView(R.id.img_audio_cover)
    ImageView img_audio_cover;

    /**
     * Created once on the first successful player setup and kept for the activity's life;
     * onDestroy releases its listener.
     */
    private OrientationUtils orientationUtils;

    /**
     * Packs the three values under the keys that initView and doBusiness read back, so any new
     * caller must use this method or the same keys.
     */
    public static void startActivity(Context context,boolean isAudio,String videoUrl,String title){
        Intent intent=new Intent(context,VideoPlayActivity.class);
        intent.putExtra("videoUrl",videoUrl);
        intent.putExtra("isAudio",isAudio);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to a generic media-playback caption.
        if (TextUtils.isEmpty(title)){
            tvTitle.setText("媒体播放");
        }else {
            tvTitle.setText(title);
        }
        stopAudio();
    }

    private void stopAudio(){
        //音频时，停止音频 防止两个叠加
        if (mMp3Utils != null && mMp3Utils.isPlaying()) {
            mMp3Utils.close();
        }
    }

    /**
     * 设置视频播放器
     */
    private void initVideoPlayer(String videoUrl,boolean isAudio,String title) {
        try {
            // TextUtils.isEmpty treats both null and "" as missing, so neither reaches the player.
            if (!TextUtils.isEmpty(videoUrl)){
                //增加title
                videoPlayer.setUp(videoUrl, true, title);
                //增加封面
                ImageView imageView = new ImageView(mContext);
                // The cover must be loaded before it is handed to the player as the thumbnail
                // shown before playback.
                loadCover(imageView, videoUrl,isAudio);
                videoPlayer.setThumbImageView(imageView);

                //设置旋转
                if (orientationUtils == null) {
                    // Guarded so that a repeated setup reuses the same rotation helper instead of
                    // creating a second one bound to the same view.
                    orientationUtils = new OrientationUtils(this, videoPlayer);
                }
                //准备完成前禁止旋转
                orientationUtils.setEnable(false);
                //设置播放回调
                videoPlayer.setVideoAllCallBack(gsySampleCallBack);
                //全屏按钮
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rotates the screen first and then opens the player's fullscreen window.
                        orientationUtils.resolveByClick();
                        videoPlayer.startWindowFullscreen(mContext, true, true);
                    }
                });
                //关闭自动旋转
                videoPlayer.setRotateViewAuto(false);
                //关闭全屏动画
                videoPlayer.setShowFullAnimation(false);
                //全屏时显示锁定按钮
                videoPlayer.setNeedLockFull(true);
                //隐藏下载按钮
                videoPlayer.hideDownloadIcon();
                //加载完成后取消dialog，开始视频播放
                dismissLoading();
                //开始播放
                videoPlayer.startPlayLogic();
            }else {
                // On a missing URL only a toast is shown and the player is never set up.
                ToastUtils.showShort("播放链接异常");
            }

        } catch (Exception e) {
            // Any setup failure still clears the loading dialog; the error is only printed and the
            // screen stays without playback.
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 加载封面
     */
    private void loadCover(ImageView imageView, String url,boolean isAudio) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Audio shows the static cover view and leaves the thumbnail blank, since there is no
        // video frame to extract.
        if (isAudio){
            img_audio_cover.setVisibility(View.VISIBLE);
        }else {
            img_audio_cover.setVisibility(View.GONE);
            // frame(3000000) is in microseconds, so the thumbnail is the frame at 3 s of the
            // video, centre-cropped.
            Glide.with(this)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(3000000)
                                    .centerCrop())
                    .load(url)
                    .into(imageView);
        }
    }


    /**
     * Each start or resume click stops audio again, so a track started in the meantime cannot play
     * over this media.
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
            //准备完成后允许旋转
            orientationUtils.setEnable(true);

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            // 显示标题
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            // 隐藏标题
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // 横屏退出全屏
            if (orientationUtils != null)
                orientationUtils.backToProtVideo();
        }
    };

    @Override
    public void doBusiness() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        boolean isAudio = getIntent().getBooleanExtra("isAudio", false);
        // The player's own title is empty; the caption shown comes from the title bar set in
        // initView.
        initVideoPlayer(videoUrl,isAudio,"");
    }

    /**
     * Rewrites every img tag to width="100%" and height="auto"; for example "<img src=a>" comes
     * back as a full html/head/body document containing that img with both attributes set.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            // If parsing throws, the input string is returned unchanged.
            return htmltext;
        }
    }

    @Override
    public void onPause() {
        // The player is paused or resumed before the superclass handles the lifecycle event.
        if (videoPlayer != null)
            videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoPlayer != null)
            videoPlayer.onVideoResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases every player held by the video manager, and then the rotation listener if one
        // was created.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.act_play_video;
    }

}
