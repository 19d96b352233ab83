/*
 * Plays one audio stream in a background service that is driven by EventBus messages.
 * onStartCommand copies the track and its page context from intent extras and calls initAudio,
 * which resets the single MediaPlayer and prepares the source asynchronously. When preparation
 * completes, the service posts a prepared event with that context, seeks to the start offset,
 * starts playback and begins a once-a-second progress loop on MyHandler. myEvent handles seek,
 * source-change, pause, stop, toggle and state-query requests, acting on the player and sometimes
 * updating a view passed inside the event. EventBus registration lasts from onCreate to onDestroy,
 * which also clears pending messages and releases the player.
 */
package com.example.yuduo.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.base.UIHandler;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayAudioService extends Service {
    /**
     * MyHandler reaches the service only through ref.get(), so a message that finds no service
     * does nothing.
     */
    private MyHandler mHandler = new MyHandler(this);
    private MediaPlayer mediaPlayer;
    private static final int PROGRESS = 1;
    /**
     * These events are created lazily and then reused for every post of their kind, so a
     * subscriber that keeps one sees it change on the next post.
     */
    private PlayAudioEvent playStateEvent;
    private PlayAudioEvent progressEvent,preparedEvent,completionEvent;
    private MyEvent mediaPauseEvent;
    /**
     * Context of the current track, taken from the last start command; a service_set_path request
     * replays these same values in the prepared event.
     */
    private String course_hour_id,course_id,type,audio,typeFragment,pageType;
    private ColumnDetailBean columnDetailBean;
    private int audioCode;
    private boolean isPlay;
    /**
     * True only from onPrepared until a stop or the next initAudio; the toggle case resumes
     * playback only when it is set.
     */
    private boolean isPrepared;
    private String audioSize,audioDuration;
    /**
     * Start offset in milliseconds applied with seekTo once prepared; 0 when the extra is absent.
     */
    private int position;

    public PlayAudioService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; the service then stays alive without
        // touching the player.
        if (intent == null) {
            return START_STICKY;
        }
        String path = intent.getStringExtra("filePath");
        String audioTitle = intent.getStringExtra("audioTitle");
        String audioDes = intent.getStringExtra("audioDes");
        String audioCover = intent.getStringExtra("audioCover");
        course_hour_id = intent.getStringExtra("course_hour_id");
        course_id = intent.getStringExtra("course_id");
        position = intent.getIntExtra("position",0);
        type = intent.getStringExtra("type");
        audio = intent.getStringExtra("audio");
        typeFragment = intent.getStringExtra("typeFragment");
        columnDetailBean = (ColumnDetailBean) intent.getSerializableExtra("columnDetailBean");
        pageType = intent.getStringExtra("pageType");
        // When these extras are absent, isPlay defaults to true and audioCode to 1.
        isPlay = intent.getBooleanExtra("isPlay",true);
        audioCode = intent.getIntExtra("audioCode",1);
        audioSize = intent.getStringExtra("audioSize");
        audioDuration = intent.getStringExtra("audioDuration");
        // One player serves every start command; it is created once and lives until onDestroy
        // releases it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // A missing or empty path only shows a toast, and the current playback is left as it is.
        if (!TextUtils.isEmpty(path)) {
            initAudio(path,audioTitle,audioDes,audioCover);
        } else {
            ToastUtils.showShort("播放链接异常");
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers talk to the service through EventBus only.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending PROGRESS messages are dropped before the player is released and set to null,
        // because the handler reads service.mediaPlayer directly.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initAudio(String path, final String audioTitle, final String audioDes,final String audioCover) {
        try {

            // Cleared before preparing, so a toggle request that arrives while loading cannot call
            // start.
            isPrepared = false;
            mediaPlayer.stop();
            mediaPlayer.reset();
            BaseActivity.getInstance().showLoading("音频初始化中...");
            //设置音频路径
            mediaPlayer.setDataSource(path);
            //准备播放
            mediaPlayer.prepareAsync();
            // The loading dialog shown above stays up until this callback or the catch block
            // dismisses it.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //当播放器准备好的时候，开始播放
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (preparedEvent == null){
                        preparedEvent = new PlayAudioEvent();
                    }
                    preparedEvent.setCode(IntConstants.audio_prepared);
                    // Duration and position are in milliseconds; the position is read here, before
                    // the seekTo below.
                    preparedEvent.setDuration(getDuration());
                    preparedEvent.setCurPosition(getCurPosition());
                    preparedEvent.setAudioTitle(audioTitle);
                    preparedEvent.setAudioDes(audioDes);
                    preparedEvent.setCourse_hour_id(course_hour_id);
                    preparedEvent.setCourse_id(course_id);
                    preparedEvent.setAudioCover(audioCover);
                    preparedEvent.setPath(path);
                    preparedEvent.setType(type);
                    preparedEvent.setAudio(audio);
                    preparedEvent.setTypeFragment(typeFragment);
                    preparedEvent.setColumnDetailBean(columnDetailBean);
                    preparedEvent.setPageType(pageType);
                    preparedEvent.setPlay(isPlay);
                    preparedEvent.setAudioCode(audioCode);
                    preparedEvent.setAudioSize(audioSize);
                    preparedEvent.setAudioDuration(audioDuration);
                    EventBus.getDefault().post(preparedEvent);
                    isPrepared = true;
                    // Seeks to the requested offset and then starts playback.
                    mp.seekTo(position);
                    mediaPlayer.start();
                    //开始播放后，就应该循环读取当前音频播放的进度展示给在播放器界面的音频进度TextView
                    mHandler.sendEmptyMessage(PROGRESS);
                    if (playStateEvent == null){
                        playStateEvent = new PlayAudioEvent();
                    }
                    playStateEvent.setCode(IntConstants.service_play_state);
                    playStateEvent.setAudioCode(audioCode);
                    EventBus.getDefault().post(playStateEvent);
                    BaseActivity.getInstance().dismissLoading();
                }

            });

            // Posts audio_completion and rewinds to 0; isPrepared stays true, so a later toggle
            // plays again from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (completionEvent == null){
                        completionEvent = new PlayAudioEvent();
                    }
                    completionEvent.setCode(IntConstants.audio_completion);
                    EventBus.getDefault().post(completionEvent);
                    mp.seekTo(0);
                }
            });
        } catch (Exception e) {
            BaseActivity.getInstance().dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * 得到媒体播放器的总时长
     * @return int
     */
    private int getDuration() {
        return mediaPlayer.getDuration();

    }

    /**
     * 得到媒体播放器放到的当前位置
     * @return int
     */
    private int getCurPosition() {
        return mediaPlayer.getCurrentPosition();
    }
    /**
     * Runs on the main thread because several cases change views carried inside the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        switch (event.getCode()) {
            case IntConstants.service_audio_seekTo://拖拽进度条
                if (mediaPlayer != null){
                    mediaPlayer.seekTo(event.getSeekTo());
                    // The position is converted to whole seconds before formatting; for example,
                    // 65400 ms becomes 65 passed to DateUtils.calculateTime.
                    event.getTvCurrentTime().setText(DateUtils.calculateTime(getCurPosition()/1000));
                }

                break;

            case IntConstants.service_set_path://换肤后切换第一波音频
                initAudio(event.getPath(),event.getAudioTitle(),event.getAudioDes(),event.getAudioCover());
                break;
            case IntConstants.service_audio_pause://暂停播放
                // Pauses only if the player is playing. The play icon is chosen by view code: 1 to
                // 3 use home_audio_play, 4 uses radio_play, and any other code uses media_play.
                if (mediaPlayer != null && mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    if (event.getViewCode() == 1){
                        event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                    }else if (event.getViewCode() == 2){
                        event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                    }else if (event.getViewCode() == 3){
                        event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                    }else if (event.getViewCode() == 4) {
                        event.getImgPlayState().setImageResource(R.mipmap.radio_play);
                    }else {
                        event.getImgPlayState().setImageResource(R.drawable.media_play);
                    }

                }

                break;

            case IntConstants.service_audio_stop://停止播放
                if (mediaPlayer != null){
                    mediaPlayer.stop();
                    // Clearing isPrepared means a toggle cannot restart playback until initAudio
                    // prepares a source again.
                    isPrepared = false;
                }
                break;

            // If the player is playing, the toggle pauses it and shows the play icon. If it is
            // paused but prepared, the toggle resumes, shows the pause icon and posts a
            // video_pause MyEvent. In every case a service_play_state event is posted afterwards.
            case IntConstants.service_audio_start_or_pause://停止或者播放
                if (mediaPlayer != null){
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        if (event.getViewCode() == 1){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                        }else if (event.getViewCode() == 2){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                        }else if (event.getViewCode() == 3){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_play);
                        }else if (event.getViewCode() == 4) {
                            event.getImgPlayState().setImageResource(R.mipmap.radio_play);
                        }else {
                            event.getImgPlayState().setImageResource(R.drawable.media_play);
                        }

                    } else if (isPrepared) {
                        mediaPlayer.start();
                        // The loop restarts after a 1000 ms delay, so the first progress update
                        // comes one second after resuming.
                        mHandler.sendEmptyMessageDelayed(PROGRESS, 1000);
                        if (event.getViewCode() == 1){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_pause);
                        }else if (event.getViewCode() == 2){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_pause);
                        }else if (event.getViewCode() == 3){
                            event.getImgPlayState().setImageResource(R.mipmap.home_audio_pause);
                        }else if (event.getViewCode() == 4) {
                            event.getImgPlayState().setImageResource(R.mipmap.radio_pause);
                        }else {
                            event.getImgPlayState().setImageResource(R.drawable.media_pause);
                        }
                        if (mediaPauseEvent == null){
                            mediaPauseEvent = new MyEvent();
                        }
                        mediaPauseEvent.setCode(IntConstants.video_pause);
                        EventBus.getDefault().post(mediaPauseEvent);

                    }
                    if (playStateEvent == null){
                        playStateEvent = new PlayAudioEvent();
                    }
                    playStateEvent.setCode(IntConstants.service_play_state);
                    playStateEvent.setAudioCode(audioCode);
                    EventBus.getDefault().post(playStateEvent);
                }

                break;
            // This service subscribes to the same event type, so its own service_play_state posts
            // from onPrepared and the toggle case also arrive here. Each one is answered by
            // reusing playStateEvent with code audio_play_state, the requester's audioCode and
            // whether the player is playing at that moment. That flag is false when there is no
            // player.
            case IntConstants.service_play_state://刷新播放状态是否在播放
                if (playStateEvent == null){
                    playStateEvent = new PlayAudioEvent();
                }
                playStateEvent.setAudioCode(event.getAudioCode());

                playStateEvent.setCode(IntConstants.audio_play_state);
                playStateEvent.setPlay(mediaPlayer != null && mediaPlayer.isPlaying());

                EventBus.getDefault().post(playStateEvent);
                break;

        }
    }

    /**
     * On each PROGRESS message, while the player is playing, it posts service_set_progress with
     * the current position in milliseconds and schedules the next message 1000 ms later. After a
     * pause, stop or completion, the next message finds the player not playing and the loop ends,
     * so resuming must send PROGRESS again.
     */
    private static class MyHandler extends UIHandler<PlayAudioService> {

        private MyHandler(PlayAudioService pRef) {
            super(pRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayAudioService service = ref.get();
            if (service != null && msg.what == PROGRESS && service.mediaPlayer.isPlaying()) {
                if (service.progressEvent == null){
                    service.progressEvent = new PlayAudioEvent();
                }
                service.progressEvent.setCode(IntConstants.service_set_progress);
                service.progressEvent.setCurPosition(service.getCurPosition());
                EventBus.getDefault().post(service.progressEvent);
                service.mHandler.sendEmptyMessageDelayed(PROGRESS, 1000);
            }
        }
    }
}
