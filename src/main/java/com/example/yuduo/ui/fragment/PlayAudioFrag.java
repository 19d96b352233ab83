/*
 * Shows one audio lesson and its sibling lessons. initView reads the arguments bundle, and
 * doBusiness registers for EventBus and loads either the lesson detail (tabIndex 0) or only the
 * lesson list (tabIndex 1) through HomeImpl. Each successful detail load fills the web view, cover
 * and list, then starts PlayAudioService with Intent extras the first time and posts a
 * service_set_path event on later loads. Playback control goes only through posted PlayAudioEvent
 * objects (seek, play/pause, pause). Prepared, completion and progress events come back through
 * the myEvent subscriber. One event instance per purpose is reused, so fields set by an earlier
 * post stay on it unless overwritten.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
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
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.ui.adapter.MediaListAdapter;
import com.example.yuduo.ui.dialog.VipPayDialog;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @des 音频播放
 */
public class PlayAudioFrag extends BaseLazyFragment {

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.img_play_state)
    ImageView imgPlayState;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.lin_media)
    LinearLayout linMedia;
    @BindView(R.id.nsl_)
    NestedScrollView nsl_;
    /**
     * 0 loads the lesson detail, 1 loads only the lesson list, and any other value loads nothing
     * in doBusiness.
     */
    private int tabIndex;
    /**
     * course_hour_id starts from the arguments and is overwritten by every audioDetail call, so it
     * always names the lesson loaded last; download and onDestroy use it.
     */
    private String course_id, course_hour_id;
    private String pathUrl;
    /**
     * Stays null until the first successful detail load. Its non-null state is what switches later
     * loads from startService to the service_set_path event.
     */
    private Intent playAudioService;
    private String course_hour_name;
    private MediaListAdapter mAdapter;
    private MyEvent myEvent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared by play/pause clicks and the null-result branch of audioDetail, so each of them sends
     * whatever code the other left on it.
     */
    private PlayAudioEvent playAudioEvent;
    private MediaDetailBean.TuWenBean textEvent;
    private PlayAudioEvent mediaPauseEvent;
    private MyEvent notifyTitleEvent;
    /**
     * Reused in initView, audioDetail and onDestroy; onDestroy's post still carries fields such as
     * curPosition from the last service_set_path post.
     */
    private PlayAudioEvent setPathEvent;
    private PlayAudioEvent seekToEvent;
    private String brief;
    private String audio_picture;
    private String typeFragment;
    private ColumnDetailBean columnDetailBean;
    /**
     * Resume offset in the same units as the seek bar progress; set from the arguments, from
     * service_set_progress events, and zeroed by playActivity.
     */
    private int positions = 0;
    /**
     * Becomes true only after a detail load succeeds; onDestroy notifies the service only when it
     * is set.
     */
    private boolean isAudio = false;
    private String is_collection;
    private String pageType = "";
    private boolean vip_free;
    private boolean isTrySee;
    /**
     * Set true on each successful detail load and false on each play/pause click; passed to the
     * service and to the onDestroy event.
     */
    private boolean isPlay = true;
    /**
     * Kept from the last audio_prepared event so onDestroy can report it; it stays 0 until such an
     * event arrives.
     */
    private int duration;

    @BindView(R.id.tv_mulu)
    TextView tv_mulu;

    /**
     * Runs before any data load: it copies the arguments into fields, asks listeners to pause
     * audio for video, and wires the list and seek bar.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {

        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
            course_id = getArguments().getString("course_id");
            course_hour_id = getArguments().getString("course_hour_id");
            brief = getArguments().getString("brief");
            if (getArguments().getInt("position", 0) + "" != null) {
                positions = getArguments().getInt("position", 0);
            }
            // Only non-empty values replace the field, so an empty string in the bundle leaves
            // pathUrl null.
            if (!TextUtils.isEmpty(getArguments().getString("pathUrl"))) {
                pathUrl = getArguments().getString("pathUrl");
            }
            if (!TextUtils.isEmpty(getArguments().getString("audio_picture"))) {
                audio_picture = getArguments().getString("audio_picture");
            }

            typeFragment = getArguments().getString("type");
            is_collection = getArguments().getString("is_collection");
            columnDetailBean = (ColumnDetailBean) getArguments().getSerializable("columnDetailBean");
            pageType = getArguments().getString("pageType");

            // Both flags default to false when the key is absent; isTrySee later hides the
            // catalogue and vip_free is handed to the adapter.
            isTrySee = getArguments().getBoolean("is_try_see", false);
            vip_free = getArguments().getBoolean("vip_free", false);

        }
        if (this.setPathEvent == null) {
            this.setPathEvent = new PlayAudioEvent();
        }
        // Posts audio_pause_for_video; the myEvent handler answers this code by posting
        // service_audio_pause along with this fragment's play-state icon.
        this.setPathEvent.setCode(IntConstants.audio_pause_for_video);
        EventBus.getDefault().post(this.setPathEvent);


        initRv();

        // 初始化 滑动控制播放进度
        initSeekBar();
    }

    /**
     * Content from the detail response is handed to WebViewUtils rather than loaded as a URL.
     */
    private void loadData(String data) {
        WebViewUtils.webViewLoadData(webView, data);
    }


    /**
     * @des 初始化RecyclerView
     */
    private void initRv() {
        // The adapter starts with null data and is filled later by setNewData from audioDetail or
        // audioList.
        if (mAdapter == null) {
            mAdapter = new MediaListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is stored in the field so playActivity can read its
                // course_hour_id.
                bean = (MediaDetailBean.OtherBean) adapter.getItem(position);
                if (bean != null) {
                    // A lesson plays at once if the column is free (is_free 1), already purchased,
                    // the lesson is free, or it allows a trial. For example, is_free 2, not
                    // purchased, course_hour_free 0 and course_hour_trysee 0 gives false and falls
                    // through to the paywall checks.
                    boolean isBuy = columnDetailBean.is_free == 1 | columnDetailBean.is_purchase | bean.course_hour_free == 1 | bean.course_hour_trysee == 1;
                    if (isBuy) {
                        playActivity();
                    } else {
                        // When is_free is neither 1 nor 2 and isBuy is false, the click does
                        // nothing.
                        if (columnDetailBean.is_free == 2) {


                            // pageType "2" selects the column wording for the dialog and the other
                            // pages use the course wording; the branches otherwise follow the same
                            // rules.
                            if (pageType.equals("2")) {
                                // With member_is_free 1, a VIP user (is_vip 1) can play; anyone
                                // else gets the buy-or-VIP dialog anchored on the list. With
                                // member_is_free not 1, the dialog asks only for purchase and is
                                // anchored on the scroll view.
                                if (columnDetailBean.member_is_free == 1) {
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) {
                                        playActivity();
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本专栏为付费专栏，请购买或开通vip后观看");
                                    }
                                } else {
                                    if (bean.course_hour_trysee == 1) {
                                        playActivity();
                                    } else {
                                        VipPayDialog.payDialog(mContext, nsl_, "本专栏为付费专栏，请购买后观看");
                                    }
                                }
                            } else {
                                if (columnDetailBean.member_is_free == 1) {
                                    if (MineUserInfoBean.getUserInfo().is_vip == 1) {
                                        playActivity();
                                    } else {
                                        VipPayDialog.payDialog(mContext, recyclerView, "本课程为付费课程，请购买或开通vip后观看");
                                    }
                                } else {
                                    if (bean.course_hour_trysee == 1) {
                                        playActivity();
                                    } else {
                                        VipPayDialog.payDialog(mContext, nsl_, "本课程为付费课程，请购买后观看");
                                    }
                                }
                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * Last clicked list item; it is set only in the item click listener, so playActivity must not
     * run before a click.
     */
    private MediaDetailBean.OtherBean bean;

    /**
     * Clears the resume point, path and cover so the chosen lesson starts from 0 and not from the
     * last lesson's offset. audioDetail updates the course_hour_id field to the clicked item's
     * id.
     */
    private void playActivity() {
        positions = 0;
        pathUrl = "";
        audio_picture = "";

        audioDetail(course_id, bean.course_hour_id);
    }


    /**
     * The bundle keys read in initView are tabIndex, course_id, course_hour_id, brief, position,
     * pathUrl, audio_picture, type, is_collection, columnDetailBean, pageType, is_try_see and
     * vip_free.
     */
    public static PlayAudioFrag newInstance(Bundle bundle) {
        PlayAudioFrag playAudioFrag = new PlayAudioFrag();
        playAudioFrag.setArguments(bundle);
        return playAudioFrag;
    }

    @Override
    public void doBusiness() {
        // Registration happens here, so the myEvent subscriber receives events only from this
        // point until onDestroy.
        EventBus.getDefault().register(this);
        if (tabIndex == 0) {
            audioDetail(course_id, course_hour_id);
        } else if (tabIndex == 1) {
            audioList();
        }
    }

    /**
     * Only the release of the thumb sends a seek, so dragging does not flood the service with
     * events.
     */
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
                if (seekToEvent == null) {
                    seekToEvent = new PlayAudioEvent();
                }
                seekToEvent.setCode(IntConstants.service_audio_seekTo);
                // The seek bar max is set to the duration in audio_prepared, so progress is
                // already in the player's time units.
                seekToEvent.setSeekTo(seekBar.getProgress());
                // The text view travels with the event, so the receiver can update the
                // elapsed-time label itself.
                seekToEvent.setTvCurrentTime(tvCurrentTime);
                EventBus.getDefault().post(seekToEvent);
            }
        });
    }

    @OnClick({R.id.img_audio_download, R.id.img_play_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_audio_download:
                // The third argument is "2" when pageType is "2" and "1" otherwise, matching the
                // page split used by audioDetail. Both success callbacks only toast the server
                // message.
                new MineImpl2().userDownload(SPUtils.getUid(), "2", TextUtils.equals(pageType, "2") ? "2" : "1", course_hour_id).setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String code, String msg) {
                        super._onSuccessOther(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
                break;
            case R.id.img_play_state:

                if (playAudioEvent == null) {
                    playAudioEvent = new PlayAudioEvent();
                }
                // isPlay is forced to false before each toggle, so after any click the flag stays
                // false until the next successful detail load.
                isPlay = false;
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(imgPlayState);
                // The icon view and viewCode 1 go with the event, so the receiver can swap the
                // play/pause image.
                playAudioEvent.setViewCode(1);
                playAudioEvent.setPlay(isPlay);
                EventBus.getDefault().post(playAudioEvent);

                break;
        }
    }

    /**
     * Posts the lesson name under notify_media_title through a reused MyEvent, so listeners can
     * update a title outside this fragment.
     */
    private void notifyTitle(String title) {
        if (this.notifyTitleEvent == null) {
            this.notifyTitleEvent = new MyEvent();
        }
        this.notifyTitleEvent.setCode(IntConstants.notify_media_title);
        this.notifyTitleEvent.setInfo(title);
        EventBus.getDefault().post(this.notifyTitleEvent);
    }

    /**
     * Uses the same MyEvent instance that audioDetail reuses for video_pause, so whichever runs
     * last sets its code and info.
     */
    private void notifyText(String content) {
        if (this.myEvent == null) {
            this.myEvent = new MyEvent();
        }
        this.myEvent.setCode(IntConstants.notify_text);
        this.myEvent.setInfo(content);
        EventBus.getDefault().post(this.myEvent);
    }


    /**
     * Both branches handle the response the same way; pageType "2" only picks the zAudioDetail
     * endpoint instead of audioDetail.
     */
    private void audioDetail(String course_id, String course_hour_id) {
        // The field is updated before the request, so it holds the requested id even if the
        // response turns out null.
        this.course_hour_id = course_hour_id;
        showLoading();
        if (pageType.equals("2")) {
            new HomeImpl().zAudioDetail(course_id, course_hour_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String msg) {
                    MediaDetailBean result = FastJsonUtils.getResult(data, MediaDetailBean.class);
                    if (result != null) {
                        // A new lesson always starts out in the playing state, whatever the last
                        // play/pause click set.
                        isPlay = true;
                        if (myEvent == null) {
                            myEvent = new MyEvent();
                        }
                        // Posts video_pause as a MyEvent before audio starts, so a video player
                        // listening for it stops first.
                        myEvent.setCode(IntConstants.video_pause);
                        EventBus.getDefault().post(myEvent);

                        // The service receives course_hour_video as the path for this lesson.
                        pathUrl = result.course_hour_video;

                        linMedia.setVisibility(View.VISIBLE);
                        notifyTitle(result.course_hour_name);
                        if (result.content != null) {
                            loadData(result.content);
                        }
                        GlideUtils.showNoCenterCrop(mContext, imgCover, result.audio_picture);
                        if (result.other != null) {
                            mAdapter.setNewData(result.other);
                            mAdapter.setVipFree(vip_free);
                            mAdapter.notifyDataSetChanged();
                        }
                        // In trial mode the catalogue label and list are hidden after the data is
                        // set, so the list is filled but not shown.
                        if (isTrySee) {
                            tv_mulu.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        isAudio = true;
                        course_hour_name = result.course_hour_name;
                        // The first load starts the service with full extras. After that the
                        // running service is retargeted by event, because playAudioService is
                        // never reset to null.
                        if (playAudioService == null) {
                            playAudioService = new Intent(mContext, PlayAudioService.class);
                            playAudioService.putExtra("filePath", pathUrl);
                            playAudioService.putExtra("audioTitle", result.course_hour_name);
                            playAudioService.putExtra("audioDes", brief);
                            playAudioService.putExtra("audioCover", result.audio_picture);
                            playAudioService.putExtra("course_hour_id", course_hour_id);
                            playAudioService.putExtra("course_id", course_id);
                            // The audio_picture extra comes from the field (the argument, or ""
                            // after playActivity), while audioCover comes from the response.
                            playAudioService.putExtra("audio_picture", audio_picture);
                            playAudioService.putExtra("type", "1");
                            playAudioService.putExtra("audio", "1");
                            playAudioService.putExtra("typeFragment", typeFragment);
                            playAudioService.putExtra("columnDetailBean", columnDetailBean);
                            playAudioService.putExtra("pageType", pageType);
                            playAudioService.putExtra("isPlay", isPlay);
                            // Negative or zero offsets are sent as 0; for example a stored -1
                            // becomes 0, and 45000 is passed through unchanged.
                            if (positions > 0) {
                                playAudioService.putExtra("position", positions);
                            } else {
                                positions = 0;
                                playAudioService.putExtra("position", positions);
                            }
                            mContext.startService(playAudioService);
                        } else {
                            if (setPathEvent == null) {
                                setPathEvent = new PlayAudioEvent();
                            }
                            setPathEvent.setAudioDes(brief);
                            setPathEvent.setCourse_hour_id(course_hour_id);
                            setPathEvent.setCourse_id(course_id);
                            setPathEvent.setCode(IntConstants.service_set_path);
                            setPathEvent.setAudioTitle(result.course_hour_name);
                            setPathEvent.setAudioCover(result.audio_picture);
                            setPathEvent.setPath(pathUrl);
                            // Carries the current offset, which playActivity has set to 0 when the
                            // load came from a list click.
                            setPathEvent.setCurPosition(positions);
                            setPathEvent.setType("1");
                            setPathEvent.setAudio("1");
                            setPathEvent.setTypeFragment(typeFragment);
                            setPathEvent.setColumnDetailBean(columnDetailBean);
                            setPathEvent.setPageType(pageType);
                            setPathEvent.setPlay(isPlay);
                            EventBus.getDefault().post(setPathEvent);
                        }
                    } else {
                        // A null response hides the media panel and asks listeners to hide the
                        // bottom bar. The reused playAudioEvent keeps any code an earlier
                        // play/pause click set.
                        linMedia.setVisibility(View.GONE);
                        if (playAudioEvent == null) {
                            playAudioEvent = new PlayAudioEvent();
                        }
                        playAudioEvent.setRl_bootm_visible_gone(IntConstants.rl_bootm_gone);
                        EventBus.getDefault().post(playAudioEvent);

                    }

                }

                // dismissLoading is called here rather than in _onSuccess, so the spinner from
                // showLoading is also cleared when the result is null.
                @Override
                public void _onFinished() {
                    super._onFinished();
                    dismissLoading();
                }
            });
        } else {
            new HomeImpl().audioDetail(course_id, course_hour_id).setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String data, String msg) {
                    MediaDetailBean result = FastJsonUtils.getResult(data, MediaDetailBean.class);
                    if (result != null) {
                        isPlay = true;
                        if (myEvent == null) {
                            myEvent = new MyEvent();
                        }
                        myEvent.setCode(IntConstants.video_pause);
                        EventBus.getDefault().post(myEvent);

                        pathUrl = result.course_hour_video;

                        linMedia.setVisibility(View.VISIBLE);
                        notifyTitle(result.course_hour_name);
                        if (result.content != null) {
                            loadData(result.content);
                        }
                        GlideUtils.showNoCenterCrop(mContext, imgCover, result.audio_picture);
                        if (result.other != null) {
                            mAdapter.setNewData(result.other);
                            mAdapter.setVipFree(vip_free);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (isTrySee) {
                            tv_mulu.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        isAudio = true;
                        course_hour_name = result.course_hour_name;
                        if (playAudioService == null) {
                            playAudioService = new Intent(mContext, PlayAudioService.class);
                            playAudioService.putExtra("filePath", pathUrl);
                            playAudioService.putExtra("audioTitle", result.course_hour_name);
                            playAudioService.putExtra("audioDes", brief);
                            playAudioService.putExtra("audioCover", result.audio_picture);
                            playAudioService.putExtra("course_hour_id", course_hour_id);
                            playAudioService.putExtra("course_id", course_id);
                            playAudioService.putExtra("audio_picture", audio_picture);
                            playAudioService.putExtra("type", "1");
                            playAudioService.putExtra("audio", "1");
                            playAudioService.putExtra("typeFragment", typeFragment);
                            playAudioService.putExtra("columnDetailBean", columnDetailBean);
                            playAudioService.putExtra("pageType", pageType);
                            playAudioService.putExtra("isPlay", isPlay);
                            if (positions > 0) {
                                playAudioService.putExtra("position", positions);
                            } else {
                                positions = 0;
                                playAudioService.putExtra("position", positions);
                            }
                            mContext.startService(playAudioService);
                        } else {
                            if (setPathEvent == null) {
                                setPathEvent = new PlayAudioEvent();
                            }
                            setPathEvent.setAudioDes(brief);
                            setPathEvent.setCourse_hour_id(course_hour_id);
                            setPathEvent.setCourse_id(course_id);
                            setPathEvent.setCode(IntConstants.service_set_path);
                            setPathEvent.setAudioTitle(result.course_hour_name);
                            setPathEvent.setAudioCover(result.audio_picture);
                            setPathEvent.setPath(pathUrl);
                            setPathEvent.setCurPosition(positions);
                            setPathEvent.setType("1");
                            setPathEvent.setAudio("1");
                            setPathEvent.setTypeFragment(typeFragment);
                            setPathEvent.setColumnDetailBean(columnDetailBean);
                            setPathEvent.setPageType(pageType);
                            setPathEvent.setPlay(isPlay);
                            EventBus.getDefault().post(setPathEvent);
                        }
                    } else {
                        linMedia.setVisibility(View.GONE);
                        if (playAudioEvent == null) {
                            playAudioEvent = new PlayAudioEvent();
                        }
                        playAudioEvent.setRl_bootm_visible_gone(IntConstants.rl_bootm_gone);
                        EventBus.getDefault().post(playAudioEvent);

                    }

                }

                @Override
                public void _onFinished() {
                    super._onFinished();
                    dismissLoading();
                }
            });
        }

    }


    /**
     * Used for tabIndex 1: it fills only the lesson list and hides the media panel, and it does
     * not start playback.
     */
    private void audioList() {
        new HomeImpl().audioList(course_id).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String msg) {
                // A null parse result leaves the list and panel unchanged.
                List<MediaDetailBean.OtherBean> result = FastJsonUtils.getResultList(data, MediaDetailBean.OtherBean.class);
                if (result != null) {
                    linMedia.setVisibility(View.GONE);
                    mAdapter.setNewData(result);
                    mAdapter.setVipFree(vip_free);
                    mAdapter.notifyDataSetChanged();
                    if (isTrySee) {
                        tv_mulu.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_play_audio;
    }

    /**
     * Runs on the main thread, because every case touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent event) {
        switch (event.getCode()) {
            // Resets the bar to the new track: max and total time come from the duration, progress
            // is set to 0, and the icon shows pause. It also posts video_pause so a video stops.
            case IntConstants.audio_prepared:
                duration = event.getDuration();
                mSeekBar.setMax(event.getDuration());
                // The duration is divided by 1000 with integer division before formatting; for
                // example 185999 becomes 185.
                tvTotalTime.setText(DateUtils.calculateTime(event.getDuration() / 1000));
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.drawable.media_pause);

                if (mediaPauseEvent == null) {
                    mediaPauseEvent = new PlayAudioEvent();
                }
                mediaPauseEvent.setCode(IntConstants.video_pause);
                EventBus.getDefault().post(mediaPauseEvent);
                break;

            // On completion the bar and label return to the start and the icon shows play again.
            case IntConstants.audio_completion:
                mSeekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
                imgPlayState.setImageResource(R.drawable.media_play);

                break;

            // Forwards the request as service_audio_pause and passes the icon view, so the service
            // can show the paused state.
            case IntConstants.audio_pause_for_video: {
                if (this.mediaPauseEvent == null) {
                    this.mediaPauseEvent = new PlayAudioEvent();
                }
                this.mediaPauseEvent.setCode(IntConstants.service_audio_pause);
                this.mediaPauseEvent.setImgPlayState(imgPlayState);
                this.mediaPauseEvent.setViewCode(1);
                EventBus.getDefault().post(this.mediaPauseEvent);
            }
            break;
            // Stores the reported position in positions, so the latest progress is kept alongside
            // the bar and label.
            case IntConstants.service_set_progress: {
                positions = event.getCurPosition();
                mSeekBar.setProgress(positions);
                // For example a position of 61500 shows as 61 seconds.
                tvCurrentTime.setText(DateUtils.calculateTime(positions / 1000));
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means the audio_prepared event posted below does not reach this
        // fragment's own handler.
        EventBus.getDefault().unregister(this);
        // Nothing is sent unless a detail load succeeded.
        if (isAudio) {
            if (this.setPathEvent == null) {
                this.setPathEvent = new PlayAudioEvent();
            }
            // Without overlay permission the service is told to stop and nothing else is sent.
            if (!Settings.canDrawOverlays(mContext)) {
                this.setPathEvent.setCode(IntConstants.service_audio_stop);
                EventBus.getDefault().post(this.setPathEvent);
                return;
            }
            // With overlay permission the full playback state is reposted under audio_prepared,
            // type "2", so another listener can carry on from it.
            this.setPathEvent.setCode(IntConstants.audio_prepared);
            this.setPathEvent.setAudioDes(brief);
            this.setPathEvent.setCourse_hour_id(course_hour_id);
            this.setPathEvent.setCourse_id(course_id);
            this.setPathEvent.setAudioTitle(course_hour_name);
            // The cover is the audio_picture field, which is an empty string if playActivity ran.
            this.setPathEvent.setAudioCover(audio_picture);
            this.setPathEvent.setPath(pathUrl);
            // duration is still 0 if no duration event (code 21) ever arrived.
            this.setPathEvent.setDuration(duration);
            this.setPathEvent.setType("2");
            this.setPathEvent.setAudio("1");
            this.setPathEvent.setIs_collection(is_collection);
            this.setPathEvent.setTypeFragment(typeFragment);
            this.setPathEvent.setColumnDetailBean(columnDetailBean);
            this.setPathEvent.setPageType(pageType);
            this.setPathEvent.setPlay(isPlay);
            // audioCode is 5 for pageType "2" and 1 otherwise.
            this.setPathEvent.setAudioCode(TextUtils.equals(pageType, "2") ? 5 : 1);
            EventBus.getDefault().post(this.setPathEvent);
        }
    }
}
