/*
 * Drives one shared video/audio player and a floating overlay control bar. getInstans builds the
 * single instance with the application context and default callbacks, init(List) loads the
 * playlist, and start(int) picks an item, binds its audio_url to the attached NormalVideoControl
 * through init(url, player, name) and starts it. Each start first checks the draw-over-apps
 * permission and then creates or refreshes the overlay, whose buttons open DetailsActivity, close
 * and stop, request a download, or toggle play/pause. setActivity must come before anything that
 * opens settings, loads a cover or builds the rotation helper, since those use mActivity. The time
 * labels and seek bar are optional views attached by setTime/setSeek and dropped by onDestroy.
 */
package com.example.yuduo.utils.zhy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.activity.DetailsActivity;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.views.NormalVideoControl;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mp4Utils {
    /**
     * Shared instance created lazily by getInstans; the finish callback and the speed dialog reach
     * back through it.
     */
    static Mp4Utils mMp4Utils;
    /**
     * Player currently bound; null when nothing is attached or after stop(), and isPlaying()
     * reports exactly this.
     */
    NormalVideoControl videoPlayer;
    private Map<String, String> mFileMap = new HashMap<>();
    /**
     * Tracks whether this class last asked to play; startAndPause reads it to choose between pause
     * and start.
     */
    private boolean mIsPlay = false;
    private Context mContext;
    private Activity mActivity;
    /**
     * Chosen rate, passed to setPlaySpeed again on each start(); the speed dialog updates it.
     */
    private float mPlaySpeed = 1.0f;
    private List<Mp3Bean> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the current item; -1 means none chosen yet. The window binder and
     * the download button index mDataList with it, so it must be in range before they run.
     */
    private int mPosition = -1;
    private OnListener mOnListener;
    private SeekBar mSeek;
    private TextView mTimeView, mTotalView;
    private LoadView mLoadView;
    private OnWindowViewListener mOnWindowViewListener;
    private int member_is_free;

    /**
     * Keeps the application context rather than the caller's so the shared instance holds no
     * Activity, loads the saved file map and installs the default listeners.
     */
    private Mp4Utils(Context context) {
        mContext = context.getApplicationContext();
        mFileMap = new DownloadUtils().getFiles(DownloadUtils.KEY_MP4_PATH);
        initListener();
    }

    /**
     * Builds a standalone instance that only records the play flag; it has no context, file map or
     * listeners, and is not the one getInstans returns.
     */
    public Mp4Utils(boolean isPlay) {
        mIsPlay = isPlay;
    }

    public int getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(int member_is_free) {
        this.member_is_free = member_is_free;
    }

    /**
     * Returns the shared instance, creating it on the first call; the context passed on later
     * calls is ignored.
     */
    public static Mp4Utils getInstans(Context context) {
        if (mMp4Utils == null) {
            mMp4Utils = new Mp4Utils(context);
        }
        return mMp4Utils;
    }

    public void setLoadView(LoadView loadView) {
        this.mLoadView = loadView;
    }

    /**
     * Must be set before init, start or the overlay buttons, which use mActivity for covers,
     * rotation, the settings intent and opening DetailsActivity.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        Log.e("haha", "setactivity：" + getAppPackageName(mActivity));
    }

    /**
     * Flags stored for callers; no logic in this class reads them.
     */
    private int isFree;
    private boolean isPurchase;//是否购买
    private boolean mVipFree;

    public int isFree() {
        return isFree;
    }

    public void setFree(int free) {
        isFree = free;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public void setVipFree(boolean vipFree) {
        mVipFree = vipFree;
    }

    public boolean ismVipFree() {
        return mVipFree;
    }

    /**
     * Installs the default progress listener and window binder, once, from the private
     * constructor; calling setOnListener or setOnWindowViewListener later replaces this behaviour.
     */
    private void initListener() {
        setOnListener(new OnListener() {
            @Override
            public void init() {
                if (mLoadView != null) {
                    mLoadView.showLoadingView();
                }

                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(0));
                }
            }

            @Override
            public void onStartProgress(int duration) {
            }

            @Override
            public void onLoadFinish(int duration) {
                if (mLoadView != null) {
                    mLoadView.showContentView();
                }

                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(0));
                }

                if (mTotalView != null) {
                    // The player reports duration in milliseconds; dividing by 1000 gives the
                    // seconds formatTimeS expects.
                    mTotalView.setText(formatTimeS(videoPlayer.getDuration() / 1000));
                }
            }

            @Override
            public void onStopProgress(int progress) {
            }

            @Override
            public void onPlayerFinish() {
                // Advances to the next item, wrapping to 0 after the last; e.g. with 3 items,
                // position 2 becomes 0 and position 0 becomes 1, and a position of -1 also becomes
                // 0.
                mPosition = ((mDataList.size() - 1) == mPosition) ? 0 : mPosition + 1;
                // Landing on 0 means the list has run out, so instead of replaying item 0 it shows
                // a toast, refreshes the overlay and resets its button to the play icon.
                if (mPosition != 0) {
                    start(mPosition);
                    if (mOnItemChangeListener != null) {
                        mOnItemChangeListener.onItemFinishListener();
                    }
                } else {
                    VcTost.newInstance(mContext).toast("播放完成");
                    mMp4Utils.startWindow();
                    if (mWindowView != null) {
                        ((ImageView) mWindowView.findViewById(R.id.m_open)).setImageResource(R.mipmap.home_audio_play);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(progress));
                }
            }
        });

        // Fills the overlay with the current item's title and thumbnail each time startWindow runs
        // and wires the speed label to a dialog; requires 0 <= mPosition < mDataList.size().
        setOnWindowViewListener(holder -> {
            holder.setText(R.id.m_title, mDataList.get(mPosition).title);
            Glide.with(mContext)
                    .load(mDataList.get(mPosition).thumb)
                    .into((ImageView) holder.getView(R.id.m_icon));
            TextView hz = (TextView) holder.getView(R.id.m_hz);
            hz.setOnClickListener(v -> {
                // Each speed option updates both the label text and the stored speed, then closes
                // the dialog.
                new BaseDialogUtils(mActivity, R.layout.dialog_hz) {
                    @Override
                    protected boolean convert(Holder holder) {
                        holder.getView(R.id.m_click).setOnClickListener(v1 -> {

                        });
                        holder.getView(R.id.m_hz0_5).setOnClickListener(v1 -> {
                            hz.setText("x0.5");
                            mMp4Utils.setPlaySpeed(0.5f);
                            dismiss();
                        });
                        holder.getView(R.id.m_hz1_0).setOnClickListener(v1 -> {
                            hz.setText("x1");
                            mMp4Utils.setPlaySpeed(1.0f);
                            dismiss();
                        });
                        holder.getView(R.id.m_hz1_5).setOnClickListener(v1 -> {
                            hz.setText("x1.5");
                            mMp4Utils.setPlaySpeed(1.5f);
                            dismiss();
                        });
                        holder.getView(R.id.m_hz2_0).setOnClickListener(v1 -> {
                            hz.setText("x2");
                            mMp4Utils.setPlaySpeed(2.0f);
                            dismiss();
                        });
                        return true;
                    }
                };
            });
        });
    }

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    /**
     * Replaces the playlist with data's elements; mPosition is not reset, so set it or call
     * start(int) afterwards.
     */
    public void init(List<Mp3Bean> data) {
        mDataList.clear();
        mDataList.addAll(data);
    }

    public void setSeek(SeekBar seek) {
        mSeek = seek;
        if (mSeek != null) {
            if (videoPlayer != null) {
                // The seek bar works in seconds, so its max is the millisecond duration divided by
                // 1000.
                mSeek.setMax(videoPlayer.getDuration() / 1000);
            }
        }
    }

    public void setTime(TextView time, TextView total) {
        mTimeView = time;
        mTotalView = total;
        if (mTotalView != null) {
            if (videoPlayer != null) {
                mTotalView.setText(formatTimeS(videoPlayer.getDuration() / 1000));
            }
        }
    }

    /**
     * Created once with the first Activity and player, then reused for every later player.
     */
    private OrientationUtils orientationUtils;

    /**
     * Binds url to player and starts it: notifies the listener, releases any current player
     * through stop(), then configures and starts the new one. A null player clears the binding and
     * returns without starting anything.
     */
    public void init(String url, NormalVideoControl player, String name) {
        if (mOnListener != null) {
            mOnListener.init();
        }

        if (player == null) {
            videoPlayer = null;
            mIsPlay = false;
            return;
        } else {
            // stop() releases the old player and nulls videoPlayer; when player is that same
            // object, as in start(int), the next line reattaches it.
            stop();
        }

        videoPlayer = player;
        player.setUp(url, true, name);

//增加封面
        ImageView imageView = new ImageView(mContext);
        loadCover(imageView, url);
        player.setThumbImageView(imageView);
//设置旋转
        if (orientationUtils == null) {
            orientationUtils = new OrientationUtils(mActivity, player);
        }

//设置全屏按键功能
        orientationUtils.setEnable(false);
        // Rotation stays disabled until the callback's onPrepared enables it once the video is
        // ready.
        player.setVideoAllCallBack(gsySampleCallBack);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(mContext, true, true);
            }
        });
        player.setRotateViewAuto(false);
        player.setShowFullAnimation(false);
        player.setNeedLockFull(true);
        player.startPlayLogic();
    }

    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame(3000000) takes the frame at 3,000,000 microseconds, i.e. 3 seconds into the video,
        // as the cover.
        RequestOptions requestOptions = new RequestOptions().frame(3000000).centerCrop();
        // Uses mActivity, so setActivity must have been called first.
        Glide.with(mActivity).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
    }


    /**
     * Passes player events to the base class; only preparation and the fullscreen changes add
     * behaviour here.
     */
    private GSYSampleCallBack gsySampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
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
            // Back button and title are shown only in fullscreen and hidden again when leaving it.
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            if (orientationUtils != null) {
                // Returns the screen to portrait when fullscreen ends.
                orientationUtils.backToProtVideo();
            }
        }
    };

    /**
     * Formats seconds as mm:ss, or hh:mm:ss from one hour up, zero-padding fields below 10; e.g.
     * 75 gives 01:15, and 3725 gives hour 1, minutes 125/60 = 2 and seconds 5, so 01:02:05. Hours
     * of 10 or more print unpadded, as 10:00:00.
     */
    public static String formatTimeS(long seconds) {
        StringBuffer sb = new StringBuffer();
        if (seconds >= 3600) {
            sb.append((seconds / 3600 < 10) ? "0" + (seconds / 3600) + ":" : (seconds / 3600) + ":");
            changeSeconds(seconds, (int) (seconds % 3600 / 60), sb);
        } else {
            // Below an hour, seconds % 3600 equals seconds, so this yields the whole minute count.
            changeSeconds(seconds, (int) (seconds % 3600 / 60), sb);
        }
        return sb.toString();
    }

    /**
     * Appends the sec argument, which carries minutes, as two digits and a colon, then the
     * remaining seconds as two digits; for seconds = 3725 and sec = 2 it appends 02:05.
     */
    private static void changeSeconds(long seconds, int sec, StringBuffer sb) {
        sb.append((sec < 10) ? "0" + sec + ":" : "" + sec + ":");
        sb.append(((seconds % 60) < 10) ? "0" + ((int) (seconds % 3600 % 60)) : "" + ((int) (seconds % 3600 % 60)));
    }

    /**
     * Toggles playback from mIsPlay, then shows pauseRes while playing and resId while paused;
     * with no player bound, nothing changes, icon included.
     */
    public void startAndPause(ImageView iv, int resId, int pauseRes) {
        if (videoPlayer != null) {
            if (mIsPlay) {
                pause();
            } else {
                start();
            }

            iv.setImageResource(mIsPlay ? pauseRes : resId);
            Log.e("haha", "mIsPlay::" + mIsPlay);
        }
    }

    /**
     * Plays item position: returns silently if the permission check sends the user to settings or
     * the list is empty, otherwise rebinds the current player to the item's audio_url and starts
     * it; position must be in range.
     */
    public void start(int position) {
        if (checkOverlayPermission()) {
            if (mDataList.size() == 0) return;
            this.mPosition = position;
            init(mDataList.get(position).audio_url, videoPlayer, mDataList.get(position).title);
            start();
        }
    }

    public void start() {
        if (checkOverlayPermission()) {
            // The overlay is shown or refreshed even when no player is bound.
            startWindow();

            if (videoPlayer == null) {
                return;
            }

            mIsPlay = true;
            // A paused player resumes where it stopped; any other state goes through
            // startPlayLogic.
            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                videoPlayer.onVideoResume();
            } else {
                videoPlayer.startPlayLogic();
            }
            // Reapplies the stored speed so new or resumed playback keeps the chosen rate.
            setPlaySpeed(mPlaySpeed);
            mHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Keeps the player bound so a later start() can resume it.
     */
    public void pause() {
        if (videoPlayer == null) {
            return;
        }

        mIsPlay = false;
        videoPlayer.onVideoPause();
    }

    /**
     * Releases the player and drops the reference, so afterwards start() only shows the overlay
     * until init binds a player again.
     */
    public void stop() {
        if (videoPlayer == null) {
            return;
        }

        mIsPlay = false;
        videoPlayer.onVideoPause();
        videoPlayer.release();
        videoPlayer = null;
    }

    /**
     * True whenever a player is bound, paused or not; stop() and init with a null player make it
     * false.
     */
    public boolean isPlaying() {
        return videoPlayer != null;
    }

    // 检查是有有悬浮窗权限
    protected boolean checkOverlayPermission() {
        // Returns true below API 23 or when the permission is held. Otherwise it shows a toast
        // and, if some activity handles the overlay-permission settings intent for this package,
        // opens it and returns false; when none does, it returns true so callers go on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                Toast.makeText(mContext, "需要悬浮窗权限", Toast.LENGTH_LONG).show();
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mActivity.getPackageName()));

                List<ResolveInfo> list = mContext.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                if (list == null || list.isEmpty()) {
                    return true;
                } else {
                    mActivity.startActivity(i);
                    return false;
                }
            }
        } else {
            return true;
        }

        return true;
    }

    /**
     * Records the speed for start() to reapply; the return value only reports whether the device
     * is at API 23 or above.
     */
    public boolean setPlaySpeed(float speed) {
        mPlaySpeed = speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }

        return false;
    }


    public void delFile() {
        FileUtils.deleteFile(new File(DownloadUtils.KEY_LUYIN_PATH));
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams params;
    /**
     * Non-null from the moment the bar is built until the close button removes it, so startWindow
     * uses it to choose between refreshing and building.
     */
    private View mWindowView;

    /**
     * Builds the bottom overlay bar once and afterwards only reruns the window binder on it.
     * Building needs API 23+ and the overlay permission; without them nothing is shown.
     */
    public void startWindow() {
        if (mWindowView != null) {
            if (mOnWindowViewListener != null) {
                mOnWindowViewListener.onWindowViewListener((ZhyViewHolder) mWindowView.getTag());
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(MyApp.getInstance())) {

                mWindowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
                // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY, so older releases
                // fall back to TYPE_SYSTEM_ALERT.
                params = new WindowManager.LayoutParams();
                //设置window type
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // The bar never takes focus, so key and input-method input keep going to the app
                // below.
                params.flags =
                        //浮动窗口不可聚焦
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                params.format = PixelFormat.TRANSLUCENT;

                mWindowView = LayoutInflater.from(mContext).inflate(R.layout.float_window, null);
                ZhyViewHolder holder = new ZhyViewHolder(mWindowView);
                mWindowView.setTag(holder);
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y is an offset up from the bottom edge: the full-width bar
                // sits 105 dp above it.
                params.y = ConvertUtils.dp2px(105);
                params.gravity = Gravity.BOTTOM;
                holder.getView(R.id.m_click).setOnClickListener(v -> {
                    Log.e("haha", "当前activity：" + mActivity);
                    // Starts DetailsActivity from mActivity, so setActivity must have supplied an
                    // Activity that is still usable.
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    mActivity.startActivity(intent);
                });
                holder.getView(R.id.m_close).setOnClickListener(v -> {
                    // Removing the view and nulling the field lets the next startWindow build a
                    // fresh bar; the player is released as well.
                    mWindowManager.removeView(mWindowView);
                    mWindowView = null;
                    stop();
                });

                holder.getView(R.id.m_down).setOnClickListener(v -> {
                    // Sends a download request for the current item's id and the stored user,
                    // showing the returned message on either success callback.
                    new MineImpl2()
                            .userDownload(SPUtils.getUid(), "2", "101", "" + mDataList.get(mPosition).id)
                            .setOnCallBack(new OnCallBack() {
                                @Override
                                public void _onSuccess(String code, String msg) {
                                    ToastUtils.showShort(msg);
                                }

                                @Override
                                public void _onSuccessOther(String code, String msg) {
                                    super._onSuccessOther(code, msg);
                                    ToastUtils.showShort(msg);
                                }
                            });

                });
                holder.getView(R.id.m_open).setOnClickListener(v -> {
                    startAndPause((ImageView) holder.getView(R.id.m_open), R.mipmap.home_audio_play, R.mipmap.home_audio_pause);
                });

                // Binds title, cover and speed label before the view is added.
                if (mOnWindowViewListener != null) {
                    mOnWindowViewListener.onWindowViewListener((ZhyViewHolder) mWindowView.getTag());
                }

                mWindowManager.addView(mWindowView, params);
            }
        }
    }


    public void setOnWindowViewListener(OnWindowViewListener onWindowViewListener) {
        mOnWindowViewListener = onWindowViewListener;
    }

    public interface OnListener {

        void init();

        void onLoadFinish(int duration);

        void onStopProgress(int progress);

        void onStartProgress(int duration);

        void onPlayerFinish();

        void onProgress(int position);
    }

    /**
     * Makes the overlay visible again unless the activity set by setActivity is a DetailsActivity,
     * e.g. one whose local class name is ui.activity.DetailsActivity.
     */
    public void showWindow() {
        if (mWindowView == null) return;
        if (mActivity != null) {
            if (getAppPackageName(mActivity).contains("DetailsActivity")) {
                return;
            }
        }
        mWindowView.setVisibility(View.VISIBLE);
    }

    public void hideWindow() {
        if (mWindowView == null) return;
        mWindowView.setVisibility(View.GONE);
    }

    public View getWindowView() {
        return mWindowView;
    }

    /**
     * Returns the last dot-separated part of the activity's local class name; e.g.
     * ui.activity.DetailsActivity gives DetailsActivity.
     */
    public String getAppPackageName(Activity activity) {
        List<String> list = Arrays.asList(activity.getLocalClassName().split("\\."));
        return list.get(list.size() - 1);
    }

    /**
     * Returns the live list, so changes made by callers affect the play order.
     */
    public List<Mp3Bean> getmDataList() {
        return mDataList;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public interface OnWindowViewListener {
        void onWindowViewListener(ZhyViewHolder mView);
    }

    private OnItemChangeListener mOnItemChangeListener;

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        mOnItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {
        void onItemFinishListener();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Drops the time views and seek bar so the shared instance stops updating views of a closed
     * screen; the player and overlay stay as they are.
     */
    public void onDestroy(Activity ac) {
        mSeek = null;
        mTotalView = null;
        mTimeView = null;
    }
}
