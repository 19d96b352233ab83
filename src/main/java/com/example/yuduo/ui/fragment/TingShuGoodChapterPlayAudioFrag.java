/*
 * Drives the play screen for one audio chapter entirely through EventBus events and
 * PlayAudioService. Track data comes from the arguments in initView or from setAudioConfig. The
 * first play click starts the service with that data, and later clicks post a start-or-pause
 * event. Events from the player set the seek bar range, progress, completion state and isPlaying,
 * and dragging the bar posts a seek event. On destroy it stops playback when overlay permission is
 * missing; otherwise, after a play attempt, it posts the track data so a floating player can take
 * over.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好书听听播放界面
 */

public class TingShuGoodChapterPlayAudioFrag extends BaseLazyFragment {

    ImageView imgPlayState;
    TextView tvTitle;
    TextView tvAudioSize;
    SeekBar mSeekBar;
    LinearLayout ll;
    TextView tvCurrentTime;

    /**
     * Each event object is created lazily and then reused for every later post, so each post
     * changes fields on the same instance.
     */
    private MyEvent myEvent;

    private PlayAudioEvent playAudioEvent;

    private PlayAudioEvent setPathEvent;

    /**
     * Track length from the audio_prepared event, in the same units as the seek bar range.
     * onDestroy passes it back out.
     */
    private int duration;

    private PlayAudioEvent seekToEvent;

    private PlayAudioEvent mediaPauseEvent, playStateEvent;

    /**
     * Non-null once audioPlay has started the service. From then on the play button toggles
     * playback through an event instead of starting the service again.
     */
    private Intent playAudioService;

    private String title, pathUrl, audioCover, audioSize, audioDuration;

    // 是否播放
    private boolean isPlaying = false;

    /**
     * Playback position taken from the arguments, from setAudioConfig or from progress events.
     * audioPlay sends it as the start position.
     */
    private int positions = 0;

    // 播放按钮点击了吗
    private boolean isPlayBtnClicked = false;

