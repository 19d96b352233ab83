/*
 * Lets a user reply to a comment, either on a reading (type 1) or on a chapter (any other type),
 * with text plus at most one picture, one audio file and one video. Picks come back through
 * onActivityResult into three lists. Tapping send starts a chain that uploads the picture, then
 * the audio, then the video through one shared OssHelper. Each step is skipped when its list is
 * empty, and each success callback stores its URL and starts the next step. The last step calls
 * requestComment with the text and the three URLs. While alive, the activity also listens on
 * EventBus, and for event codes 1 and 2 it shows a success dialog after a short delay.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.OrderBean;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.ui.dialog.PayTypeDialog;
import com.example.yuduo.ui.dialog.base.OneBtnDialog;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋读-提交回复
 */
public class ReaderReplyAct extends BaseTitleActivity {

    private static final int SELECT_PIC = 1;//选择图片
    private static final int SELECT_AUDIO = 2;//选择音频
    private static final int SELECT_VIDEO = 3;//选择视频
    /**
     * Every picker requires exactly one item (min 1, max this value), so a list holds at most one
     * entry and later code reads only index 0.
     */
    private static final int MAX_NUMBER = 1;

    /**
     * Each list is replaced by the picker's result list, not refilled; picList is also passed back
     * to its picker as the preselected set.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private List<LocalMedia> audioList = new ArrayList<>();
    private List<LocalMedia> videoList = new ArrayList<>();

    LinearLayout linRoot;
    EditText etInfo;
    ImageView ivUploadPic;
    ImageView ivUploadAudio;
    ImageView ivUploadVideo;
    TextView tvSelectUrl;
    RadiusTextView tvSend;

    private String content;

    /**
     * These start as empty strings, so a kind that was never uploaded is sent as "" rather than
     * null.
     */
    private String picUrl = "", audioUrl = "", videoUrl = "";

    private OrderBean orderBean;
    /**
     * Created lazily on the first send and reused by all three upload steps. Each step sets a new
     * listener, so the steps run one after another.
     */
    private OssHelper ossHelper;//阿里云oss上传
    private PayTypeDialog payTypeDialog;
    private String reader_id;
    private String chapter_id;
    //type=1 评论朋读 2 评论章节
    private int type;

