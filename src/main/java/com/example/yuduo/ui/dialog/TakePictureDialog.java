/*
 * Bottom sheet offering camera, gallery or cancel. The first two hand the choice to a MyCallback
 * supplied by the caller, and every handled tap closes the sheet.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.ui.dialog.base.BottomDialog;

public class TakePictureDialog extends BottomDialog {
    private MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public TakePictureDialog(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_take_picture, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The callback runs before dismissDialog, so the sheet is still showing when takePhoto or
     * takeGallery starts. With no callback set, those two taps throw NullPointerException. Unknown
     * ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_take_camera) {
            myCallback.takePhoto();
            dismissDialog();
        } else if (view.getId() == R.id.tv_take_gallery) {
            myCallback.takeGallery();
            dismissDialog();
        } else if (view.getId() == R.id.tv_cancel) {
            dismissDialog();
        }
    }

    public interface MyCallback {
        void takePhoto();

        void takeGallery();
    }
}
