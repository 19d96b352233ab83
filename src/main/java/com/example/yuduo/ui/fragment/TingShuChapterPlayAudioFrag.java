/*
 * Shows one audio chapter's cover, title, size and time, and controls PlayAudioService through a
 * start intent and EventBus messages. Arguments, or a later setAudioConfig call, fill the fields
 * and labels. The play icon either starts the service through audioPlay or, once the intent
 * exists, posts a start-or-pause request. Service events come back to myEvent, which updates the
 * seek bar, time label, play icon and the isPlaying flag, and the seek bar posts seek requests. On
 * destroy, the fragment either stops playback when overlays are not allowed or posts the current
 * audio details in an audio_prepared event.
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

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingShuChapterPlayAudioFrag extends BaseLazyFragment {

    ImageView imgCover;
    ImageView imgAudioClose;
    ImageView imgPlayState;
    TextView tvTitle;
    TextView tvCurrentTime;
    TextView tvAudioSize;
    SeekBar mSeekBar;
    LinearLayout ll;
    /**
     * These strings come from the arguments or the setAudioConfig bundle. pathUrl and audioCover
     * keep their old value when the bundle entry is empty, but title and audioSize are overwritten
     * even with null.
     */
    private String title;//音频题目
    private String pathUrl;
    private String audioCover;
    private String audioSize;
    private String audioDuration;
    /**
     * This also marks that the service was started: onViewClicked posts toggle events only after
     * audioPlay has built this intent, and audioPlay builds it only when pathUrl is non-empty.
     */
    private Intent playAudioService;
    /**
     * Set true after a start and by audio_play_state events tagged audioCode 3; onDestroy passes
     * it on.
     */
    private boolean isPlaying = false;
    private PlayAudioEvent playAudioEvent;
    private PlayAudioEvent playStateEvent;
    private PlayAudioEvent setPathEvent;
    /**
     * True only after audioPlay got a non-empty path; onDestroy posts the audio details only when
     * this is set.
     */
    private boolean isPlayBtnClicked=false;
    /**
     * The duration reported in the last audio_prepared event, on the same scale the seek bar max
     * uses; it stays 0 if no such event came.
     */
    private int duration;
    private PlayAudioEvent mediaPauseEvent;
    private PlayAudioEvent seekToEvent;
    private MyEvent myEvent;
    /**
     * Holds the position from the bundle or the latest progress event, and audioPlay sends it as
     * the start position.
     */
    private int position = 0;
    public TingShuChapterPlayAudioFrag() {

    }

    @Override
    public int bindLayout() {
        return R.layout.frag_play_audio_chapter_ting_shu;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Registering before the post below means this fragment's own myEvent receives that event
        // too.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            position = getArguments().getInt("position", 0);
            if (!TextUtils.isEmpty(getArguments().getString("pathUrl"))) {
                pathUrl = getArguments().getString("pathUrl");
            }
            if (!TextUtils.isEmpty(getArguments().getString("audioCover"))) {
                audioCover = getArguments().getString("audioCover");
            }
            // Runs even when audioCover is still null.
            GlideUtils.show(mContext, imgCover, audioCover);
            audioSize = getArguments().getString("audioSize");
            if (!TextUtils.isEmpty(audioSize)) {
                tvAudioSize.setText(audioSize);
            }
         if (!TextUtils.isEmpty(getArguments().getString("audioDuration"))){
             audioDuration = getArguments().getString("audioDuration");
             tvCurrentTime.setText(audioDuration);
         }
        }
        if (setPathEvent==null){
            setPathEvent = new PlayAudioEvent();
        }
        // myEvent here turns this code into a service_audio_pause request that carries this page's
        // play icon, so playback is paused as the page opens.
        setPathEvent.setCode(IntConstants.audio_pause_for_video);
        EventBus.getDefault().post(setPathEvent);
        initSeekBar();
    }

    /**
     * Refreshes the same fields and labels as initView from a new bundle, but does not register or
     * post a pause. A null bundle changes nothing. It touches views, so it must run after the
     * views are bound.
     */
    public void setAudioConfig(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            position = bundle.getInt("position", 0);
            if (!TextUtils.isEmpty(bundle.getString("pathUrl"))) {
                pathUrl = bundle.getString("pathUrl");
            }
            if (!TextUtils.isEmpty(bundle.getString("audioCover"))) {
                audioCover = bundle.getString("audioCover");
            }
            GlideUtils.show(mContext, imgCover, audioCover);
            audioSize = bundle.getString("audioSize");
            if (!TextUtils.isEmpty(audioSize)) {
                tvAudioSize.setText(audioSize);
            }
            if (!TextUtils.isEmpty(bundle.getString("audioDuration"))){
                audioDuration = bundle.getString("audioDuration");
                tvCurrentTime.setText(audioDuration);
            }
        }
    }

    public static TingShuChapterPlayAudioFrag newInstance(Bundle bundle) {
        TingShuChapterPlayAudioFrag f = new TingShuChapterPlayAudioFrag();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * 设置滑动条监听
     */
    private void initSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /*当手指拖动停止后执行方法*/
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One event object is reused for every seek; its code, position and label are set
                // again each time.
                if (seekToEvent==null){
                    seekToEvent = new PlayAudioEvent();
                }
                seekToEvent.setCode(IntConstants.service_audio_seekTo);
                // The progress is on the scale set by setMax from the audio_prepared duration, so
                // it is a position comparable to that duration.
                seekToEvent.setSeekTo(seekBar.getProgress());
                seekToEvent.setTvCurrentTime(tvCurrentTime);
                EventBus.getDefault().post(seekToEvent);
            }
        });
    }

    /**
     * The view binding connects both icons to this method. Close finishes the host activity, and
     * play either starts the service or toggles it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_audio_close:
                getActivity().finish();
                break;
            case R.id.img_play_state:
                // A non-null intent means audioPlay already started the service, so the tap
                // becomes a start-or-pause toggle that carries the icon to update.
                if (playAudioService != null) {
                    if (playAudioEvent == null) {
                        playAudioEvent = new PlayAudioEvent();
                    }
                    playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                    playAudioEvent.setImgPlayState(imgPlayState);
                    playAudioEvent.setViewCode(3);
                    EventBus.getDefault().post(playAudioEvent);
                } else {
                    audioPlay();
                }
                // The state event is created and posted only on the first play tap; later taps
                // skip this block because the field is no longer null.
                if (playStateEvent == null) {
                    playStateEvent = new PlayAudioEvent();
                    playStateEvent.setCode(IntConstants.service_play_state);
                    playStateEvent.setAudioCode(3);
                    EventBus.getDefault().post(playStateEvent );
                }
                break;
        }
    }

    /**
     * Pauses any video first, then starts PlayAudioService with the chapter extras. With an empty
     * pathUrl it returns after the video pause and clears both flags, so playAudioService stays
     * null and the next tap tries again.
     */
    private void audioPlay() {
        isPlayBtnClicked=true;
        if (myEvent==null){
            myEvent = new MyEvent();
        }
        myEvent.setCode(IntConstants.video_pause);
        EventBus.getDefault().post(myEvent);
        if (TextUtils.isEmpty(pathUrl)) {
            isPlaying = false;
            isPlayBtnClicked=false;
            return;
        }
        if (playAudioService == null) {
            // Created once and reused; each start overwrites the earlier extras.
            playAudioService = new Intent(mContext, PlayAudioService.class);
        }
        playAudioService.putExtra("filePath", pathUrl);
        playAudioService.putExtra("audioTitle", title);
        playAudioService.putExtra("audioCover", audioCover);
        playAudioService.putExtra("audioSize", audioSize);
        playAudioService.putExtra("audioDuration", audioDuration);
        playAudioService.putExtra("type", "1");
        playAudioService.putExtra("audio", "1");
        playAudioService.putExtra("audioCode", 2);
        // Clamps the start position: -5 and 0 are both sent as 0, and 30000 is sent unchanged.
        if (position > 0) {
            playAudioService.putExtra("position", position);
        } else {
            position=0;
            playAudioService.putExtra("position", position);
        }
        mContext.startService(playAudioService);
        isPlaying=true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent messageEvent) {
        // 4098 updates isPlaying, 18 asks for a pause, 22 resets the bar and label, 21 takes a new
        // duration and shows the pause icon, and 34 moves the bar and time label.
        switch (messageEvent.getCode()) {
            // Only state reports tagged with audioCode 3 belong to this page.
            case IntConstants.audio_play_state:
                if (messageEvent.getAudioCode()==3 ) {
                    isPlaying = messageEvent.isPlay();
                }
                break;
            // Uses the same mediaPauseEvent object as pauseAudio, so both send the same request.
            case IntConstants.audio_pause_for_video:
                if (mediaPauseEvent==null){
                    mediaPauseEvent = new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.service_audio_pause);
                mediaPauseEvent.setImgPlayState(imgPlayState);
                mediaPauseEvent.setViewCode(3);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.audio_completion:
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_play);
                break;
            case IntConstants.audio_prepared:
                // The field keeps the duration for the hand-over in onDestroy.
                duration = messageEvent.getDuration();
                mSeekBar.setMax(messageEvent.getDuration());
                tvCurrentTime.setText(DateUtils.calculateTime(messageEvent.getDuration() / 1000));
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_pause);
                if (mediaPauseEvent==null){
                    mediaPauseEvent = new PlayAudioEvent();
                }
                // The same object is then reused with the video_pause code; a later pause request
                // sets it back to service_audio_pause.
                mediaPauseEvent.setCode(IntConstants.video_pause);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.service_set_progress:
                // Keeping the progress in position means a later audioPlay sends this value as its
                // start position.
                position = messageEvent.getCurPosition();
                mSeekBar.setProgress(position);
                // 65000 shows as calculateTime(65).
                tvCurrentTime.setText(DateUtils.calculateTime(position / 1000));
                break;
        }
    }

    /**
     * Public pause request for the host; it sends the same event and icon as the pause-for-video
     * path.
     */
    public void pauseAudio() {
        if (mediaPauseEvent==null){
            mediaPauseEvent = new PlayAudioEvent();
        }
        mediaPauseEvent.setCode(IntConstants.service_audio_pause);
        mediaPauseEvent.setImgPlayState(imgPlayState);
        mediaPauseEvent.setViewCode(3);
        EventBus.getDefault().post(mediaPauseEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so the events posted below never reach this fragment's own handler.
        EventBus.getDefault().unregister(this);
        if (setPathEvent==null){
            setPathEvent = new PlayAudioEvent();
        }
        // Without overlay permission, playback is stopped, the user sees a toast, and the
        // hand-over below is skipped.
        if (!Settings.canDrawOverlays(mContext)) {
            setPathEvent.setCode( IntConstants.service_audio_stop);
            EventBus.getDefault().post(setPathEvent);
            ToastUtils.showShort("暂未开启悬浮窗权限,已停止播放");
            return;
        }
        // If this page never started playback, there is nothing to pass on.
        if (!isPlayBtnClicked){
           return;
        }
        // Reuses the audio_prepared code to post the chapter details, type 2, audioCode 3, the
        // kept duration and the current isPlaying state to any subscriber still registered.
        setPathEvent.setCode(IntConstants.audio_prepared);
        setPathEvent.setAudioTitle(title);
        setPathEvent.setAudioCover(audioCover);
        setPathEvent.setPath(pathUrl);
        setPathEvent.setDuration(duration);
        setPathEvent.setType("2");
        setPathEvent.setAudio("1");
        setPathEvent.setAudioCode(3 );
        setPathEvent.setAudioSize(audioSize);
        setPathEvent.setAudioDuration(audioDuration);
        setPathEvent.setPlay(isPlaying);
        EventBus.getDefault().post(setPathEvent);
    }
}
