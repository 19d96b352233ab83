/*
 * Displays one image full screen in a zoomable ImageViewTouch: initView reads the image source
 * from the manag_picture_title extra and passes it, along with the view, to GlideUtils.show.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.utils.GlideUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class BigPhotoAct extends BaseTitleActivity {
    @BindView(R.id.rl)
    RelativeLayout rl;
    private ImageViewTouch photoView;
    private String manag_picture_title;
    @Override
    public int bindLayout() {
        return R.layout.activity_big_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        manag_picture_title = getIntent().getStringExtra("manag_picture_title");
        // The zoomable view is looked up by hand rather than bound, and the cast fails if
        // R.id.photo_view is not an ImageViewTouch.
        photoView = (ImageViewTouch)findViewById(R.id.photo_view);
        GlideUtils.show(mContext,photoView,manag_picture_title);
    }

    @Override
    public void doBusiness() {

    }

}