    @Override
    public int bindLayout() {
        return R.layout.frag_play_audio_chapter;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Registered before the post below, so this fragment also receives that event in myEvent.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            // positions takes the "position" argument, with 0 as the default.
            if ((getArguments().getInt("position", 0) + "") != null)
                positions = getArguments().getInt("position", 0);
            if (!TextUtils.isEmpty(getArguments().getString("pathUrl")))
                pathUrl = getArguments().getString("pathUrl");
            if (!TextUtils.isEmpty(getArguments().getString("audioCover")))
                audioCover = getArguments().getString("audioCover");
            audioSize = getArguments().getString("audioSize");
            if (!TextUtils.isEmpty(audioSize))
                tvAudioSize.setText(audioSize);
            if (!TextUtils.isEmpty(getArguments().getString("audioDuration"))) {
                audioDuration = getArguments().getString("audioDuration");
                tvCurrentTime.setText(audioDuration);
            }
        }
        if (setPathEvent == null)
            setPathEvent = new PlayAudioEvent();
        // This post comes back to myEvent, which answers with a service_audio_pause event that
        // carries this screen's play button.
        setPathEvent.setCode(IntConstants.audio_pause_for_video);   // 隐藏浮窗
        EventBus.getDefault().post(setPathEvent);
        initSeekBar();
    }

    /**
     * Updates the same fields as initView, but from a bundle the caller supplies. It writes to the
     * bound views, so it must be called after initView, and it does not start, stop or restart
     * playback.
     */
    public void setAudioConfig(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            if ((bundle.getInt("position", 0) + "") != null)
                positions = bundle.getInt("position", 0);
            if (!TextUtils.isEmpty(bundle.getString("pathUrl")))
                pathUrl = bundle.getString("pathUrl");
            if (!TextUtils.isEmpty(bundle.getString("audioCover")))
                audioCover = bundle.getString("audioCover");
            audioSize = bundle.getString("audioSize");
            if (!TextUtils.isEmpty(audioSize))
                tvAudioSize.setText(audioSize);
            if (!TextUtils.isEmpty(bundle.getString("audioDuration"))) {
                audioDuration = bundle.getString("audioDuration");
                tvCurrentTime.setText(audioDuration);
            }
        }
    }

    /**
     * fragment实例化
     *
     * @param bundle
     * @return
     */
    public static TingShuGoodChapterPlayAudioFrag newInstance(Bundle bundle) {
        TingShuGoodChapterPlayAudioFrag fragment = new TingShuGoodChapterPlayAudioFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Only the five codes below are handled, and any other code is ignored. Runs on the main
     * thread, where the views it updates may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        switch (event.getCode()) {
            // 4098 is the reply to 4097, which onViewClicked posts with audioCode 3. Only
            // audioCode 2 updates isPlaying here.
            case IntConstants.audio_play_state:// 按钮状态
                if (event.getAudioCode() == 2) {
                    isPlaying = event.isPlay();
                }
                break;
            case IntConstants.audio_prepared://设置播放的路径
                // The seek bar range is the duration in milliseconds, for example 125000. The
                // label gets calculateTime(125) and is then reset to 00:00 along with the
                // progress.
                duration = event.getDuration();
                mSeekBar.setMax(event.getDuration());
                tvCurrentTime.setText(DateUtils.calculateTime(event.getDuration() / 1000));
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_pause);

                if (mediaPauseEvent == null)
                    mediaPauseEvent = new PlayAudioEvent();
                mediaPauseEvent.setCode(IntConstants.video_pause);// 按钮状态改变
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.audio_completion://播放完成
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.mipmap.home_audio_play);

                break;
            case IntConstants.service_set_progress://播放进度
                // curPosition is in milliseconds: 61500 moves the bar to 61500 and shows
                // calculateTime(61). The value is also kept in positions.
                int curPosition = event.getCurPosition();
                positions = curPosition;
                mSeekBar.setProgress(curPosition);
                tvCurrentTime.setText(DateUtils.calculateTime(curPosition / 1000));
                break;
            case IntConstants.audio_pause_for_video:  // 首页mini播放底部条 mini播放条显示
                if (mediaPauseEvent == null)
                    mediaPauseEvent = new PlayAudioEvent();
                mediaPauseEvent.setCode(IntConstants.service_audio_pause);  // 按钮状态改变
                // The event carries this screen's play-button view and view code 3, so whoever
                // handles service_audio_pause can update that button.
                mediaPauseEvent.setImgPlayState(imgPlayState);
                mediaPauseEvent.setViewCode(3);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
        }
    }

    private void initSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 进度拖动
                if (seekToEvent == null)
                    seekToEvent = new PlayAudioEvent();
                // The progress uses the same milliseconds as the bar maximum set in
                // audio_prepared, so it is sent as the seek target. The time label is passed along
                // for the receiver to update.
                seekToEvent.setCode(IntConstants.service_audio_seekTo);
                seekToEvent.setSeekTo(seekBar.getProgress());
                seekToEvent.setTvCurrentTime(tvCurrentTime);
                EventBus.getDefault().post(seekToEvent);
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_play_state) {
            // The first click, when no service intent exists yet, starts the service through
            // audioPlay. Later clicks post service_audio_start_or_pause with this button and view
            // code 3.
            if (playAudioService != null) {
                if (playAudioEvent == null)
                    playAudioEvent = new PlayAudioEvent();
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(imgPlayState);
                playAudioEvent.setViewCode(3);
                EventBus.getDefault().post(playAudioEvent);
            } else
                audioPlay();

            // playStateEvent is created and posted only while it is still null, so the state query
            // with audioCode 3 goes out once for each fragment instance, on the first click.
            if (playStateEvent == null) {
                playStateEvent = new PlayAudioEvent();
                playStateEvent.setCode(IntConstants.service_play_state);
                playStateEvent.setAudioCode(3);
                EventBus.getDefault().post(playStateEvent);
            }
        }
    }

    /**
     * 开始播放
     */
    private void audioPlay() {
        // The flag is set before the path check and cleared again when there is no path. As a
        // result, onDestroy brings up the floating window only after a play attempt with a
        // non-empty path.
        isPlayBtnClicked = true;

        if (myEvent == null)
            myEvent = new MyEvent();
        myEvent.setCode(IntConstants.video_pause);// 音频已被点击
        // This video_pause post goes out even when pathUrl is empty.
        EventBus.getDefault().post(myEvent);

        if (TextUtils.isEmpty(pathUrl)) {
            isPlaying = false;
            isPlayBtnClicked = false;
            return;
        }
        if (playAudioService == null)
            playAudioService = new Intent(mContext, PlayAudioService.class);
        playAudioService.putExtra("filePath", pathUrl);
        playAudioService.putExtra("audioTitle", title);
        playAudioService.putExtra("audioCover", audioCover);
        playAudioService.putExtra("audioSize", audioSize);
        playAudioService.putExtra("audioDuration", audioDuration);
        playAudioService.putExtra("type", "1");// 免费
        playAudioService.putExtra("audio", "1");// good表
        playAudioService.putExtra("audioCode", 3);// 3-精品课播放界面
        // A position of 0 or less is sent as 0, so -1 becomes 0; positive values are sent as they
        // are.
        if (positions > 0)
            playAudioService.putExtra("position", positions);
        else {
            positions = 0;
            playAudioService.putExtra("position", 0);
        }
        mContext.startService(playAudioService);
        // isPlaying is set to true right after startService. Afterwards only audio_play_state
        // events with audioCode 2 change it.
        isPlaying = true;
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, before onDestroy runs, so the events posted from onDestroy are not
        // delivered back to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (setPathEvent == null)
            setPathEvent = new PlayAudioEvent();
        // Without overlay permission, playback is stopped and the floating window is never shown,
        // whatever isPlayBtnClicked holds.
        boolean hasOverlayPermission = Settings.canDrawOverlays(mContext);
        if(!hasOverlayPermission) {
            setPathEvent.setCode(IntConstants.service_audio_stop);
            EventBus.getDefault().post(setPathEvent);
            ToastUtils.showShort("暂未开启悬浮窗权限,已停止播放");
            return;
        }

        // 音频播放了才加载浮窗
        if (!isPlayBtnClicked)
            return;

        // The setPathEvent object used in initView is filled with the current track, duration and
        // play state, so the receiver can show the floating player.
        setPathEvent.setCode(IntConstants.audio_prepared);
        setPathEvent.setAudioTitle(title);
        setPathEvent.setAudioCover(audioCover);
        setPathEvent.setPath(pathUrl);
        setPathEvent.setDuration(duration);
        setPathEvent.setType("2");// 收费
        setPathEvent.setAudio("1");// good表
        setPathEvent.setAudioCode(3);// 3-精品课播放界面
        setPathEvent.setAudioSize(audioSize);
        setPathEvent.setAudioDuration(audioDuration);
        setPathEvent.setPlay(isPlaying);
        EventBus.getDefault().post(setPathEvent);
    }
}
