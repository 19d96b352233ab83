/*
 * Runs the app's main tabbed screen: five fragments share one container, and switching tabs shows
 * one fragment, hides the rest and disables the label of the shown tab. After doBusiness registers
 * with EventBus, playback events from elsewhere build or update a floating mini-player overlay
 * through WindowManager. The overlay's buttons, and the in-layout audio bar, post start/pause and
 * stop events back onto the bus. Course fields saved on each audio_prepared event are read later
 * by the click handlers that open MediaAct or request a download. Back needs two presses within 2
 * seconds; the second one stops audio, removes the overlay and finishes.
 */
package com.example.yuduo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.bus.PlayAudioEvent;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.model.bean.UpdateVerBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.fragment.MainBookFrag;
import com.example.yuduo.ui.fragment.MainFindFrag2;
import com.example.yuduo.ui.fragment.MainHomeFrag2;
import com.example.yuduo.ui.fragment.MainMineFrag2;
import com.example.yuduo.ui.fragment.MainVipFrag2;
import com.example.yuduo.ui.update_app.UpdateVerController;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.gcssloop.widget.RCImageView;
import com.vondear.rxtool.RxPermissionsTool;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.OnClick;

public class MainAct extends BaseActivity {

    /**
     * Tab labels in the same order as mFragments (0 home, 1 find, 2 vip, 3 book, 4 mine); the
     * single disabled label marks the current tab.
     */
    private TextView[] textViews;
    TextView tvAudioTitle, tvAudioDes, tvHome, tvFind, tvVip, tvBook, tvMine;
    RCImageView imgAudioCover;
    ImageView imgAudioPlay;
    ProgressBar audioProgress;
    /**
     * In-layout audio bar, hidden when the user closes it or an audio_completion event arrives.
     */
    CardView audioLayout;
    RelativeLayout rl;
    /**
     * Index of the shown fragment; starts at the int default 0 and changes only in
     * showCurrentFragment.
     */
    private int curIndex;
    private Fragment[] mFragments = new Fragment[5];
    /**
     * Static, so it is shared across instances; set by the first back press and cleared by a timer
     * 2000 ms later.
     */
    private static Boolean isExit = false;
    /**
     * Stays null until a popup method fetches the window service, which is why every removal
     * checks it first.
     */
    private WindowManager mWindowManager;
    /**
     * Current overlay view; each audio_prepared event inflates a new one, and removeOverlay uses
     * getParent() to tell whether it is attached.
     */
    private View viewPopu;
    private ProgressBar audio_progress_viewPopu;
    private ImageView img_audio_play_viewPopu;
    private TextView tv_audio_des_viewPopu;
    private TextView tv_audio_title_viewPopu;
    private RCImageView img_audio_cover_viewPopu;
    /**
     * Launch extra; the value 1 opens the VIP tab (index 2) instead of home.
     */
    private int intoType;
    /**
     * One reused event instance for every start/pause request, created on first use.
     */
    private PlayAudioEvent playAudioEvent;
    /**
     * Written by popuWindow and read by the in-layout download button, so that button sends
     * whatever the last full-width popup set.
     */
    private String download_type;
    private String mediaType;
    private String brief;
    private String course_id;
    /**
     * Last playback position from service_set_progress, passed to MediaAct so it can pick up at
     * that point.
     */
    private int position;
    private String course_hour_id;
    private String pathUrl;
    private Mp3Utils mMp3Utils;
    private UpdateVerController updateVerCon;
    private String audio_picture;
    /**
     * Reused stop event, created lazily by whichever close or exit path runs first.
     */
    private PlayAudioEvent stopAudioEvent;

