/*
 * Plays a playlist of audio items through one shared MediaPlayer and shows an overlay window with
 * playback controls. The playlist is loaded with init(List). start(int) then records the index,
 * creates and prepares a fresh player for that item's URL with init(String), and calls start().
 * start() opens or refreshes the overlay, starts the player, reapplies the chosen speed and starts
 * a Handler loop that moves the seek bar once per second. The player, mIsPlay, mPosition,
 * mDataList and the overlay view are shared by every path. setActivity must run before the overlay
 * permission check or a tap on the overlay opens a screen, and setSeek and setTime read the
 * player's duration, so they are called after a source is prepared.
 */
package com.example.yuduo.utils.zhy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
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
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.activity.DetailsActivity;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through getInstans; the private constructor wires the default listeners that drive
 * playlist advance and the overlay contents.
 */
public class Mp3Utils {

    /**
     * Replaced in the constructor by the map DownloadUtils returns for KEY_MP3_PATH.
     */
    private Map<String, String> mFileMap = new HashMap<>();
    /**
     * Null until init or initFile runs, and set back to null by stop(); a new source always gets a
     * new instance.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Playback intent as this class tracks it. Only start() sets it true, while pause(), stop()
     * and player creation clear it; startAndPause toggles on it and seek release resumes on it.
     */
    private boolean mIsPlay = false;
    private Context mContext;
    /**
     * Last requested speed, kept even when it could not be applied, so start() can reapply it.
     */
    private float mPlaySpeed = 1;
    private SeekBar mSeek;
    private TextView mTimeView, mTotalView;
    private OnListener mOnListener;
    private OnWindowViewListener mOnWindowViewListener;
    private View mWindowView;//悬浮窗view
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams params;
    static Mp3Utils mMp3Utils;
    private LoadView mLoadView;
    private Activity mActivity;


    public int getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(int member_is_free) {
        this.member_is_free = member_is_free;
    }

    private int member_is_free;


    /**
     * The first caller's context is reduced to the application context; later calls ignore their
     * argument and return the same instance.
     */
    public static Mp3Utils getInstans(Context context) {
        if (mMp3Utils == null) {
            mMp3Utils = new Mp3Utils(context);
        }
        return mMp3Utils;
    }

    public void setLoadView(LoadView loadView) {
        mLoadView = loadView;
    }

    /**
     * Logs the last dot-separated segment of the activity's local class name.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        Log.e("haha", "setactivity：" + getAppPackageName(mActivity));

    }


    private int isFree;

    public int isFree() {
        return isFree;
    }

    public void setFree(int isFree) {
        this.isFree = isFree;

    }

    private boolean isPurchase;

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    private boolean mVipFree;

    public void setVipFree(boolean vipFree) {
        mVipFree = vipFree;
    }

    public boolean ismVipFree() {
        return mVipFree;
    }

    /**
     * Keeps the application context rather than the caller's, reads the downloaded-file map, then
     * installs the default listeners.
     */
    private Mp3Utils(Context context) {
        mContext = context.getApplicationContext();
        DownloadUtils downloadUtils = new DownloadUtils();
        mFileMap = downloadUtils.getFiles(DownloadUtils.KEY_MP3_PATH);
        initListener();
    }

