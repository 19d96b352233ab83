/*
 * Wraps Glide so screens can load an image from a URL, resource id, File or path string with one
 * call each. Each ImageView loader builds its own RequestOptions and then starts an asynchronous
 * load tied to the lifecycle of the given Context. Every ImageView loader fades in over 600 ms,
 * and all but showSplash also request a 0.1 thumbnail. The loaders differ only in cropping,
 * placeholder/error drawable and thumbnail use. loadImageInbackGround instead hands a decoded
 * Bitmap to an OnGlideBitmapGet callback, and drawableToBitmap2 unwraps a BitmapDrawable.
 */
package com.example.yuduo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class GlideUtils {
    /**
     * defres is both the placeholder shown while loading and the image left in place when the load
     * fails. centerCrop scales the image to fill the view and trims whatever overflows.
     */
    public static void show(Context context, ImageView imageView, String url, int defres) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defres)
                .error(defres)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .priority(Priority.NORMAL);
        // thumbnail(0.1f) loads the same image at a tenth of the target size alongside the full
        // one and shows it first, so a rough preview appears early. For example, a 1000x800 view
        // gets a 100x80 preview.
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Same as the four-argument show but with no placeholder or error drawable and without
     * dontAnimate. No drawable of its own is set while loading or after a failure.
     */
    public static void show(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Unlike show, no thumbnail is requested, so only the full-size image is decoded and
     * cross-faded in.
     */
    public static void showSplash(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Omits centerCrop, so no crop is requested here and the ImageView's own scaleType decides how
     * the image fits.
     */
    public static void showNoCenterCrop(Context context, ImageView imageView, String url, int defres) {
        RequestOptions options = new RequestOptions()
                .placeholder(defres)
                .error(defres)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Same as the four-argument showNoCenterCrop but without a placeholder or error drawable.
     */
    public static void showNoCenterCrop(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Loads an app resource id rather than a URL, centre-cropped, with the same thumbnail and fade
     * as show.
     */
    public static void showRes(Context context, ImageView imageView, int res){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(res)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Loads directly from a File, with no crop, placeholder or error drawable.
     */
    public static void showFile(Context context, ImageView imageView, File file){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Takes the same String model as the four-argument show and applies the same options, except
     * that dontAnimate is not set.
     */
    public static void showLocal(Context context, ImageView imageView, String file, int defres) {
        RequestOptions options = new RequestOptions()
                .placeholder(defres)
                .error(defres)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(imageView);
    }

    /**
     * Loads imgUrl as a Bitmap into a SimpleTarget, which requests the image at its original size.
     * The callback fires only on success: load failures are not overridden, so a failed load
     * produces no callback at all.
     */
    public static void loadImageInbackGround(Context context, String imgUrl, int defres, OnGlideBitmapGet onGlideBitmapGet) {
        Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // asBitmap() makes Glide decode any image, including an animated GIF, to a Bitmap.
                onGlideBitmapGet.onGetBitmap(resource);
            }
        });
    }

    /**
     * Precondition: drawable must be a BitmapDrawable, or the cast throws ClassCastException; a
     * null drawable throws NullPointerException. The Bitmap returned is the drawable's own backing
     * bitmap.
     */
    public static final Bitmap drawableToBitmap2(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Receives the decoded Bitmap from loadImageInbackGround. Glide calls onResourceReady on the
     * main thread, so implementations may update views directly.
     */
    public interface OnGlideBitmapGet {
        void onGetBitmap(Bitmap bitmap);
    }

}
