/*
 * onDraw replaces ImageView's drawing whenever it can get a bitmap: it picks the largest square
 * centered in the padded area, builds a shader whose matrix scales and shifts the bitmap over that
 * square, and paints one circle with it. With no drawable, no room or no bitmap, the plain
 * ImageView drawing is used, so scaleType matters only in that case.
 */
package com.example.yuduo.utils.zhy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture center-cropped into a circle (the diameter is the smaller
 * side of the view). Any drawable is first rendered to a bitmap, so Glide targets work as with a
 * plain ImageView.
 */
public class RoundImageView extends ImageView {

    /**
     * One paint and one matrix are reused on every draw; only the shader is replaced.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Conversion is skipped when the padded area is empty, so no zero-size bitmap is made.
        Bitmap bitmap = drawable == null || width <= 0 || height <= 0 ? null : drawableToBitmap(drawable);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Example: a 200×100 padded area gives size 100, left = paddingLeft + 50 and top =
        // paddingTop.
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        // Center-crop: scale so the bitmap covers the circle's square, then center it there.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        mMatrix.reset();
        mMatrix.setScale(scale, scale);
        // Example: a 400×200 bitmap in a 100 square gets scale max(0.25, 0.5) = 0.5, becomes
        // 200×100, and is shifted by left − 50 so its middle lies under the circle.
        mMatrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f,
                top + (size - bitmap.getHeight() * scale) / 2f);
        // CLAMP edges never show, as the scaled bitmap covers the whole square.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, mBitmapPaint);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is used directly, without a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, takes the view's full size,
        // padding included.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        // For a non-bitmap drawable a new bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
