/*
 * Hosts a live-lesson web page in a WebView and gives it a JavaScript bridge named "wv" for
 * recording audio and picking one picture. A recording is capped by a one-second countdown run on
 * the handler. When the recorder delivers the file, it is uploaded through OssHelper, its length
 * is measured with MediaPlayer, and it is registered through PayImpl.addAudio. The server's reply
 * is then passed to the page through audioUrl or audioUrlPost, chosen by whether the countdown
 * ended the recording. A picked image goes through onActivityResult, an upload and a handler
 * message that calls picUpload in the page. The web view is created only when audio and storage
 * permissions are both held.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.PayImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.BottomWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActH5Live extends BaseTitleActivity {

    /**
     * Duration sent to the server with each recording: whole seconds from MediaPlayer plus one.
     */
    private int seconds;
    @BindView(R.id.lin_container)
    LinearLayout linContainer;
    private BottomWebView webView;
    private OssHelper ossHelper;
    private String url = "";
    /**
     * Stays "" unless the intent carries a non-empty liveId extra.
     */
    private String liveId = "";
    private final static int SELECT_PHOTO = 1;

    @BindView(R.id.pb_web_base)
    ProgressBar mPbWebBase;
    /**
     * 录音总时长 秒
     */
    private int time = 60;
    /**
     * Holds only the latest recording, because it is cleared before each add; ossSuccess reads
     * entry 0 as that file.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private List<LocalMedia> listImg = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Set only when the countdown reaches zero, and cleared in addAudio after it selects
     * audioUrlPost over audioUrl.
     */
    private boolean isAutoFinish = false;

    @Override
    public int bindLayout() {
        return R.layout.act_bottom_webview;
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The page URL is built by appending "live_id=..." directly to this value, so it must
        // already end with a "?" or "&".
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("liveId"))) {
            liveId = getIntent().getStringExtra("liveId");
        }

        tvTitle.setText("微课详情");
        AndroidBug5497Workaround.assistActivity(this);
        // The listener is set on the RecordManager singleton and cleared in onDestroy, so the
        // singleton does not keep this activity after it is gone.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                picList.clear();
                File file = new File(result.toString());
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(file.toString());
                localMedia.getPath();
                picList.add(localMedia);
                uploadAudioOSS();
            }
        });

    }


    private void initWebView() {
        webView = new BottomWebView(mContext, mPbWebBase);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linContainer.addView(webView);
        // With liveId "12" the request ends in "live_id=12&user_id=<uid>&view=1" after whatever
        // url held.
        webView.loadUrl(url + "live_id=" + liveId + "&user_id=" + SPUtils.getUid() + "&view=1");
        // Page scripts reach recordStart, recordStop and send_pic through this object as wv.
        webView.addJavascriptInterface(this, "wv");

    }

    @Override
    public void doBusiness() {
        // If either permission is missing, a dialog is shown and this call returns without
        // creating the web view, so the page is not loaded.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.AUDIO)) {
            //检测录音权限
            PermissionUtils.audioDialog(mContext);
            return;
        }
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.READ)) {
            //存储权限
            PermissionUtils.readDialog(mContext);
            return;
        }
        initWebView();
    }


    //开始录制
    @JavascriptInterface
    public void recordStart() {
        // Any pending tick is removed before the first new one is sent. Calling start twice would
        // otherwise run two countdowns, each lowering time once per second.
        time = 60;
        if (handler != null) {
            handler.removeMessages(1);
        }
        RecordManager.getInstance().start();
        // The first tick runs at once and each tick schedules the next in 1000 ms. From 60 the
        // value reaches 0 on the tick at about 59 s, and the tick at about 60 s stops the
        // recorder.
        handler.sendEmptyMessage(1);
    }


    //停止录制
    @JavascriptInterface
    public void recordStop(String type) {
        // A null or empty type is ignored; any other value stops recording, and the file arrives
        // through the RecordResultListener.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // The pending tick is removed first so the countdown cannot also stop the recorder. A
        // manual stop leaves isAutoFinish false, so the page is told through audioUrl.
        handler.removeMessages(1);
        RecordManager.getInstance().stop();
    }


    /**
     * Built with no explicit Looper, so it runs on the thread that creates the activity. what 1 is
     * a countdown tick and what 2 carries an uploaded image URL for the page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (time <= 0) {
                        handler.removeMessages(1);
                        isAutoFinish = true;
                        RecordManager.getInstance().stop();
                    } else {
                        time--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    if (webView == null) {
                        break;
                    }
                    // An image URL u becomes picUpload({"image_src":"u"}), with the URL inserted
                    // as is.
                    String img = "{\"image_src\":" + "\"" + (String) msg.obj + "\"" + "}";
                    webView.evaluateJavascript("javascript:picUpload(" + img + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            //scroll to the bottom of the web view
                            webView.scrollToBottom();
                        }
                    });
                    break;
            }
        }
    };

    private void uploadAudioOSS() {
        // One helper serves both audio and image uploads; each call clears its list and replaces
        // its listener.
        if (ossHelper == null) {
            ossHelper = new OssHelper(mContext);
        }
        ossHelper.clearList();
        ossHelper.setOssListener(new OssHelper.OSSListener() {
            @Override
            public void ossSuccess(String audioFileUrl) {
                // The local recording is deleted once the upload has succeeded.
                File file = new File(picList.get(0).getPath());
                if (file.isFile()) {
                    file.delete();
                }
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioFileUrl);
                    mediaPlayer.prepare();
                    // Milliseconds are cut down to whole seconds: 4700 ms gives 4, and the +1
                    // below makes it 5.
                    seconds = mediaPlayer.getDuration() / 1000;
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
                // The player is used only to read the duration and is released right away.
                mediaPlayer.release();
                mediaPlayer = null;
                dismissLoading();
                seconds += 1;
                addAudio(audioFileUrl, seconds);
            }
        });
        ossHelper.uploadFile(picList, 3);
    }

    private void addAudio(String audioFileUrl, int seconds) {
        // The server reply's extra is what the page receives as audio_url.
        new PayImpl().addAudio(liveId, audioFileUrl, seconds + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String extra, String msg) {
                if (isAutoFinish) {
                    audioUrlPost(extra);
                    isAutoFinish = false;
                } else {
                    audioUrl(extra);
                }
            }
        });
    }

    private void audioUrlPost(String extra) {
        if (webView == null) {
            return;
        }
        // extra is placed into the script unquoted, so it must already be a valid JavaScript
        // value, such as a quoted string.
        webView.evaluateJavascript("javascript:audioUrlPost(" + "{\"audio_url\":" + extra + "})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //scroll to the bottom of the web view
                webView.scrollToBottom();
            }
        });
    }

    private void audioUrl(String extra) {
        if (webView == null) {
            return;
        }
        webView.evaluateJavascript("javascript:audioUrl(" + "{\"audio_url\":" + extra + "})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //scroll to the bottom of the web view
                webView.scrollToBottom();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordManager.getInstance().setRecordResultListener(null);
        if (webView != null) {
            // The view is detached from linContainer before destroy and the field is nulled, so
            // later bridge calls see webView as null and return.
            webView.clearHistory();
            ((LinearLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops every pending message, both countdown ticks and image messages not yet
            // delivered, each time the activity pauses.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are handled, and only for SELECT_PHOTO.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    //图片选择
                    case SELECT_PHOTO:
                        listImg.clear();
                        // The list is replaced with the picker's result, which uploadImg then
                        // sends.
                        listImg = PictureSelector.obtainMultipleResult(data);
                        uploadImg();
                        break;
                }
            }
        }
    }

    private void uploadImg() {
        showLoading();

        if (ossHelper == null) {
            ossHelper = new OssHelper(mContext);
        }
        ossHelper.clearList();
        ossHelper.setOssListener(new OssHelper.OSSListener() {
            @Override
            public void ossSuccess(String imgUrl) {
                Message message = new Message();
                message.obj = imgUrl;
                message.what = 2;
                // Passed to the handler as what 2, which forwards the URL to the page's picUpload.
                handler.sendMessage(message);
                dismissLoading();
                // The picker's cache files are deleted after the upload succeeds.
                PictureFileUtils.deleteCacheDirFile(mContext);
            }
        });
        ossHelper.uploadFile(listImg, 1);

    }

    @JavascriptInterface
    public void send_pic() {

        //存储权限
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.READ)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            // Opens the gallery for a single image. The choice comes back through onActivityResult
            // under SELECT_PHOTO.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    // 单选模式
                    .selectionMode(PictureConfig.SINGLE)
                    // 最大照片选择数量
                    .maxSelectNum(1)
                    // 最小选择数量
                    .minSelectNum(1)
                    // 每行显示个数
                    .imageSpanCount(3)
                    // 是否预览图片
                    .previewImage(true)
                    // 是否显示拍照按钮
                    .isCamera(true)
                    // 是否压缩
                    .compress(true)
                    // 最小压缩大小
                    .minimumCompressSize(200)
                    .forResult(SELECT_PHOTO);
        }
    }

}
