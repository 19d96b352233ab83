package com.example.yuduo.utils.zhy.loadview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The state views a LoadView stacks over its content. A subclass builds each of them (empty,
 * retry, loading) in setEmpty, setRetry and setLoading; they are built once, here in the
 * constructor. setLoading also sets mLoadingParentView, whose background LoadView switches.
 */
public abstract class LoadHolder {
    public View mEmptyView;
    public View mRetryView;
    public View mLoadingView;
    public View mLoadingParentView;

    public LoadHolder(Activity activity) {
        mEmptyView = setEmpty(activity);
        mRetryView = setRetry(activity);
        mLoadingView = setLoading(activity);
        if (mLoadingParentView == null) {
            mLoadingParentView = mLoadingView;
        }
    }

    public abstract View setEmpty(Context context);

    public abstract View setRetry(Context context);

    public abstract View setLoading(Context context);
}