    private OneBtnDialog successDialog;
    /**
     * Id of the comment being replied to, passed unchanged to both submit calls.
     */
    private String comment_id;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Registration is paired with unregister in onDestroy and is what lets myEvent receive
        // events.
        EventBus.getDefault().register(this);
        tvTitle.setText("回复评论");
        // Without a "type" extra the reply goes to a reading; any value other than 1 makes it a
        // chapter reply in requestComment.
        type = getIntent().getIntExtra("type", 1);
        reader_id = getIntent().getStringExtra("reader_id");
        chapter_id = getIntent().getStringExtra("chapter_id");
        comment_id = getIntent().getStringExtra("comment_id");
    }

    @Override
    public void doBusiness() {
        uploadListener();
    }

    private void uploadListener() {
        ivUploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic();
            }
        });

        ivUploadAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAudio();
            }
        });

        ivUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo();
            }
        });
    }

    private void selectPic() {
        // All three pickers check the camera permission, since each also offers camera capture
        // through isCamera(true). If the permission is missing, a dialog is shown and no picker
        // opens.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .selectionMedia(picList)
                    .forResult(SELECT_PIC);
        }
    }

    private void selectAudio() {
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAudio())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .selectionMedia(new ArrayList<>())
                    .forResult(SELECT_AUDIO);
        }
    }

    private void selectVideo() {
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .previewVideo(true)
                    .isCamera(true)
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .selectionMedia(new ArrayList<>())
                    .forResult(SELECT_VIDEO);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves all three lists and the label unchanged; only the list
        // matching the request code is replaced.
        if (data != null) {
            if (requestCode == SELECT_PIC) {
                picList.clear();
                // clear empties the old list object, and then the field points at the new result
                // list.
                picList = PictureSelector.obtainMultipleResult(data);
                showSelectUrl();
            } else if (requestCode == SELECT_AUDIO) {
                audioList.clear();
                audioList = PictureSelector.obtainMultipleResult(data);
                showSelectUrl();
            } else if (requestCode == SELECT_VIDEO) {
                videoList.clear();
                videoList = PictureSelector.obtainMultipleResult(data);
                showSelectUrl();
            }
        }
    }

    /**
     * Builds the label from whichever lists are non-empty, in a fixed order; a picture plus a
     * video gives "[图片]\t[视频]\t", and no picks give an empty label.
     */
    private void showSelectUrl() {
        StringBuilder builder = new StringBuilder();
        if (picList.size() > 0) {
            builder.append("[图片]\t");
        }
        if (audioList.size() > 0) {
            builder.append("[音频]\t");
        }
        if (videoList.size() > 0) {
            builder.append("[视频]\t");
        }
        tvSelectUrl.setText(builder.toString());
        Log.d("@@@", builder.toString());
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_comment_daka;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                upComment();
                break;
            default:
                break;
        }
    }

    private void upComment() {
        // Empty text blocks sending even when media are picked. Whitespace-only text passes, since
        // isEmpty checks only for length zero.
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastUtils.showShort("请输入留言进行打卡");
            return;
        }
        showLoading();
        if (ossHelper == null) {
            ossHelper = new OssHelper(mContext);
        }

        // The chain always enters at the picture step, which falls through to audio, then video,
        // then requestComment when the lists are empty.
        uploadPic();
    }

    private void uploadPic() {
        if (picList.size() == 0) {
            uploadAudio();
        } else {
            // The uploadFile kind is chosen by exact string match on the first item's MIME type;
            // any type other than the three image strings and "video/mp4" uploads picList as kind
            // 1.
            String pictureType = picList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png")
                    || pictureType.equals("image/jpg")) {
                ossHelper.clearList();
                ossHelper.uploadFile(picList, 1);
            } else if (pictureType.equals("video/mp4")) {
                ossHelper.clearList();
                ossHelper.uploadFile(videoList, 2);
            } else {
                ossHelper.clearList();
                ossHelper.uploadFile(picList, 1);
            }

            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String imgUrl) {
                    picUrl = imgUrl;
                    if (audioList.size() == 0) {
                        uploadVideo();
                    } else {
                        uploadAudio();
                    }
                }
            });
        }
    }


    private void uploadAudio() {
        if (audioList.size() == 0) {
            uploadVideo();
        } else {
            // Audio MIME types match neither the image strings nor "video/mp4", so an audio pick
            // reaches the last branch and uploads audioList as kind 3.
            String pictureType = audioList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png")
                    || pictureType.equals("image/jpg")) {
                ossHelper.clearList();
                ossHelper.uploadFile(picList, 1);
            } else if (pictureType.equals("video/mp4")) {
                ossHelper.clearList();
                ossHelper.uploadFile(videoList, 2);
            } else {
                ossHelper.clearList();
                ossHelper.uploadFile(audioList, 3);
            }

            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String url) {
                    // After audio, the video is uploaded if one was picked; otherwise the reply is
                    // sent at once.
                    audioUrl = url;
                    if (videoList.size() == 0) {
                        requestComment();
                    } else {
                        uploadVideo();
                    }
                }
            });
        }
    }

    private void uploadVideo() {
        if (videoList.size() == 0) {
            requestComment();
        } else {
            // Every type except the three image strings uploads videoList as kind 2.
            String pictureType = videoList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png")
                    || pictureType.equals("image/jpg")) {
                ossHelper.clearList();
                ossHelper.uploadFile(picList, 1);
            } else if (pictureType.equals("video/mp4")) {
                ossHelper.clearList();
                ossHelper.uploadFile(videoList, 2);
            } else {
                ossHelper.clearList();
                ossHelper.uploadFile(videoList, 2);
            }

            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String url) {
                    // Video is the last upload, so its success always leads to submitting the
                    // reply.
                    videoUrl = url;
                    requestComment();
                }
            });
        }
    }

    /**
     * Submits the reply with whatever URLs were set. Type 1 calls submitReaderReply with
     * reader_id, and any other type calls submitChapterReply with chapter_id.
     */
    private void requestComment() {
        if (type == 1) {
            //朋读评论
            new ReaderImpl().submitReaderReply(SPUtils.getUid(), reader_id,
                    getText(etInfo), picUrl, videoUrl, audioUrl, comment_id)
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String result, String msg) {
                            ToastUtils.showShort("评论成功");
                            finish();
                        }

                        @Override
                        public void _onSuccessOther(String code, String msg) {
                            super._onSuccessOther(code, msg);
                            ToastUtils.showLong(msg);
                        }

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            ToastUtils.showLong("评论失败");
                        }
                    });
        } else {
            //朋读章节评论
            new ReaderImpl().submitChapterReply(SPUtils.getUid(), chapter_id,
                    getText(etInfo), picUrl, videoUrl, audioUrl, comment_id)
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String result, String msg) {
                            ToastUtils.showShort("评论成功");
                            finish();
                        }

                        @Override
                        public void _onSuccessOther(String code, String msg) {
                            super._onSuccessOther(code, msg);
                            ToastUtils.showLong(msg);
                        }

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            ToastUtils.showLong("评论失败");
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Disables send so it can't be pressed again and shows a one-button dialog. OK closes any open
     * ActActivityUp2 and then this screen.
     */
    private void showSuccess() {
        tvSend.setEnabled(false);
        tvSend.setText("已报名");
        successDialog = new OneBtnDialog(mContext);
        successDialog.setText("已成功报名");
        successDialog.setMyCallback(new OneBtnDialog.MyCallback() {
            @Override
            public void okBtn() {
                successDialog.dismissDialog();
                ActivityUtils.finishActivity(ActActivityUp2.class);
                finish();
            }
        });
        successDialog.showDialog();
    }

    /**
     * Delivered on the main thread. Codes 1 and 2 share one path; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        switch (myEvent.getCode()) {
            case 1:
            case 2:
                //报名成功,显示报名成功的dialog
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        showSuccess();
                    }
                }, 600);
                break;
        }
    }
}
