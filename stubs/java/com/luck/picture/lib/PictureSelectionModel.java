// Stand-in for PictureSelector, com.luck.picture.lib (not served for this code; only AndroidX
// builds are served): the chained settings of one pick. forResult starts Android's own picker
// (ACTION_GET_CONTENT, with the camera offered beside it when isCamera is on) or the camera, for
// that request code. The settings are kept for reading the result: at most maxSelectNum items, the
// preselected items kept first in MULTIPLE mode, images centre-cropped to withAspectRatio when
// enableCrop is on, and images larger than minimumCompressSize KB re-encoded as JPEG when compress
// is on.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private static final String TAG = "PictureSelector";
    private static final int MAX_COMPRESS_SIDE = 1280;

    /** Settings of the last pick started, read back by obtainMultipleResult. */
    private static PictureSelectionModel lastPick;

    private final Activity activity;
    private final Context appContext;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    /**
     * Never read in this stub, so a pick with fewer items is accepted; PictureSelector keeps the
     * user from confirming fewer than minSelectNum items.
     */
    private int minSelectNum;
    /**
     * Never read in this stub, since the system picker has its own layout; in PictureSelector it
     * sets the number of columns of its gallery grid.
     */
    private int imageSpanCount = 4;
    /**
     * The three preview flags are stored but never read in this stub; in PictureSelector they let
     * a tap on an image, video or audio item open a preview.
     */
    private boolean previewImage = true;
    private boolean previewVideo = true;
    private boolean previewAudio = true;
    private boolean isCamera = true;
    private boolean compress;
    private int minimumCompressSizeKb = 100;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private final List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.previewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSizeKb = size;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia.clear();
        if (selectionMedia != null) {
            this.selectionMedia.addAll(selectionMedia);
        }
        return this;
    }

    /** Starts the picker or camera; the result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        // The settings live in a static, not in the result Intent as in PictureSelector, so
        // obtainMultipleResult reads them from whichever pick called forResult last, even if it is
        // not the one whose result is being read.
        lastPick = this;
        // PictureSelector opens its own in-app gallery activity; this stub hands the pick to
        // whichever app answers ACTION_GET_CONTENT or the capture intents, so the screen and how
        // many items the user can tick depend on that app.
        Intent intent = camera ? captureIntent() : galleryIntent();
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
            Toast.makeText(activity, camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    private Intent galleryIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.TYPE_ALL) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(mimeFilter());
        }
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (!isCamera) {
            return pick;
        }
        Intent chooser = Intent.createChooser(pick, "选择");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent()});
        return chooser;
    }

    private Intent captureIntent() {
        switch (mimeType) {
            case PictureMimeType.TYPE_VIDEO:
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            case PictureMimeType.TYPE_AUDIO:
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            default:
                // Without EXTRA_OUTPUT the camera returns its picture in the "data" extra.
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
    }

    private String mimeFilter() {
        switch (mimeType) {
            case PictureMimeType.TYPE_IMAGE:
                return "image/*";
            case PictureMimeType.TYPE_VIDEO:
                return "video/*";
            case PictureMimeType.TYPE_AUDIO:
                return "audio/*";
            default:
                return "*/*";
        }
    }

    static List<LocalMedia> readResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel pick = lastPick;
        if (pick != null && pick.selectionMode == PictureConfig.MULTIPLE) {
            result.addAll(pick.selectionMedia);
        }
        if (data == null) {
            return result;
        }
        Context context = pick != null ? pick.appContext : null;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            LocalMedia media = fromUri(context, uri, pick);
            if (media != null) {
                result.add(media);
            }
        }
        if (uris.isEmpty() && data.getExtras() != null && context != null) {
            Object thumbnail = data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                File file = new File(PictureFileUtils.getPictureCacheDir(context),
                        "camera_" + System.currentTimeMillis() + ".jpg");
                if (writeJpeg((Bitmap) thumbnail, file, 95)) {
                    result.add(finish(context, file.getAbsolutePath(), "image/jpeg", pick));
                }
            }
        }
        // Here extra items are dropped after the pick, with no message to the user, while
        // PictureSelector stops the user from ticking more than maxSelectNum in its gallery.
        int max = pick != null && pick.selectionMode == PictureConfig.SINGLE ? 1
                : pick != null && pick.maxSelectNum > 0 ? pick.maxSelectNum : Integer.MAX_VALUE;
        // The preselected items come first, so over max the oldest ones are dropped.
        if (result.size() > max) {
            return new ArrayList<>(result.subList(result.size() - max, result.size()));
        }
        return result;
    }

    private static LocalMedia fromUri(Context context, Uri uri, PictureSelectionModel pick) {
        String path;
        String mime = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            mime = resolver.getType(uri);
            path = copyToCache(context, uri, mime);
        } else {
            path = uri.toString();
        }
        if (path == null) {
            return null;
        }
        if (mime == null) {
            mime = mimeOfPath(path, pick);
        }
        return finish(context, path, mime, pick);
    }

    private static LocalMedia finish(Context context, String path, String mime, PictureSelectionModel pick) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(mime);
        boolean image = mime != null && mime.startsWith("image/");
        String source = path;
        if (image && context != null && pick != null && pick.enableCrop
                && pick.aspectRatioX > 0 && pick.aspectRatioY > 0) {
            // PictureSelector opens an interactive crop screen for each image; this stub
            // centre-crops without asking, so a 4000x3000 image at 1:1 becomes the middle
            // 3000x3000, starting 500 pixels from the left edge.
            String cropped = cropToRatio(context, path, pick.aspectRatioX, pick.aspectRatioY);
            if (cropped != null) {
                source = cropped;
            }
        }
        if (image && context != null && pick != null && pick.compress) {
            File file = new File(source);
            String compressedPath = source;
            if (file.length() > pick.minimumCompressSizeKb * 1024L) {
                // PictureSelector runs its own compression library; this stub only halves the
                // decode size until no side stays at 1280 or more after one more halving, then
                // re-encodes as JPEG quality 80, so a 4000x3000 image is decoded at sample 2 and
                // saved as 2000x1500.
                String out = compressImage(context, source);
                if (out != null) {
                    compressedPath = out;
                }
            }
            media.setCompressed(true);
            media.setCompressPath(compressedPath);
        } else if (!source.equals(path)) {
            media.setCompressed(true);
            media.setCompressPath(source);
        }
        return media;
    }

    private static String mimeOfPath(String path, PictureSelectionModel pick) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mime != null) {
            return mime;
        }
        int type = pick != null ? pick.mimeType : PictureMimeType.TYPE_IMAGE;
        if (type == PictureMimeType.TYPE_VIDEO) {
            return "video/mp4";
        }
        if (type == PictureMimeType.TYPE_AUDIO) {
            return "audio/mpeg";
        }
        return "image/jpeg";
    }

    private static String copyToCache(Context context, Uri uri, String mime) {
        String name = displayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            name = "pick_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        }
        File out = new File(PictureFileUtils.getPictureCacheDir(context),
                System.currentTimeMillis() + "_" + name.replace('/', '_'));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static String displayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    private static String cropToRatio(Context context, String path, int ratioX, int ratioY) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = (int) ((long) w * ratioY / ratioX);
        if (cropH > h) {
            cropH = h;
            cropW = (int) ((long) h * ratioX / ratioY);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        File out = new File(PictureFileUtils.getPictureCacheDir(context),
                "crop_" + System.currentTimeMillis() + ".jpg");
        boolean ok = writeJpeg(cropped, out, 95);
        if (cropped != bitmap) {
            cropped.recycle();
        }
        bitmap.recycle();
        return ok ? out.getAbsolutePath() : null;
    }

    private static String compressImage(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_COMPRESS_SIDE
                || bounds.outHeight / (sample * 2) >= MAX_COMPRESS_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getPictureCacheDir(context),
                "compress_" + System.currentTimeMillis() + ".jpg");
        boolean ok = writeJpeg(bitmap, out, 80);
        bitmap.recycle();
        return ok ? out.getAbsolutePath() : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }
}
