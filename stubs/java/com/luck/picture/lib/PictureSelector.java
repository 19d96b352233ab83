// Stand-in for PictureSelector, com.luck.picture.lib (not served for this code; only AndroidX
// builds are served): opens Android's own document picker or camera for a result
// (openGallery/openCamera ... forResult(requestCode)) and turns the returned Intent into LocalMedia
// items with local file paths (obtainMultipleResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks existing media of the kind (PictureMimeType.ofImage() etc.). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** Takes a new photo / video / sound recording of the kind. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The items of a picker result: the data URI, the clip data URIs, or a camera thumbnail in the
     * "data" extra. Content URIs are copied into the picker cache so each item has a file path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelectionModel.readResult(data);
    }
}
