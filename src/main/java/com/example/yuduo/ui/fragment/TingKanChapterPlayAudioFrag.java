/*
 * Controls one chapter's audio. It gathers title, URL, cover, size and duration from its arguments
 * or from setAudioConfig, and on the first play tap starts PlayAudioService with them as intent
 * extras. After that it drives the player only through EventBus events that use audio code 2.
 * Incoming PlayAudioEvents update the seek bar, the time label and the play icon. The subscription
 * lasts from initView to onDestroyView. onDestroy then stops playback if overlay drawing is not
 * permitted; otherwise, if play was tapped, it posts an audio_prepared event describing the track
 * and its play state.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingKanChapterPlayAudioFrag extends BaseLazyFragment {


    @BindView(R.id.img_play_state)
    ImageView imgPlayState;
    @BindView(R.id.tv_audio_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_audio_size)
    TextView tvAudioSize;
    @BindView(R.id.progress)
    SeekBar mSeekBar;
    @BindView(R.id.ll_)
    LinearLayout ll;
    /**
     * Stays null until audioPlay gets past the empty-URL check; onViewClicked uses null versus set
     * to choose between starting the service and toggling it by event.
     */
    private Intent playAudioService;
    /**
     * Duration from the last audio_prepared event; it is also the seek bar maximum and is passed
     * on in onDestroy.
     */
    private int duration;
    private String pathUrl;
    private String tingkan_id;
    private String chapter_id;
    /**
     * Changed only by audio_play_state events whose audio code is 2, and handed on in onDestroy.
     */
    private boolean isPlaying = false;
    /**
     * audioPlay sets this and clears it again when pathUrl is empty; onDestroy sends the track
     * details only while it is true.
     */
    private boolean isPlayBtnClicked = false;
    private boolean autoPlay;
    /**
     * Start position given to the service; every service_set_progress event overwrites it.
     */
    private int positions = 0;
    private MyEvent myEvent;
    /**
     * These event objects are created lazily and reused, so each post overwrites fields left from
     * the previous one.
     */
    private PlayAudioEvent playAudioEvent;
    private PlayAudioEvent playStateEvent;
    private PlayAudioEvent seekToEvent;
    private PlayAudioEvent mediaPauseEvent;
    private PlayAudioEvent setPathEvent;
    private String audioSize;
    private String audioDuration;
    private String audioCover;
    private String title;
    private boolean isTrail;

    @Override
    public int bindLayout() {
        return R.layout.frag_play_audio_chapter;
    }


    /**
     * Does the same reading as initView but writes straight to the views, so it needs the
     * fragment's views already bound; tingkan_id and chapter_id are left unchanged. Empty values
     * keep the earlier pathUrl, audioCover and audioDuration, while audioSize is replaced even by
     * null.
     */
    public void setAudioConfig(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (bundle.getInt("position", 0) + "" != null) {
                positions = bundle.getInt("position", 0);
            }
            if (!TextUtils.isEmpty(bundle.getString("pathUrl"))) {
                pathUrl = bundle.getString("pathUrl");
            }
            if (!TextUtils.isEmpty(bundle.getString("audioCover"))) {
                audioCover = bundle.getString("audioCover");
            }
            audioSize = bundle.getString("audioSize");
            if (!TextUtils.isEmpty(audioSize)) {
                tvAudioSize.setText(audioSize);
            }
            if (!TextUtils.isEmpty(bundle.getString("audioDuration"))) {
                audioDuration = bundle.getString("audioDuration");

                tvCurrentTime.setText(audioDuration);
            }
            isTrail = bundle.getBoolean("isTrail", false);
            autoPlay = bundle.getBoolean("autoPlay", false);
            // performClick runs the bound click listener, so autoPlay behaves as if the user had
            // tapped play.
            if (autoPlay) {
                imgPlayState.performClick();
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Registration comes before the post below so that this fragment's own
        // audio_pause_for_video handler also receives it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tingkan_id = getArguments().getString("tingkan_id");
            chapter_id = getArguments().getString("chapter_id");
            title = getArguments().getString("title");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (getArguments().getInt("position", 0) + "" != null) {
                positions = getArguments().getInt("position", 0);
            }
            if (!TextUtils.isEmpty(getArguments().getString("pathUrl"))) {
                pathUrl = getArguments().getString("pathUrl");
            }
            if (!TextUtils.isEmpty(getArguments().getString("audioCover"))) {
                audioCover = getArguments().getString("audioCover");
            }
            audioSize = getArguments().getString("audioSize");
            if (!TextUtils.isEmpty(audioSize)) {
                tvAudioSize.setText(audioSize);
            }
            if (!TextUtils.isEmpty(getArguments().getString("audioDuration"))) {
                audioDuration = getArguments().getString("audioDuration");

                tvCurrentTime.setText(audioDuration);
            }
        }

        if (setPathEvent == null) {
            setPathEvent = new PlayAudioEvent();
        }
        setPathEvent.setCode(IntConstants.audio_pause_for_video);
        // myEvent handles this here and in turn posts service_audio_pause carrying this fragment's
        // play icon.
        EventBus.getDefault().post(setPathEvent);

        initSeekBar();
    }

    public static TingKanChapterPlayAudioFrag newInstance(Bundle bundle) {
        TingKanChapterPlayAudioFrag tingKanChapterPlayAudioFrag = new TingKanChapterPlayAudioFrag();
        tingKanChapterPlayAudioFrag.setArguments(bundle);
        return tingKanChapterPlayAudioFrag;
    }

    @Override
    public void doBusiness() {

    }

    /** 初始化seekBar */
    private void initSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek is posted once, when the thumb is released; dragging itself posts nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekToEvent == null) {
                    seekToEvent = new PlayAudioEvent();
                }
                seekToEvent.setCode(IntConstants.service_audio_seekTo);
                // The progress uses the seek bar's scale, whose maximum is set from the duration
                // in audio_prepared.
                seekToEvent.setSeekTo(seekBar.getProgress());
                seekToEvent.setTvCurrentTime(tvCurrentTime);
                EventBus.getDefault().post(seekToEvent);
            }

        });
    }

    @OnClick({R.id.img_play_state})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.img_play_state) {
            // Once the service intent exists, a tap toggles the running player by event instead of
            // starting the service again.
            if (playAudioService != null) {
                if (playAudioEvent == null) {
                    playAudioEvent = new PlayAudioEvent();
                }
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setAudioCode(2);
                playAudioEvent.setImgPlayState(imgPlayState);
                playAudioEvent.setViewCode(2);
                EventBus.getDefault().post(playAudioEvent);
            } else {
                audioPlay();
            }
        }
    }

    /** 音频播放 */
    private void audioPlay() {
        // Set before the URL check and cleared if the URL is empty, so a failed start leaves
        // onDestroy with nothing to hand on.
        isPlayBtnClicked = true;
        if (myEvent == null) {
            myEvent = new MyEvent();
        }
        myEvent.setCode(IntConstants.video_pause);

        // video_pause is posted even when there is no URL to play.
        EventBus.getDefault().post(myEvent);
        if (TextUtils.isEmpty(pathUrl)) {
            isPlayBtnClicked = false;
            // playAudioService stays null here, so the next tap goes through audioPlay again.
            return;
        }
        if (playAudioService == null) {
            playAudioService = new Intent(mContext, PlayAudioService.class);
        }
        //传值给服务
        playAudioService.putExtra("filePath", pathUrl);
        playAudioService.putExtra("audioTitle", title);
        playAudioService.putExtra("audioCover", audioCover);
        playAudioService.putExtra("audioSize", audioSize);
        playAudioService.putExtra("audioDuration", audioDuration);
        playAudioService.putExtra("type", "1");
        playAudioService.putExtra("audio", "1");
        playAudioService.putExtra("audioCode", 2);
        // A non-positive position is sent as 0; for example, -300 sends position 0 and resets
        // positions to 0.
        if (positions > 0) {
            playAudioService.putExtra("position", positions);
        } else {
            positions = 0;
            playAudioService.putExtra("position", 0);
        }
        // Reached at most once after a non-empty URL, because playAudioService is non-null from
        // then on.
        mContext.startService(playAudioService);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the view updates in every case need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        switch (event.getCode()) {
            case IntConstants.audio_pause_for_video:
                if (mediaPauseEvent == null) {
                    mediaPauseEvent = new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.service_audio_pause);
                mediaPauseEvent.setImgPlayState(imgPlayState);
                mediaPauseEvent.setViewCode(2);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.audio_play_state:
                // Only events with audio code 2, the code this fragment sends, change isPlaying.
                if (event.getAudioCode() == 2) {
                    isPlaying = event.isPlay();
                }
                break;
            case IntConstants.audio_prepared:
                duration = event.getDuration();
                // The label is computed from duration / 1000, so 90000 gives 90, and the next
                // lines then reset progress and the label to zero.
                mSeekBar.setMax(event.getDuration());
                tvCurrentTime.setText(DateUtils.calculateTime(event.getDuration() / 1000));
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_pause);
                if (mediaPauseEvent == null) {
                    mediaPauseEvent = new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.video_pause);

                // mediaPauseEvent is reused with code video_pause and may still hold the icon set
                // by an earlier audio_pause_for_video.
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.service_set_progress:
                // Keeps positions at the last playback point the service reported.
                positions = event.getCurPosition();
                mSeekBar.setProgress(positions);
                tvCurrentTime.setText(DateUtils.calculateTime(positions / 1000));
                break;
            case IntConstants.audio_completion:
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_play);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, before onDestroy posts, keeps this fragment from receiving its own
        // audio_prepared event.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (setPathEvent == null) {
            setPathEvent = new PlayAudioEvent();
        }
        // Without overlay permission, playback is stopped and a toast says so; this runs even if
        // play was never tapped.
        if (!Settings.canDrawOverlays(mContext)) {
            setPathEvent.setCode(IntConstants.service_audio_stop);
            EventBus.getDefault().post(setPathEvent);
            ToastUtils.showShort("暂未开启悬浮窗权限,已停止播放");
            return;
        }
        // If play was never started from this fragment, nothing more is posted.
        if (!isPlayBtnClicked)
            return;
        setPathEvent.setCode(IntConstants.audio_prepared);
        setPathEvent.setAudioTitle(title);
        setPathEvent.setAudioCover(audioCover);
        setPathEvent.setCourse_id(tingkan_id);
        setPathEvent.setCourse_hour_id(chapter_id);
        setPathEvent.setPath(pathUrl);
        setPathEvent.setDuration(duration);
        // This event carries type "2" while the service intent carried "1"; the download icon is
        // shown only when the track is not a trial.
        setPathEvent.setType("2");
        setPathEvent.setAudio("1");
        setPathEvent.setAudioCode(2);
        setPathEvent.setAudioSize(audioSize);
        setPathEvent.setAudioDuration(audioDuration);
        setPathEvent.setPlay(isPlaying);
        setPathEvent.setShowDownloadIcon(!isTrail);

        EventBus.getDefault().post(setPathEvent);
    }
}
