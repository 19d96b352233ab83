/*
 * Builds LoadView's default loading, empty and retry views from layouts and keeps references to
 * their parts. A tap on the empty view's parent or on the retry button calls the single
 * ClickListener given through setOnListener. The loading view and the retry parent take taps with
 * empty listeners. setOnListener and setmEmptyImageContent need setEmpty to have run first, or the
 * fields they use are still null.
 */
package com.example.yuduo.utils.zhy.loadview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yuduo.R;

/**
 * customer viewholder
 */
public class LoadViewHolder extends LoadHolder{

    public TextView mEmptyContent;
    public LinearLayout mEmptyParentView;
    public ImageView mEmptyImage;
    /**
     * One listener is shared by the empty view and the retry button.
     */
    private ClickListener mListener;
    public RelativeLayout mRetryParentView;

    public LoadViewHolder(Activity activity) {
        super(activity);
    }

    public LoadViewHolder setOnListener(String textstr, ClickListener listener) {
        this.mListener = listener;
        // The text is set on the empty view's label, not on the retry view.
        mEmptyContent.setText(textstr);
        return this;
    }

    public LoadViewHolder setmEmptyImageContent(int drawableId,String content) {
        // Defaults to a transparent background.
        return setmEmptyImageContent(drawableId, content, Color.TRANSPARENT);
    }
    public LoadViewHolder setmEmptyImageContent(int drawableId,String content,int backColor) {
        mEmptyImage.setImageResource(drawableId);
        mEmptyContent.setText(content);
        mEmptyParentView.setBackgroundColor(backColor);
        return this;
    }

    @Override
    public View setEmpty(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_empty, null);
        mEmptyImage = (ImageView) view.findViewById(R.id.m_image);
        mEmptyContent = (TextView) view.findViewById(R.id.m_content);
        mEmptyParentView= (LinearLayout) view.findViewById(R.id.m_parent_view);
        mEmptyParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onListener();
                }
            }
        });
        return view;
    }

    @Override
    public View setRetry(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_retry, null);
        mRetryParentView= (RelativeLayout) view.findViewById(R.id.m_parent_view);
        view.findViewById(R.id.m_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onListener();
                }
            }
        });
        // An empty listener makes the retry parent clickable, so taps on it are consumed there;
        // only the retry button calls mListener.
        view.findViewById(R.id.m_parent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    @Override
    public View setLoading(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_loading, null);
        // The field is declared in LoadHolder, and LoadView sets its background each time loading
        // is shown.
        mLoadingParentView = view.findViewById(R.id.m_ll);

        // The m_load image's drawable must be an AnimationDrawable for this cast, and it is
        // started once, when the view is built.
        AnimationDrawable mAnims = (AnimationDrawable) ((ImageView)view.findViewById(R.id.m_load)).getDrawable();
        mAnims.start();
        // Consumes taps on the loading parent, like the retry parent does.
        mLoadingParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }


    /**
     * Callback for a tap on the empty view or the retry button.
     */
    public interface ClickListener {
        void onListener();
    }

}
