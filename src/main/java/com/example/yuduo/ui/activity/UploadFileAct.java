/*
 * Lets the user pick up to nine images or videos, shows them in a grid and passes them to
 * OssHelper for upload. initView sets the title and reads the intent extras. doBusiness then
 * builds the grid, whose adapter starts out showing picList. Tapping a thumbnail opens
 * PictureSelector with the current selection already checked, and onActivityResult swaps in the
 * returned list. The confirm click requires a non-blank name and at least one item, then chooses
 * an upload type code from the first item's MIME type.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.ui.adapter.PlusImageAdapter;
import com.example.yuduo.utils.PermissionUtils;
import com.example.yuduo.views.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadFileAct extends BaseTitleActivity {

    /**
     * Both views are filled by UploadFileAct_ViewBinding and stay null until that binding runs.
     */
    EditText edtContent;
    RecyclerView rvImg;
    /**
     * Current selection. The adapter is built around this list, and each gallery result replaces
     * it with a new list.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private PlusImageAdapter plusImageAdapter;
    /**
     * Caps both the picker's selection count and the count passed to the grid adapter.
     */
    private static final int MAX_NUMBER = 9;
    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    private static final int SELECT_PIC = 1;
    /**
     * Read from the launching intent's extras, so each is null when the extra is absent.
     */
    private String activity_id, activity_type;
    /**
     * Created on the first valid confirm and then reused, so later confirms go through the same
     * helper.
     */
    private OssHelper ossHelper;

    @Override
    public int bindLayout() {
        return R.layout.act_upload_file;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("上传资料");
        activity_id = getIntent().getStringExtra("activity_id");
        activity_type = getIntent().getStringExtra("activity_type");
    }

    private void initPlusImageRv() {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10, 0, 0);
        rvImg.addItemDecoration(itemDecoration);
        // The adapter is built only once, so the grid keeps a single adapter instance.
        if (plusImageAdapter == null) {
            plusImageAdapter = new PlusImageAdapter(picList, MAX_NUMBER);
        }
        rvImg.setAdapter(plusImageAdapter);
        plusImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clear icon removes only that row and notifies just that position, while a
                // tap on a picture opens the picker.
                if (view.getId() == R.id.iv_clear) {
                    picList.remove(position);
                    plusImageAdapter.notifyItemRemoved(position);
                } else if (view.getId() == R.id.img_pic) {
                    selectPic();
                }
            }
        });
    }

    private void selectPic() {
        // When camera permission is lacking, only the dialog is shown and the picker does not
        // open, so the user has to tap again.
        if (PermissionUtils.lacksPermissions(mContext, PermissionUtils.CAMERA)) {
            PermissionUtils.cameraDialog(mContext);
        } else {
            // selectionMedia pre-checks the items already chosen, and the result then replaces the
            // whole list instead of adding to it.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(MAX_NUMBER)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)// 压缩
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .selectionMedia(picList)// 传入已选图片
                    .forResult(SELECT_PIC);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the current selection and grid unchanged.
        if (data != null) {
            if (requestCode == SELECT_PIC) {
                picList.clear();
                picList = PictureSelector.obtainMultipleResult(data);
                // The adapter is handed the new list so the grid shows the fresh selection.
                plusImageAdapter.setImgList(picList);
                return;
            }
        }
    }

    @Override
    public void doBusiness() {
        initPlusImageRv();
    }

    /**
     * Reached only through the tv_confirm binding. Both checks return early with a toast and start
     * no upload.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                ToastUtils.showShort("名称不能为空");
                return;
            }
            if (picList == null || picList.size() <= 0) {
                ToastUtils.showShort("请选择要上传的文件");
                return;

            }
            if (ossHelper == null) {
                ossHelper = new OssHelper(mContext);
            }
            // Only the first item decides the code: JPEG, PNG or JPG gives 1, MP4 gives 2,
            // anything else gives 3. For example, a video/mp4 followed by two images uploads all
            // three with code 2.
            String type = picList.get(0).getPictureType();
            if (type.equals("image/jpeg") | type.equals("image/png") | type.equals("image/jpg")) {
                ossHelper.uploadFile(picList, 1);
            } else if (type.equals("video/mp4")) {
                ossHelper.uploadFile(picList, 2);
            } else {
                ossHelper.uploadFile(picList, 3);
            }
            // On success the picture selector's cache directory is deleted; this listener is set
            // after uploadFile has already been called.
            ossHelper.setOssListener(new OssHelper.OSSListener() {
                @Override
                public void ossSuccess(String message) {
                    PictureFileUtils.deleteCacheDirFile(mContext);//上传成功之后清除图片选择器缓存

                }
            });

        }
    }
}
