/*
 * Lets the user post a text check-in comment against either a reader item (type 1) or a chapter
 * (any other type), with fields for one picture, audio clip and video URL. startActivity packs the
 * type and one id into the intent, and initView reads them back. Tapping the send view runs
 * upComment, which rejects empty text, shows the loading indicator and calls requestComment.
 * requestComment sends the user id, the chosen id, the text and the three media URL fields to
 * ReaderImpl, and a toast reports the result. Media picked through the selector methods land in
 * three lists via onActivityResult, and the uploadPic, uploadAudio and uploadVideo chain uploads
 * them one after another through OssHelper, storing each returned URL before it ends in
 * requestComment.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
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

import butterknife.OnClick;

//留言打卡
public class ReaderCommentAct extends BaseTitleActivity {
    /**
     * These three views carry no binding annotation here; ReaderCommentAct_ViewBinding assigns
     * them directly, so they must stay non-private and keep these names.
     */
    LinearLayout linRoot;
    EditText etInfo;
    RadiusTextView tvSend;
    private String content;

    private int type;//分类 1-读品评论 2-章节评论
    /**
     * Only one of reader_id and chapter_id is filled from the intent and the other stays null;
     * requestComment uses type to pick which one to send.
     */
    private String reader_id;
    private String chapter_id;

    private OrderBean orderBean;
    private PayTypeDialog payTypeDialog;
    private OssHelper ossHelper;
    /**
     * Request codes passed to forResult; onActivityResult routes the picker result on them, so
     * each must stay distinct.
     */
    private static final int SELECT_PIC = 1;
    private static final int SELECT_AUDIO = 2;
    private static final int SELECT_VIDEO = 3;
    /**
     * Used as the maximum for all three pickers together with single-selection mode, so each media
     * list holds at most one item.
     */
    private static final int MAX_NUMBER = 1;
    /**
     * picList is handed to the image picker as its preselection, so reopening it shows the current
     * image checked; the audio and video pickers get a fresh empty list instead.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private List<LocalMedia> audioList = new ArrayList<>();
    private List<LocalMedia> videoList = new ArrayList<>();

    /**
     * Empty until an upload succeeds; requestComment sends whatever these hold, so a comment sent
     * without uploads carries all three as empty strings.
     */
    private String picUrl = "";
    private String audioUrl = "";
    private String videoUrl = "";

    //type:1传reader_id 其他传chapter_id
    public static void startActivity(Context context, String reader_id, String chapter_id, int type) {
        // Only the id that matches the type goes into the intent: for type 1 chapter_id is
        // dropped, otherwise reader_id is.
        Intent intent = new Intent(context, ReaderCommentAct.class);
        if (type == 1) {
            intent.putExtra("reader_id", reader_id);
        } else {
            intent.putExtra("chapter_id", chapter_id);
        }
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_comment_daka;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("留言打卡");
        // A missing type extra falls back to 1, so the screen then treats the comment as a
        // reader-item comment.
        type = getIntent().getIntExtra("type", 1);
        reader_id = getIntent().getStringExtra("reader_id");
        chapter_id = getIntent().getStringExtra("chapter_id");
    }

    @Override
    public void doBusiness() {
        uploadListener();
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Without the camera permission the picker is not opened; the permission dialog is shown
        // instead and the user has to tap again once it is granted. The audio and video pickers
        // use the same camera check.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            // Single mode with a maximum and minimum of one yields exactly one image; the camera
            // button is shown and images over 300 KB are compressed before being returned.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)//最大图片选择数量
                    .minSelectNum(1)//最小选择数量
                    .imageSpanCount(3)
                    .previewImage(true)//是否可预览图片
                    .isCamera(true)///是否显示拍照按钮 ture or false
                    .compress(true)//是否压缩
                    .minimumCompressSize(300)//图片大于300kb才压缩
                    .selectionMedia(picList)
                    .forResult(SELECT_PIC);
        }
    }

    /**
     * 选择音频
     */
    private void selectAudio() {
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAudio())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)//最大图片选择数量
                    .minSelectNum(1)//最小选择数量
                    .imageSpanCount(3)
                    .enablePreviewAudio(true)
                    .isCamera(true)///是否显示拍照按钮 ture or false
                    .compress(true)//是否压缩
                    .minimumCompressSize(300)//图片大于300kb才压缩
                    .selectionMedia(new ArrayList<LocalMedia>())
                    .forResult(SELECT_AUDIO);
        }
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(MAX_NUMBER)//最大图片选择数量
                    .minSelectNum(1)//最小选择数量
                    .imageSpanCount(3)
                    .previewVideo(true)
                    .isCamera(true)///是否显示拍照按钮 ture or false
                    .compress(true)//是否压缩
                    .minimumCompressSize(300)//图片大于300kb才压缩
                    .selectionMedia(new ArrayList<LocalMedia>())
                    .forResult(SELECT_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as when the picker is backed out of, leaves all three lists and
        // their earlier selection untouched.
        if (data != null) {
            if (requestCode == SELECT_PIC) {
                // The old list is emptied and the field then points at the list the selector
                // returns, so a new pick replaces the previous one rather than adding to it.
                picList.clear();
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

    @OnClick({R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                upComment();//判断提交
                break;
        }
    }

    //判断提交了
    private void upComment() {
        // Only the text is required; picture, audio and video are optional.
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastUtils.showShort("请输入留言进行打卡");
            return;
        }
        // The loading indicator is shown before requestComment starts the network call.
        showLoading();
        requestComment();
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // With no picture the chain moves straight to the audio step, which in turn falls through
        // to video and then to requestComment.
        if (picList.size() == 0) {
            uploadAudio();
        } else {
            // The list to upload and its type code come from the MIME type of the first picture:
            // image/jpeg, image/png or image/jpg upload picList with code 1, video/mp4 uploads
            // videoList with code 2, anything else uploads audioList with code 3. A picture of
            // type image/png gives uploadFile(picList, 1). uploadAudio and uploadVideo apply the
            // same mapping to their own first item.
            String pictureType = picList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png") || pictureType.equals("image/jpg")) {
                // clearList is called on the helper before every uploadFile call.
                ossHelper.clearList();
                ossHelper.uploadFile(picList, 1);
            } else if (pictureType.equals("video/mp4")) {
                ossHelper.clearList();
                ossHelper.uploadFile(videoList, 2);
            } else {
                ossHelper.clearList();
                ossHelper.uploadFile(audioList, 3);
            }
            // setOssListener replaces the previous listener, so only the callback of the step that
            // set it last runs.
            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String picurl) {
                    // The returned URL is kept for requestComment, then the chain goes on: with
                    // audio queued it uploads audio, otherwise uploadVideo runs, which submits at
                    // once if no video is queued. Picture only: ossSuccess, audioList empty,
                    // uploadVideo, videoList empty, requestComment.
                    picUrl = picurl;
                    if (audioList.size() == 0) {
                        uploadVideo();
                    } else {
                        uploadAudio();
                    }
                }
            });
        }
    }

    /**
     * 上传音频
     */
    private void uploadAudio() {
        if (audioList.size() == 0) {
            uploadVideo();
        } else {
            // An audio item whose MIME type is neither one of the three image types nor video/mp4,
            // such as audio/mpeg, falls to the last branch and uploads audioList with code 3.
            String pictureType = audioList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png") || pictureType.equals("image/jpg")) {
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
                public void ossSuccess(String audiosrc) {
                    // With no video queued the comment is submitted here; otherwise the video
                    // upload runs and submits when it completes.
                    audioUrl = audiosrc;
                    if (videoList.size() == 0) {
                        requestComment();
                    } else {
                        uploadVideo();
                    }
                }
            });
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        if (videoList.size() == 0) {
            requestComment();
        } else {
            // A video item of type video/mp4 takes the middle branch and uploads videoList with
            // code 2.
            String pictureType = videoList.get(0).getPictureType();
            if (pictureType.equals("image/jpeg") || pictureType.equals("image/png") || pictureType.equals("image/jpg")) {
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
                public void ossSuccess(String videosrc) {
                    videoUrl = videosrc;//最后提交信息
                    requestComment();
                }
            });
        }
    }

    /**
     * Sends the comment with whatever the URL fields hold; when no upload ran they still carry
     * their empty-string defaults.
     */
    private void requestComment() {
        //读品评论
        if (type == 1) {
            // Type 1 goes to the reader-item endpoint with reader_id, any other type to the
            // chapter endpoint with chapter_id; both take the URLs in the order picture, video,
            // audio, not the order the uploads run in.
            new ReaderImpl()
                    .submitReaderComment(SPUtils.getUid(), reader_id, getText(etInfo), picUrl, videoUrl, audioUrl)
                    .setOnCallBack(new OnCallBack() {
                        @Override
                        public void _onSuccess(String result, String msg) {
                            // On success the screen closes and returns to whichever screen started
                            // it.
                            ToastUtils.showShort("评论成功");
                            finish();
                        }

                        @Override
                        public void _onSuccessOther(String code, String msg) {
                            // A response with a non-success code keeps the screen open and shows
                            // the server's message as a long toast.
                            super._onSuccessOther(code, msg);
                            ToastUtils.showLong(msg);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            super._onError(error);
                            // A request error shows a fixed failure toast and leaves the text in
                            // place so the user can send again.
                            ToastUtils.showLong("评论失败");
                        }
                    });
        } else {
            //章评论
            new ReaderImpl()
                    .submitChapterComment(SPUtils.getUid(), chapter_id, getText(etInfo), picUrl, videoUrl, audioUrl)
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
                        public void _onError(Throwable error) {
                            super._onError(error);
                            ToastUtils.showLong("评论失败");
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Built by showSuccess and kept in a field so its button callback can dismiss it.
     */
    private OneBtnDialog successDialog;

    private void uploadListener() {
    }

    /**
     * Disables the send view and relabels it, then shows a one-button dialog; pressing the button
     * dismisses the dialog, finishes any open ActActivityUp2 and closes this screen as well.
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

    private void showSelectUrl() {

    }
}