    @Override
    public int bindLayout() {
        return R.layout.act_main;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mMp3Utils = Mp3Utils.getInstans(mContext);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        // Defaults to 0 when the extra is absent, which selects the home path below.
        intoType = getIntent().getIntExtra("intoType", 0);
        // Built before any call to showCurrentFragment, which indexes this array and mFragments
        // with the same index.
        textViews = new TextView[]{tvHome, tvFind, tvVip, tvBook, tvMine};
        // All five fragments receive the same empty Bundle instance.
        Bundle bundle = new Bundle();
        mFragments[0] = MainHomeFrag2.newInstance(bundle);
        mFragments[1] = MainFindFrag2.newInstance(bundle);
        mFragments[2] = MainVipFrag2.newInstance(bundle);
        mFragments[3] = MainBookFrag.newInstance(bundle);
        mFragments[4] = MainMineFrag2.newInstance(bundle);

        //添加界面
        if (intoType == 1) {
            // Adds all fragments and shows index 2. showCurrentFragment(2) then moves curIndex
            // from 0 to 2: it re-enables label 0 and disables label 2, so the next line repeats
            // that last step.
            FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.frameLayout, 2);
            showCurrentFragment(2);
            textViews[2].setEnabled(false);
        } else {
            // curIndex is still 0 here, so showCurrentFragment makes no label change and the home
            // label has to be disabled on the next line.
            FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.frameLayout, curIndex);
            showCurrentFragment(curIndex);
            textViews[0].setEnabled(false);
        }

    }

    /**
     * Shows the fragment at curIndex and hides the others, then swaps which label is disabled only
     * if the index changed. Example: going from 0 to 3 enables label 0, disables label 3 and
     * stores 3. Indexes outside 0–4 overflow both arrays.
     */
    private void showCurrentFragment(int curIndex) {
        FragmentUtils.showHide(curIndex, mFragments);
        if (this.curIndex != curIndex) {
            textViews[this.curIndex].setEnabled(true);
            textViews[curIndex].setEnabled(false);
            this.curIndex = curIndex;
        }
    }

    @Override
    public void doBusiness() {
        // Must run before any playback event is expected; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        // Requests storage, camera, microphone, phone-state and mount permissions in one batch.
        RxPermissionsTool.with(this).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).addPermission(Manifest.permission.CAMERA).addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.READ_PHONE_STATE).addPermission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).initPermission();
        // When the caller passes the logout text under "quit_login", the screen opens on the mine
        // tab (index 4).
        String isQuitLogin = getIntent().getStringExtra("quit_login");
        if (!TextUtils.isEmpty(isQuitLogin)) {
            if (isQuitLogin.equals("退出登录")) {
                showCurrentFragment(4);
            }
        }
    }


    @OnClick({R.id.tv_home, R.id.tv_find, R.id.tv_vip, R.id.tv_book, R.id.img_audio_close, R.id.img_audio_play, R.id.img_audio_download, R.id.tv_mine, R.id.audio_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_home:
                showCurrentFragment(0);
                // From Android M on, a floating overlay needs the draw-over-apps permission.
                // Without it, the home tap shows a toast and opens the system settings page for
                // this package. The popup methods only add their overlay once that permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.tv_find:
                showCurrentFragment(1);
                break;
            case R.id.tv_vip:
                showCurrentFragment(2);
                break;
            case R.id.tv_book:
                showCurrentFragment(3);
                break;
            case R.id.tv_mine:
                showCurrentFragment(4);
                break;
            // Posts the stop code for the player and hides the in-layout bar; the floating overlay
            // is left as it is.
            case R.id.img_audio_close:
                if (stopAudioEvent == null) {
                    stopAudioEvent = new PlayAudioEvent();
                }
                stopAudioEvent.setCode(IntConstants.service_audio_stop);
                EventBus.getDefault().post(stopAudioEvent);
                audioLayout.setVisibility(View.GONE);
                break;
            // Sends mediaType, download_type and course_id from the latest popup and
            // audio_prepared event; these are null if no audio has been prepared yet.
            case R.id.img_audio_download:
                MineImpl2 impl = new MineImpl2();
                String uid = SPUtils.getUid();
                // Both success paths show the server message as a toast.
                impl.userDownload(uid, mediaType, download_type, course_id).setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String ret, String msg) {
                        super._onSuccessOther(ret, msg);
                        ToastUtils.showShort(msg);
                    }
                });
                break;
            // Passes the bar's own play image so the receiver can switch its icon; viewCode 1 goes
            // with every start/pause post in this class.
            case R.id.img_audio_play:
                if (playAudioEvent == null) {
                    playAudioEvent = new PlayAudioEvent();
                }
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(imgAudioPlay);
                playAudioEvent.setViewCode(1);
                EventBus.getDefault().post(playAudioEvent);
                break;
            // Opens the full player with the fields saved on the last audio_prepared event, plus
            // position from the latest progress event.
            case R.id.audio_layout:
                startActivity(new Intent(mContext, MediaAct.class)
                        .putExtra("tabIndex", "0")
                        .putExtra("brief", brief)
                        .putExtra("course_id", course_id + "")
                        .putExtra("course_hour_id", course_hour_id)
                        .putExtra("position", position)
                        .putExtra("pathUrl", pathUrl)
                        .putExtra("audio_picture", audio_picture));
                break;
            default:
                break;
        }
    }

    @Override
    public void back(View view) {

    }

    //更新版本
    private void getNewVer() {
        HomeImpl impl = new HomeImpl();
        impl.updateVer().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                final UpdateVerBean updateVerBean = FastJsonUtils.getResult(json, UpdateVerBean.class);
                if (updateVerBean != null && updateVerBean.getV_upgrade() == 1) {
                    if (!TextUtils.isEmpty(updateVerBean.getV_number())) {
                        if (Integer.valueOf(updateVerBean.getV_number()) > AppUtils.getAppVersionCode()) {
                            // The Handler binds to the looper of the thread running this callback,
                            // and the delay is 3000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateVerCon == null) {
                                        updateVerCon = new UpdateVerController(MainAct.this);
                                    }
                                    updateVerCon.updateVer();
                                }
                            }, 3000);

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(updateVerBean.getV_number())) {
                        if (Integer.valueOf(updateVerBean.getV_number()) > AppUtils.getAppVersionCode()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (updateVerCon == null) {
                                        updateVerCon = new UpdateVerController(MainAct.this);
                                    }
                                    updateVerCon.updateVer();
                                }
                            }, 3000);
                        }
                    }
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Other keys return false without reaching super, so they
        // are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
            return true;
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets isExit, shows a toast and starts a Timer that clears the flag after
        // 2000 ms on a timer thread. A second press while the flag is set stops audio, removes the
        // overlay if the window service was ever fetched, writes an empty value through
        // setLogoVisi and finishes. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5
        // s only show the toast again.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showShort("再按一次退出应用");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000);

        } else {
            if (stopAudioEvent == null){
                stopAudioEvent = new PlayAudioEvent();
            }
            stopAudioEvent.setCode(IntConstants.service_audio_stop);
            EventBus.getDefault().post(stopAudioEvent);
            if (mWindowManager != null) {
                removeOverlay(viewPopu);
            }
            SPUtils.setLogoVisi("");
            finish();
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(PlayAudioEvent anEvent) {

        switch (anEvent.getCode()) {
            // Keeps the position for MediaAct and moves the overlay's progress bar if an overlay
            // has been built.
            case IntConstants.service_set_progress://音频播放时长
                position = anEvent.getCurPosition();
                if (audio_progress_viewPopu != null) {
                    audio_progress_viewPopu.setProgress(anEvent.getCurPosition());
                }
                break;
            // Resets the progress bar and detaches the overlay. viewPopu keeps its reference, so a
            // later removal finds no parent and skips.
            case IntConstants.audio_pause_for_video://释放资源
                if (viewPopu != null) {
                    audio_progress_viewPopu.setProgress(0);
                    if (mWindowManager != null) {
                        removeOverlay(viewPopu);
                    }
                }
                break;
            // Hides the in-layout bar and rewinds the overlay's progress bar.
            case IntConstants.audio_completion://隐藏播放器
                audioLayout.setVisibility(View.GONE);
                audio_progress_viewPopu.setProgress(0);
                break;
            case IntConstants.audio_prepared://初始化：展示播放器
                int audioCode = anEvent.getAudioCode();
                // Codes 1 and 5 build the full-width popup and codes 2–4 build the narrower one.
                // Any other code builds nothing, but the fields below are still saved.
                switch (audioCode) {
                    case 1:
                    case 5:
                        popuWindow(anEvent.getType(), anEvent.getAudio(), anEvent.getIs_collection(), anEvent.getTypeFragment(),
                                anEvent.getColumnDetailBean(), anEvent.getPageType(), anEvent.isPlay(), audioCode, anEvent.getCourse_hour_id());
                        break;
                    case 2:
                    case 3:
                    case 4:
                        popuTingKanWindow(anEvent.getType(),
                                anEvent.getAudio(),
                                anEvent.isPlay(),
                                anEvent.getPath(),
                                audioCode,
                                anEvent.getCourse_id(),
                                anEvent.isShowDownloadIcon(),
                                anEvent.getCourse_hour_id());
                        break;
                    default:
                        break;
                }

                // Fills duration, title, description and cover into whichever overlay views were
                // assigned last.
                if (audio_progress_viewPopu != null) {
                    audio_progress_viewPopu.setMax(anEvent.getDuration());
                    tv_audio_title_viewPopu.setText(anEvent.getAudioTitle());
                    tv_audio_des_viewPopu.setText(anEvent.getAudioDes());
                    GlideUtils.show(getApplicationContext(), img_audio_cover_viewPopu, anEvent.getAudioCover());
                }
                // Saved for the bar click, the overlay click and the download request, which all
                // read these fields after this event.
                brief = anEvent.getAudioDes();
                course_id = anEvent.getCourse_id();
                course_hour_id = anEvent.getCourse_hour_id();
                pathUrl = anEvent.getPath();
                audio_picture = anEvent.getAudioCover();

                break;
            default:

                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myImg(MyEvent myEvent) {
        // Only jump_home_tab changes the screen, by switching to the home tab.
        switch (myEvent.getCode()) {
            case IntConstants.img_update:
                myEvent.getSex();
                break;
            //跳转到首页
            case IntConstants.jump_home_tab:
                showCurrentFragment(0);
                textViews[0].setEnabled(false);
                break;
            default:
                break;
        }
    }


    /**
     * 初始化好音乐后弹出popu，第二次进入根据key值显示
     */
    private void popuWindow(String type,
                            String audio,
                            String Is_collection,
                            String typeFragment,
                            ColumnDetailBean columnDetailBean,
                            String pageType,
                            boolean isPlay,
                            int audioCode,
                            String course_hour_id) {
        // Detaches any previous overlay first, so at most one overlay is attached at a time; the
        // new view is inflated with the application context.
        removeOverlay(viewPopu);
        viewPopu = View.inflate(getApplicationContext(), R.layout.popu_window, null);
        // When audio is "1" and type is "1", the method returns with the old overlay already
        // detached and nothing added. Any other type keeps the new view visible.
        if (!TextUtils.isEmpty(audio) && audio.equals("1")) {
            if (type.equals("1")) {
                viewPopu.setVisibility(View.GONE);
                return;
            } else {
                viewPopu.setVisibility(View.VISIBLE);
            }
        }
        // The window service is fetched on every build, so mWindowManager becomes non-null once
        // any popup gets past the early return.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        img_audio_cover_viewPopu = viewPopu.findViewById(R.id.img_audio_cover);
        tv_audio_title_viewPopu = viewPopu.findViewById(R.id.tv_audio_title);
        tv_audio_des_viewPopu = viewPopu.findViewById(R.id.tv_audio_des);
        img_audio_play_viewPopu = viewPopu.findViewById(R.id.img_audio_play);
        ImageButton download = viewPopu.findViewById(R.id.img_audio_download);
        ImageView audio_close = viewPopu.findViewById(R.id.img_audio_close);
        audio_progress_viewPopu = viewPopu.findViewById(R.id.audio_progress);
        // Tapping the overlay opens MediaAct with the saved fields plus this call's collection
        // flag, type, bean and pageType. It then detaches the overlay, since the listener's view
        // is viewPopu itself.
        viewPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MediaAct.class)
                        .putExtra("tabIndex", "0")
                        .putExtra("brief", brief)
                        .putExtra("course_id", course_id + "")
                        .putExtra("course_hour_id", course_hour_id)
                        .putExtra("position", position)
                        .putExtra("pathUrl", pathUrl)
                        .putExtra("audio_picture", audio_picture)
                        .putExtra("is_collection", Is_collection)
                        .putExtra("type", typeFragment)
                        .putExtra("beans", columnDetailBean)
                        .putExtra("pageType", pageType));
                if (mWindowManager != null) {
                    removeOverlay(view);
                }

            }
        });
        // Shows the pause icon while audio is playing and the play icon otherwise.
        if (isPlay) {
            img_audio_play_viewPopu.setImageResource(R.mipmap.home_audio_pause);
        } else {
            img_audio_play_viewPopu.setImageResource(R.mipmap.home_audio_play);
        }
        // Works like the in-layout play button but hands over the overlay's own image so that icon
        // is the one updated.
        img_audio_play_viewPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playAudioEvent == null) {
                    playAudioEvent = new PlayAudioEvent();
                }
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(img_audio_play_viewPopu);
                playAudioEvent.setViewCode(1);
                EventBus.getDefault().post(playAudioEvent);
            }
        });
        // Posts stop and removes viewPopu directly, with no parent check.
        audio_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stopAudioEvent == null) {
                    stopAudioEvent = new PlayAudioEvent();
                }
                stopAudioEvent.setCode(IntConstants.service_audio_stop);
                EventBus.getDefault().post(stopAudioEvent);
                if (mWindowManager != null) {
                    mWindowManager.removeView(viewPopu);
                }
            }
        });
        // Maps audioCode to a download type: 1→"1", 2→"101", 3→"102", 5→"2", anything else "".
        // Only codes 1 and 5 reach this method, so the result is "1" or "2".
        download_type = "";
        if (audioCode == 1) {
            download_type = "1";
        } else if (audioCode == 2) {
            download_type = "101";
        } else if (audioCode == 3) {
            download_type = "102";
        } else if (audioCode == 5) {
            download_type = "2";
        }
        mediaType = "2";
        // The overlay's download button sends course_hour_id, while the in-layout button sends
        // course_id.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineImpl2 impl = new MineImpl2();
                String uid = SPUtils.getUid();
                impl.userDownload(uid, mediaType, download_type, course_hour_id).setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, final String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String ret, final String msg) {
                        super._onSuccessOther(ret, msg);
                        // Posts the toast to the UI thread before showing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(msg);
                            }
                        });
                    }
                });
            }
        });
        // Overlay window type is TYPE_APPLICATION_OVERLAY from Android O and TYPE_SYSTEM_ALERT
        // before. With the not-focusable flags, keys and input focus stay with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        params.format = PixelFormat.TRANSLUCENT;
        // Full width and pinned to the bottom edge, raised by 50 px.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = 50;
        params.gravity = Gravity.BOTTOM;
        // Attached only below Android M or when overlay permission is granted; otherwise the view
        // is built but has no parent, and removeOverlay leaves it alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            mWindowManager.addView(viewPopu, params);
        }

    }


    /**
     * Same sequence as popuWindow for codes 2–4, with different behaviour. A tap opens the detail
     * screen only for code 2, the download type is computed at click time, code 4 hides the
     * download button, and the window is 322 dp wide at the bottom-left.
     */
    private void popuTingKanWindow(String type,
                                   String audio,
                                   boolean isPlay,
                                   String path,
                                   int audioCode,
                                   String course_id,
                                   boolean showDownloadIcon,
                                   String course_hour_id) {
        removeOverlay(viewPopu);
        viewPopu = View.inflate(getApplicationContext(), R.layout.popu_window_ting_kan, null);
        if (!TextUtils.isEmpty(audio) && audio.equals("1")) {
            if (type.equals("1")) {
                viewPopu.setVisibility(View.GONE);
                return;
            } else {
                viewPopu.setVisibility(View.VISIBLE);
            }
        }

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        img_audio_cover_viewPopu = viewPopu.findViewById(R.id.img_audio_cover);
        tv_audio_title_viewPopu = viewPopu.findViewById(R.id.tv_audio_title);
        tv_audio_des_viewPopu = viewPopu.findViewById(R.id.tv_audio_des);
        ImageView download = viewPopu.findViewById(R.id.img_audio_download);
        img_audio_play_viewPopu = viewPopu.findViewById(R.id.img_audio_play);
        ImageView audio_close = viewPopu.findViewById(R.id.img_audio_close);
        audio_progress_viewPopu = viewPopu.findViewById(R.id.audio_progress);
        TextView multi_play = viewPopu.findViewById(R.id.tv_multi_play);
        viewPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only code 2 opens TingKanDetailAct; codes 3 and 4 just close the overlay when
                // tapped.
                if (audioCode == 2) {
                    TingKanDetailAct.startActivity(MainAct.this, course_id);
                }
                if (mWindowManager != null) {
                    mWindowManager.removeView(viewPopu);
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the download_type field, so the in-layout download button
                // keeps the values from the last full-width popup. Code 4 would map to "", but its
                // button is hidden.
                String download_type = "";
                if (audioCode == 1) {
                    download_type = "1";
                } else if (audioCode == 2) {
                    download_type = "101";
                } else if (audioCode == 3) {
                    download_type = "102";
                }
                MineImpl2 impl = new MineImpl2();
                String uid = SPUtils.getUid();
                impl.userDownload(uid, "2", download_type, course_hour_id).setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, final String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void _onSuccessOther(String ret, final String msg) {
                        super._onSuccessOther(ret, msg);
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
        // The speed label gets the text "x1", then its no-op listener is set and the label is
        // hidden.
        multi_play.setText("x" + 1);
        multi_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        multi_play.setVisibility(View.GONE);
        if (isPlay) {
            img_audio_play_viewPopu.setImageResource(R.mipmap.home_audio_pause);
        } else {
            img_audio_play_viewPopu.setImageResource(R.mipmap.home_audio_play);
        }
        if (audioCode == 4) {
            download.setVisibility(View.GONE);
        }
        img_audio_play_viewPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playAudioEvent == null) {
                    playAudioEvent = new PlayAudioEvent();
                }
                playAudioEvent.setCode(IntConstants.service_audio_start_or_pause);
                playAudioEvent.setImgPlayState(img_audio_play_viewPopu);
                playAudioEvent.setViewCode(1);
                EventBus.getDefault().post(playAudioEvent);
            }
        });
        audio_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stopAudioEvent == null) {
                    stopAudioEvent = new PlayAudioEvent();
                }
                stopAudioEvent.setCode(IntConstants.service_audio_stop);
                EventBus.getDefault().post(stopAudioEvent);
                if (mWindowManager != null) {
                    // removeView throws when the view is not attached, for example after
                    // audio_pause_for_video already removed it; the catch keeps that from crashing
                    // the close tap.
                    try {
                        mWindowManager.removeView(viewPopu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
// 封装LayoutParams对象
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        params.format = PixelFormat.TRANSLUCENT;
        // Width 322 dp and offset 105 dp up from the bottom, converted to pixels for the current
        // density.
        params.width = ConvertUtils.dp2px(322);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = ConvertUtils.dp2px(105);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;


        // Uses the same permission gate as popuWindow; without permission the overlay is never
        // attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            mWindowManager.addView(viewPopu, params);
        }

    }


    /**
     * Removes the view only when the window service is known, the view exists and it still has a
     * parent. This avoids the exception removeView throws for views that were never added or were
     * already removed.
     */
    private void removeOverlay(View v) {
        if (mWindowManager != null && v != null && v.getParent() != null) {
            mWindowManager.removeView(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness so the bus stops delivering events to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

}
