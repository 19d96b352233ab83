/*
 * Plays one audio stream for a radio screen and spins its cover while sound plays. The first tap
 * starts PlayAudioService with pathUrl and audioCover as intent extras; later taps post a
 * start-or-pause event and a play-state event tagged 4, and an audio_play_state event tagged 4
 * sets isPlaying and pauses or resumes the rotation. All contact with the service and other
 * screens goes through EventBus, so the fragment registers in initView before it posts anything
 * and unregisters in onDestroy, where it also pauses audio it started and that is still playing.
 */
package com.example.yuduo.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class RadioPlayAudioFrag extends BaseLazyFragment {
    @BindView(R.id.iv_radio_bg)
    ImageView ivRadioBg;
    @BindView(R.id.img_play_state)
    ImageView imgPlayState;
    @BindView(R.id.ll_)
    LinearLayout ll;

    /**
     * These event objects are kept and reused; each post overwrites their code and, where set,
     * their image and view code.
     */
    private PlayAudioEvent setPathEvent;
    private PlayAudioEvent mediaPauseEvent;
    private PlayAudioEvent playAudioEvent;
    private PlayAudioEvent seekToEvent;
    private MyEvent myEvent;
    private PlayAudioEvent playStateEvent;
    /**
     * Created on the first startBgRotate call and afterwards only paused or resumed.
     */
    private ObjectAnimator animator;
    private boolean isPlaying=false;
    private int duration;
    private String pathUrl;
    private String audioCover;
    /**
     * Stays null until audioPlay starts the service; once set, the play button toggles playback
     * instead of starting the service.
     */
    private Intent playAudioService;
    //只有点击了 播放按钮才停止
    private boolean isPlayBtnClicked=false;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Registration comes before the post at the end of this method, so this fragment receives
        // its own audio_pause_for_video event in myEvent.
        EventBus.getDefault().register(this);//注册事件接收
        // Only non-empty argument values are taken, so empty strings leave the fields null.
        if (getArguments()!=null){
            if (!TextUtils.isEmpty(getArguments().getString("pathUrl"))){
                pathUrl=getArguments().getString("pathUrl");
            }
            if (!TextUtils.isEmpty(getArguments().getString("audioCover"))){
                audioCover=getArguments().getString("audioCover");
            }
        }
        if (setPathEvent==null){
            setPathEvent=new PlayAudioEvent();
        }
        // In myEvent this code turns into a service_audio_pause event carrying imgPlayState and
        // view code 4.
        setPathEvent.setCode(IntConstants.audio_pause_for_video);
        EventBus.getDefault().post(setPathEvent);
    }

    /**
     * 设置播放的资源
     * @param bundle
     */
    public void setAudioConfig(Bundle bundle){
        // Empty or missing keys keep the earlier value: a bundle with only audioCover changes the
        // cover and keeps pathUrl. A cover, new or kept, is loaded into ivRadioBg with
        // radio_default_play_bg as the default image, so the view must already be bound.
        if (bundle!=null){
            if (!TextUtils.isEmpty(bundle.getString("pathUrl"))){
                pathUrl=bundle.getString("pathUrl");
            }
            if (!TextUtils.isEmpty(bundle.getString("audioCover"))){
                audioCover=bundle.getString("audioCover");
            }
            if (!TextUtils.isEmpty(audioCover)) {
                GlideUtils.show(mContext,ivRadioBg, audioCover,R.mipmap.radio_default_play_bg);
            }
        }
    }


    public static RadioPlayAudioFrag newInstance(Bundle bundle) {
        RadioPlayAudioFrag fragment = new RadioPlayAudioFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_play_audio_radio;
    }


    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.img_play_state})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_play_state:
                // A non-null intent means audioPlay already started the service, so this tap
                // toggles the current playback instead.
                if (playAudioService!=null){
                    if (playAudioEvent==null){
                        playAudioEvent=new PlayAudioEvent();
                    }
                    playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                    playAudioEvent.setImgPlayState(imgPlayState);
                    playAudioEvent.setViewCode(4);
                    EventBus.getDefault().post(playAudioEvent);
                    // A play-state event tagged 4 follows the toggle; myEvent acts only on
                    // audio_play_state events with audio code 4.
                    if (playStateEvent==null){
                        playStateEvent=new PlayAudioEvent();
                    }
                    playStateEvent.setCode(IntConstants.service_play_state);
                    playStateEvent.setAudioCode(4);
                    EventBus.getDefault().post(playStateEvent);
                }else {
                    audioPlay();
                }
                break;
        }
    }

    private void audioPlay(){
        // Set first and cleared again below when there is no path, so onDestroy only stops
        // playback this method actually started.
        isPlayBtnClicked=true;
        if (myEvent == null) {
            myEvent = new MyEvent();
        }
        // video_pause is posted before the path check, so it goes out even when nothing starts
        // here.
        myEvent.setCode(IntConstants.video_pause);
        EventBus.getDefault().post(myEvent);
        if (TextUtils.isEmpty(pathUrl)){
            isPlaying=false;
            isPlayBtnClicked=false;
            return;
        }
        // The intent is built once and its extras rewritten on each call; audioCode 2 and position
        // 0 go along with the path and cover.
        if (playAudioService == null) {
            playAudioService = new Intent(mContext, PlayAudioService.class);
        }
        playAudioService.putExtra("filePath", pathUrl);
        playAudioService.putExtra("audioTitle","");
        playAudioService.putExtra("audioCover", audioCover);
        playAudioService.putExtra("type","1");
        playAudioService.putExtra("audio", "1");
        playAudioService.putExtra("audioCode", 2);
        playAudioService.putExtra("position", 0);
        mContext.startService(playAudioService);
        // isPlaying turns true without waiting for the service; later audio_play_state events
        // tagged 4 overwrite it.
        isPlaying=true;
        startBgRotate(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        // Events with any other code are ignored.
        switch (event.getCode()) {
            case IntConstants.audio_prepared:
                // The field keeps the reported duration. The pause image is shown and code 19 is
                // posted in reply.
                duration=event.getDuration();
                imgPlayState.setImageResource(R.mipmap.radio_pause);
                if (mediaPauseEvent==null){
                    mediaPauseEvent=new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.video_pause);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            //切换 图片
            case IntConstants.audio_completion:
                imgPlayState.setImageResource(R.mipmap.radio_play);
                break;
            // Mostly reached by the event this fragment posts from initView; the pause request
            // carries the button image and view code 4.
            case IntConstants.audio_pause_for_video:
                if (mediaPauseEvent==null){
                    mediaPauseEvent=new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.service_audio_pause);
                mediaPauseEvent.setImgPlayState(imgPlayState);
                mediaPauseEvent.setViewCode(4);
                EventBus.getDefault().post(mediaPauseEvent);
                break;
            case IntConstants.audio_play_state:
                // Only state tagged 4, the tag this fragment puts on its own play-state events,
                // moves the rotation.
                if (event.getAudioCode()==4){
                    isPlaying=event.isPlay();
                    startBgRotate(isPlaying);
                }
                break;
        }
    }

    /**
     * 背景旋转
     *
     * @param isPlaying
     */
    private void startBgRotate(boolean isPlaying) {
        // 首次播放
        if (animator == null) {
            // One full turn every 12000 ms, linear and repeating forever, which is 30 degrees per
            // second.
            animator = ObjectAnimator.ofFloat(ivRadioBg, "rotation", 0f, 360f);
            animator.setDuration(12000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Each value is applied only while ivRadioBg is still bound, since unbind sets the
            // field to null.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (ivRadioBg != null) {
                        ivRadioBg.setRotation(value);
                    }
                }
            });
            // start runs at once; the pause below stops it straight away when not playing, and
            // later calls only pause or resume.
            animator.start();
        }

        if (isPlaying) {
            animator.resume();
        } else {
            animator.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Listeners are removed before cancel so nothing touches the cover once the fragment is
        // gone.
        if (animator!=null){
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (setPathEvent==null){
            setPathEvent=new PlayAudioEvent();
        }
        //正在播放时停止播放
        if (isPlayBtnClicked){
            if (isPlaying){
                if (playAudioEvent==null){
                    playAudioEvent=new PlayAudioEvent();
                }
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(imgPlayState);
                playAudioEvent.setViewCode(4);
                EventBus.getDefault().post(playAudioEvent);
            }
        }
    }
}
