/*
 * Lays loading, empty and retry views from a LoadHolder over its own content and switches between
 * them through one view-type state. A holder is made on first need, LoadViewHolder by default, and
 * its three views are added as full-size hidden children. showLoadingView shows the loading view
 * after a delay, but only if the state is still loading then. showContentView can count finished
 * requests set by setLoadNum before it returns to content. The constructor's context must be an
 * Activity.
 */
package com.example.yuduo.utils.zhy.loadview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.example.yuduo.R;

public class LoadView extends RelativeLayout{

    /**
     * Set once; setHolder ignores any later holder.
     */
    private LoadHolder mHolder;

    private final int KEY_NORMAL=0;
    private final int KEY_LOADING=1;
    private final int KEY_EMPTY=2;
    private final int KEY_RETRY=3;
    /**
     * Current state, one of the KEY_ constants; each show method returns early when it is already
     * in that state.
     */
    private int mViewType=KEY_NORMAL;
    private int mDelayed=0;
    private Activity mActivity;
    /**
     * isFirstPost raises this. When the delayed loading step runs, a value of exactly 1 gives the
     * loading parent a white background and anything else transparent, and the value then becomes
     * 2. So one isFirstPost call gives white on the next load and transparent afterwards.
     */
    private int mPostIndex=0;
    //请求数;
    private int mReQuestNum=0;
    //请求结束数；
    public int mFinishNum=0;



    public LoadView(Context context) {
        this(context,null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the context is not an Activity.
        mActivity=(Activity)context;
    }

    public void setHolder(final LoadHolder mHolder) {
        if(this.mHolder==null){
            this.mHolder = mHolder;
            initHolder();
        }
    }

    public LoadHolder getHolder(){
        if(mHolder==null){
            setHolder();
        }
        return mHolder;
    }

    private void initHolder() {
        mViewType=KEY_NORMAL;
        // Appended after the existing children in the order empty, retry, loading, so the loading
        // view draws above the other two.
        addView(mHolder.mEmptyView,this.getChildCount());
        addView(mHolder.mRetryView,this.getChildCount());
        addView(mHolder.mLoadingView,this.getChildCount());
        mHolder.mLoadingView.setVisibility(GONE);
        mHolder.mEmptyView.setVisibility(GONE);
        mHolder.mRetryView.setVisibility(GONE);
        setShowOrHide();
        // One MATCH_PARENT params object is shared so each state view covers the whole layout.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        mHolder.mLoadingView.setLayoutParams(layoutParams);
        mHolder.mEmptyView.setLayoutParams(layoutParams);
        mHolder.mRetryView.setLayoutParams(layoutParams);
    }

    /**
     * 设置请求的接口数
     * @param requestNum
     */
    public void setLoadNum(int requestNum){
        mReQuestNum=requestNum;
        // Resets the count so that a new batch starts from zero.
        mFinishNum=0;
    }

    public int getReQuestNum() {
        return mReQuestNum;
    }

    public boolean isShowLoad() {
        return mViewType==KEY_LOADING;
    }
    public LoadView isFirstPost(){
        mPostIndex++;
        return this;
    }


    public LoadView showLoadingView() {
        return showLoadingView(mDelayed);
    }

    public LoadView showLoadingView(int delayed) {
        hideInputWindow();
        // Repeat calls while loading do nothing, so each loading phase posts at most one runnable.
        if(mViewType!=KEY_LOADING){
            if(mHolder==null){
                setHolder();
            }
            mViewType=KEY_LOADING;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mActivity.isFinishing()){
                        return;
                    }
                    // If another show call changed the state during the delay, the loading view
                    // never appears; for example, showContentView within the delay skips it.
                    if(mViewType==KEY_LOADING){
                        mHolder.mLoadingParentView.setBackgroundResource(mPostIndex==1?R.color.white:R.color.transparent);
                        mPostIndex=2;
                        setShowOrHide();
                    }
                }
            }, delayed);

        }
        return this;
    }
    private void setHolder(){
        setHolder(new LoadViewHolder(mActivity));
    }

    /**
     * 显示空布局
     */
    public void showEmptyView(){
        if(mHolder==null){
            setHolder();
        }
        if(mViewType==KEY_EMPTY){
            return;
        }
        mViewType=KEY_EMPTY;
        setShowOrHide();
    }
    /**
     * 重试布局
     */
    public void showRetryView(){
        if(mHolder==null){
            setHolder();
        }
        if(mViewType==KEY_RETRY){
            return;
        }
        mViewType=KEY_RETRY;
        setShowOrHide();
    }

    /**
     * 内容显示 默认布局
     */
    public void showContentView(){
        if(this.mHolder==null){
            setHolder();
        }
        // Counting mode, with setLoadNum(3): the first two calls only raise mFinishNum. The third
        // clears both counters and recurses once, and that call falls through to switch to
        // content.
        if(mReQuestNum!=0){
            mFinishNum++;
            if(mFinishNum==mReQuestNum){
                mReQuestNum=0;
                mFinishNum=0;
                showContentView();
            }
            return;
        }

        if(mViewType==KEY_NORMAL){
            return;
        }
        mViewType=KEY_NORMAL;
        setShowOrHide();
    }

    private void setShowOrHide(){
        if(this.mHolder==null){
            setHolder();
        }
        // Only the loading view is made visible; an empty or retry view shown before stays visible
        // underneath it.
        if(mViewType==KEY_LOADING){
            mHolder.mLoadingView.setVisibility(VISIBLE);
            return ;
        }
        // mViewType cannot be loading here, so the loading view is always hidden.
        mHolder.mLoadingView.setVisibility(mViewType==KEY_LOADING?VISIBLE:GONE);
        mHolder.mEmptyView.setVisibility(mViewType==KEY_EMPTY?VISIBLE:GONE);
        mHolder.mRetryView.setVisibility(mViewType==KEY_RETRY?VISIBLE:GONE);

    }

    private void hideInputWindow() {
        if(mActivity==null){
            return;
        }
        // peekDecorView returns null instead of creating the decor, so a window not yet set up is
        // skipped.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
