/*
 * Wraps one inflated item view and caches its child views by id so repeated lookups skip
 * findViewById. The setters fetch a child through getView, apply one property, and return either
 * the holder for chaining or the view itself.
 */
package com.example.yuduo.utils.zhy;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 公共的viewholder
 */
public class ZhyViewHolder {
    private View mConvertView;
    private final SparseArray<View> mViews;

    /**
     * Package-private, so only code in this package can create a holder.
     */
    ZhyViewHolder(View itemView) {
        mViews = new SparseArray<>();
        mConvertView = itemView;
    }

    /**
     * layout 中 view转换
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id missing from the layout is cached as null, and SparseArray.get returns null for
        // it, so that id is searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 设置text值
     *
     * @param viewId view的id
     * @param value  值
     */
    public View setText(int viewId, String value) {
        // Both setText overloads return the TextView instead of the holder, so they end a chain.
        TextView view = getView(viewId);
        view.setText(value);
        return view;
    }

    /**
     * 设置text值
     *
     * @param viewId view的id
     * @param value  值
     */
    public View setText(int viewId, Spanned value) {
        TextView view = getView(viewId);
        view.setText(value);
        return view;
    }

    /**
     * 设置text color值
     *
     * @param viewId view的id
     * @param color  颜色值
     */
    public ZhyViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId
     * @param drawableId
     */
    public ZhyViewHolder setImageResource(int viewId, int drawableId) {
        // The target must be an ImageView, or the cast inside getView's result assignment throws.
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置view的显示或者隐藏
     *
     * @param viewId
     * @param visibility
     */
    public ZhyViewHolder setVisibility(int viewId, int visibility) {
        // Needs no subtype cast, so it works on any child view.
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId
     * @param bm
     */
    public ZhyViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ZhyViewHolder setBackColor(int viewId, int resColor, int color) {
        // resColor goes straight to setBackgroundColor as a packed color value, and the view must
        // be a TextView for this cast.
        TextView view = getView(viewId);
        view.setBackgroundColor(resColor);
        return this;
    }
}