    /**
     * setOnListener replaces the default listener as a whole, which also removes the playlist
     * advance done in onPlayerFinish.
     */
    private void initListener() {

        setOnListener(new OnListener() {
            @Override
            public void init() {
                // Runs before each new source is prepared: shows the loading view and resets the
                // elapsed text to 00:00.
                if (mLoadView != null) {
                    mLoadView.showLoadingView();
                }
                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(0));
                }
            }

            // The total comes from the player's duration in milliseconds divided by 1000; 245000
            // ms gives 245 s, shown as "04:05".
            @Override
            public void onLoadFinish(int time) {
                if (mLoadView != null) {
                    mLoadView.showContentView();
                }
                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(0));
                }
                if (mTotalView != null) {
                    mTotalView.setText(formatTimeS(mMediaPlayer.getDuration() / 1000));
                }
            }

            @Override
            public void onPlayerFinish() {
                // Moves to the next index and wraps from the last item back to 0. With three
                // items, index 2 becomes 0 and index 1 becomes 2. The next item plays; after the
                // last one (wrapped to 0) playback ends with "播放完成".
                mPosition = mDataList.size() - 1 == mPosition ? 0 : (mPosition + 1);
                if (mPosition != 0) {
                    start(mPosition);
                    if (mOnItemChangeListener != null) {
                        mOnItemChangeListener.onItemFinishListener();
                    }
                } else {
                    // End of the list: startWindow on an existing overlay only reruns the window
                    // listener, and the overlay button is switched to the play image.
                    VcTost.newInstance(mContext).toast("播放完成");
                    mMp3Utils.startWindow();
                    if (mWindowView != null) {
                        ((ImageView) mWindowView.findViewById(R.id.m_open)).setImageResource(R.mipmap.home_audio_play);
                    }
                }
            }

            @Override
            public void onProgress(int pro) {
                if (mTimeView != null) {
                    mTimeView.setText(formatTimeS(pro));
                }
            }

            @Override
            public void onStartProgress(int pro) {

            }

            @Override
            public void onStopProgress(int pro) {

            }
        });

        // Runs each time startWindow is called, so the title and thumbnail follow the current
        // mPosition, which must index mDataList.
        setOnWindowViewListener(holder -> {


            Log.d("@@@@", "setOnWindowViewLister");
            holder.setText(R.id.m_title, mDataList.get(mPosition).title);
            Glide.with(mContext).load(mDataList.get(mPosition).thumb).into((ImageView) holder.getView(R.id.m_icon));

            TextView hzView = (TextView) holder.getView(R.id.m_hz);
            // The speed label opens a dialog on mActivity. Each option sets the label, passes the
            // speed to setPlaySpeed and closes the dialog.
            hzView.setOnClickListener(v -> {
                new BaseDialogUtils(mActivity, R.layout.dialog_hz) {
                    @Override
                    protected boolean convert(Holder holder) {
                        holder.getView(R.id.m_click).setOnClickListener(v -> {

                        });
                        holder.getView(R.id.m_hz0_5).setOnClickListener(v -> {
                            hzView.setText("x0.5");
                            mMp3Utils.setPlaySpeed(0.5F);
                            dismiss();
                        });
                        holder.getView(R.id.m_hz1_0).setOnClickListener(v -> {
                            hzView.setText("x1");
                            mMp3Utils.setPlaySpeed(1);
                            dismiss();

                        });
                        holder.getView(R.id.m_hz1_5).setOnClickListener(v -> {
                            hzView.setText("x1.5");
                            mMp3Utils.setPlaySpeed(1.5F);
                            dismiss();

                        });
                        holder.getView(R.id.m_hz2_0).setOnClickListener(v -> {
                            hzView.setText("x2");
                            mMp3Utils.setPlaySpeed(2);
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
     * The playlist. init(List) refills this same list in place, so a list taken from getmDataList
     * sees later changes.
     */
    private List<Mp3Bean> mDataList = new ArrayList<>();
    /**
     * -1 until start(int) or setPosition assigns it; the overlay, the download button and the
     * completion handler all index mDataList with it.
     */
    private int mPosition = -1;

    /**
     * Only copies the entries; mPosition and the current player are left as they are.
     */
    public void init(List<Mp3Bean> audio_list) {
        mDataList.clear();
        mDataList.addAll(audio_list);
    }

    /**
     * The bar works in whole seconds, so its maximum is the duration in milliseconds divided by
     * 1000.
     */
    public void setSeek(SeekBar m_seek) {
        mSeek = m_seek;
        if (mSeek != null) {
            mSeek.setMax(mMediaPlayer.getDuration() / 1000);
            seekListener();
        }

    }

    /**
     * The total text is set right away from the current player's duration.
     */
    public void setTime(TextView m_time, TextView m_total) {
        mTimeView = m_time;
        mTotalView = m_total;
        if (mTotalView != null) {
            mTotalView.setText(formatTimeS(mMediaPlayer.getDuration() / 1000));
        }

    }


    /**
     * Only sets the play flag: this instance has no context and no listeners, and it is separate
     * from the shared one.
     */
    public Mp3Utils(boolean isPlay) {
        mIsPlay = isPlay;

    }

    /**
     * 网络地址播放
     *
     * @param url
     */
    public void init(String url) {
        // Notifies the listener, releases any old player through stop(), builds a new one,
        // prepares it synchronously, then attaches listeners and the seek handler.
        if (mOnListener != null) {
            mOnListener.init();
        }
        if (mMediaPlayer == null) {
            mIsPlay = false;
            mMediaPlayer = new MediaPlayer();

        } else {
            // A released MediaPlayer cannot be reused, so a new instance is created after stop().
            stop();
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.setDataSource(url);
            // prepare() blocks the calling thread until the source is ready. On IOException the
            // error is printed and the loading view is cleared; the player stays unprepared.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            if (mLoadView != null) {
                mLoadView.showContentView();
            }
        }
        // Sets the bar maximum in seconds and passes the duration in milliseconds to onLoadFinish.
        mMediaPlayer.setOnPreparedListener(player -> {
            if (mSeek != null) {
                mSeek.setMax(mMediaPlayer.getDuration() / 1000);
            }
            if (mOnListener != null) {
                mOnListener.onLoadFinish(mMediaPlayer.getDuration());
            }
        });
        // onPlayerFinish runs first and may already start the next item, and then the bar is reset
        // to 0.
        mMediaPlayer.setOnCompletionListener(player -> {
            if (mOnListener != null) {
                mOnListener.onPlayerFinish();
            }
            if (mSeek != null) {
                mSeek.setProgress(0);
            }

        });
        seekListener();
    }

    /**
     * Bar progress is in seconds. Each event is passed on to mOnListener, and a release seeks the
     * player to that second.
     */
    private void seekListener() {
        if (mSeek != null) {
            mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mOnListener != null) {
                        mOnListener.onProgress(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (mOnListener != null) {
                        mOnListener.onStartProgress(seekBar.getProgress());
                    }
                    // Pauses while the user drags so playback does not fight the thumb.
                    // onStopTrackingTouch resumes playback if it was playing.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mOnListener != null) {
                        mOnListener.onStopProgress(seekBar.getProgress());
                    }
                    // Seconds to milliseconds: progress 90 seeks to 90000 ms.
                    mMediaPlayer.seekTo(seekBar.getProgress() * 1000);
                    // The drag paused the player directly and left mIsPlay as it was, so the flag
                    // still shows whether playback should resume. The Handler is restarted because
                    // its loop stops once the player is not playing.
                    if (mIsPlay) {
                        mMediaPlayer.start();
                        mHandler.sendEmptyMessageDelayed(0,0);
                    }
                }
            });
        }
    }

    /**
     * 下载文件播放
     *
     * @param fileName 文件地址
     * @param dirPath  文件固定目录
     */
    public void initFile(String fileName, String dirPath) {
        // Same steps as init(String), but for a local file. On a prepare failure the loading view
        // is not switched back.
        if (mOnListener != null) {
            mOnListener.init();
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mIsPlay = false;
        } else {
            stop();
            mMediaPlayer = new MediaPlayer();
        }
        try {
            Log.e("haha", "type + url::" + dirPath + fileName);
            // The data source path is dirPath followed directly by fileName.
            mMediaPlayer.setDataSource(dirPath + fileName);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnPreparedListener(player -> {
            if (mSeek != null) {
                mSeek.setMax(mMediaPlayer.getDuration() / 1000);
            }
            if (mOnListener != null) {
                mOnListener.onLoadFinish(mMediaPlayer.getDuration());
            }
        });
        mMediaPlayer.setOnCompletionListener(player -> {
            if (mOnListener != null) {
                mOnListener.onPlayerFinish();
            }
            if (mSeek != null) {
                mSeek.setProgress(0);
            }
        });
        seekListener();
    }

    /**
     * Turns seconds into mm:ss, or hh:mm:ss from one hour up. 3725 gives "01:02:05", 65 gives
     * "01:05" and 36000 gives "10:00:00".
     */
    public static String formatTimeS(long duration) {
        StringBuffer sb = new StringBuffer();
        if (duration >= 3600) {
            long hour = duration / 3600;
            sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");
            changeSeconds(duration, (int) (duration % 3600 / 60), sb);
        } else {
            changeSeconds(duration, (int) (duration % 3600 / 60), sb);
        }
        return sb.toString();
    }

    /**
     * Adds zero-padded minutes and seconds. The seconds are the remainder of the input within its
     * hour and minute, so 125 gives "05".
     */
    private static void changeSeconds(long duration, int minutes, StringBuffer sb) {
        sb.append(minutes < 10 ? "0" + minutes + ":" : "" + minutes + ":");
        long seconds = (int) (duration % 3600 % 60);
        sb.append(seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * The icon is set after the toggle from the resulting flag. If start() returns early on the
     * permission check, mIsPlay stays false and the play image is shown.
     */
    public void startAndPause(ImageView close, int play, int pause) {
        if (mMediaPlayer == null) {
            return;
        }

        if (mIsPlay) {
            pause();
        } else {

            start();
        }
        close.setImageResource(mIsPlay ? pause : play);
        Log.e("haha", "mIsPlay::" + mIsPlay);
    }

    /**
     * mPosition is set before the source is loaded so the overlay shows the new item.
     */
    public void start(int position) {
        if (!checkOverlayPermission()) {
            return;
        }
        if (mDataList.size() == 0) {
            return;
        }
        mPosition = position;
        init(mDataList.get(position).audio_url);
        start();
    }

    /**
     * The overlay is opened or refreshed before the null check, so it appears even when no player
     * exists. Creating it the first time reads mDataList at mPosition.
     */
    public void start() {
        if (!checkOverlayPermission()) {
            return;
        }
        startWindow();
        if (mMediaPlayer == null) {
            return;
        }
        mIsPlay = true;
        mMediaPlayer.start();
        // mIsPlay is already true here, so setPlaySpeed passes its guard and applies the stored
        // speed.
        setPlaySpeed(mPlaySpeed);
        // Starts the once-per-second seek bar loop right away.
        mHandler.sendEmptyMessageDelayed(0,0);

    }

    /**
     * Returns false only on API 23+ without overlay permission when a settings screen resolves and
     * is opened. Otherwise it returns true, and startWindow then does not create the overlay.
     */
    protected boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {//6.0之后的权限适配
                Toast.makeText(mContext, "需要悬浮窗权限", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mActivity.getPackageName()));
                //只有存在可打开的设置页时才跳转并拦截播放
                List<ResolveInfo> resolveInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                    mActivity.startActivity(intent);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps the player and its position, so start() resumes from the same point.
     */
    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        mIsPlay = false;
        mMediaPlayer.pause();
    }

    /**
     * After this, start() only opens the overlay and returns until a new source is set.
     */
    public void stop() {
        if (mMediaPlayer == null) {
            return;
        }
        mIsPlay = false;
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    /**
     * Reads the player's state, not mIsPlay; the two differ while the seek bar is being dragged.
     */
    public boolean isPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    /**
     * 设置播放音频倍速。需要api 23以上
     *
     * @param speed 音频播放倍速
     */
    public boolean setPlaySpeed(float speed) {
        // Stored first so the value survives the early returns. The method returns true only when
        // the player accepted it, and below API 23 it never applies it.
        this.mPlaySpeed = speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!mIsPlay) {
                // Applied by the next start(), since a non-zero speed would start playback.
                return false;
            }
            try {
                PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(this.mPlaySpeed);
                mMediaPlayer.setPlaybackParams(playbackParams);
                return true;
            } catch (Exception e) {
                Log.e("Exception", "setPlaySpeed: ", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Deletes the path in DownloadUtils.KEY_LUYIN_PATH, not the MP3 directory.
     */
    public void delFile() {
        File file = new File(DownloadUtils.KEY_LUYIN_PATH);
        FileUtils.deleteFile(file);
    }

    /**
     * 启动悬浮窗
     */
    public void startWindow() {
        // An existing overlay is only refreshed through the listener, so its click handlers are
        // bound once per created view.
        if (mWindowView != null) {
            if (mOnWindowViewListener != null) {
                mOnWindowViewListener.onWindowViewListener((ZhyViewHolder) mWindowView.getTag());
            }
            return;
        }
        // The overlay is created only on API 23+ with overlay permission; otherwise mWindowView
        // stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(MyApp.getInstance())) {//6.0之后的权限适配
            return;
        }

        mWindowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);

        params = new WindowManager.LayoutParams();
        // The overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from API 26,
        // TYPE_SYSTEM_ALERT below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so touches outside it and key input go to the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y lifts the strip 105 dp above the screen's bottom edge.
        params.y = ConvertUtils.dp2px(105);
        params.gravity = Gravity.BOTTOM;
        mWindowView = LayoutInflater.from(mContext).inflate(R.layout.float_window, null);
        ZhyViewHolder holder = new ZhyViewHolder(mWindowView);
        // The holder is stored as the view's tag so later refreshes reuse the same lookups.
        mWindowView.setTag(holder);

        holder.getView(R.id.m_click).setOnClickListener(v -> {
            Log.e("haha", "当前activity：" + mActivity);
            Intent intent = new Intent(mContext, DetailsActivity.class);
            mActivity.startActivity(intent);
        });
        // Clearing the reference makes the next startWindow build a new overlay; the player is
        // then released.
        holder.getView(R.id.m_close).setOnClickListener(v -> {
            mWindowManager.removeView(mWindowView);
            mWindowView = null;
            stop();
        });
        // Maps the current item's type 0 to 3 to the code sent with the download request; any
        // other value keeps "101". The code is fixed when the overlay is built, but the id is read
        // from mPosition on each tap.
        String type = "101";
        switch (mDataList.get(mPosition).type) {
            case 0:
                type = "101";
                break;
            case 1:
                type = "102";
                break;
            case 2:
                type = "1";
                break;
            case 3:
                type = "2";
                break;
        }
        String finalType = type;
        holder.getView(R.id.m_down).setOnClickListener(v -> {
            new MineImpl2().userDownload(SPUtils.getUid(), "2", finalType, mDataList.get(mPosition).id + "").setOnCallBack(new OnCallBack() {
                @Override
                public void _onSuccess(String message, String json) {
                    ToastUtils.showShort(json);
                }

                @Override
                public void _onSuccessOther(String message, String json) {
                    super._onSuccessOther(message, json);
                    ToastUtils.showShort(json);
                }
            });
        });
        holder.getView(R.id.m_open).setOnClickListener(v -> {
            startAndPause((ImageView) holder.getView(R.id.m_open), R.mipmap.home_audio_play, R.mipmap.home_audio_pause);
        });

        // The overlay is filled before it is added, so it first appears with the current item.
        if (mOnWindowViewListener != null) {
            mOnWindowViewListener.onWindowViewListener((ZhyViewHolder) mWindowView.getTag());
        }
        mWindowManager.addView(mWindowView, params);
    }

    public void setOnWindowViewListener(OnWindowViewListener viewListener) {
        mOnWindowViewListener = viewListener;
    }

    /**
     * 显示悬浮窗
     */
    public void showWindow() {
        // The overlay stays as it is while the current activity's short name contains
        // "DetailsActivity".
        if (mWindowView == null) {
            return;
        }
        if (mActivity != null) {
            if (getAppPackageName(mActivity).contains("DetailsActivity")) {
                return;
            }
        }
        mWindowView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideWindow() {
        if (mWindowView == null) {
            return;
        }
        mWindowView.setVisibility(View.GONE);
    }

    public View getWindowView() {
        return mWindowView;
    }

    /**
     * Removes the overlay if present, then clears it and releases the player in the same order as
     * the close button.
     */
    public void close() {
        if (mWindowView != null) {
            mWindowManager.removeView(mWindowView);
        }
        mWindowView = null;
        stop();
    }

    //当前activity
    public String getAppPackageName(Activity activity) {
        // Returns the part after the last dot of the local class name;
        // "ui.activity.DetailsActivity" gives "DetailsActivity".
        String localClassName = activity.getLocalClassName();
        List<String> strings = Arrays.asList(localClassName.split("\\."));
        return strings.get(strings.size() - 1);
    }

    public interface OnWindowViewListener {
        void onWindowViewListener(ZhyViewHolder holder);
    }

    public List<Mp3Bean> getmDataList() {
        return mDataList;
    }

    /**
     * Changes only the index; nothing is reloaded or restarted.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    private OnItemChangeListener mOnItemChangeListener;

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        mOnItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {
        void onItemFinishListener();
    }

    /**
     * Drops the page views; the callbacks check them for null, so playback and the tick loop go on
     * without updating any UI.
     */
    public void onDestroy(Activity activity) {
        //释放对页面控件的引用
        mSeek = null;
        mTimeView = null;
        mTotalView = null;

    }


    /**
     * Bound to the looper of the thread that creates the instance. Each message moves the bar to
     * the current second and schedules the next one 1000 ms later, and the chain ends once the
     * player stops playing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                if (mSeek != null) {
                    mSeek.setProgress(mMediaPlayer.getCurrentPosition() / 1000);
                }
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Progress values are seconds from the seek bar, while onLoadFinish receives the duration in
     * milliseconds.
     */
    public interface OnListener {
        void init();

        void onLoadFinish(int time);

        void onPlayerFinish();

        void onProgress(int progress);

        void onStartProgress(int progress);

        void onStopProgress(int progress);
    }


}
