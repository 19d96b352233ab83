/*
 * Provides a Fragment base that defers the subclass's doBusiness until the view exists and the
 * fragment is first shown. onCreateView inflates and binds the layout and marks it prepared;
 * setUserVisibleHint and onHiddenChanged mark it visible, and onActivityCreated stores the host
 * activity, runs initView and then tries lazyLoad. lazyLoad is the single gate, so doBusiness runs
 * once whichever of these paths completes the conditions last. Loading-dialog calls are forwarded
 * to the host, which must be a BaseActivity, and helpers manage refresh state, loading animations
 * and adapter empty views.
 */
package com.example.yuduo.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.example.yuduo.utils.zhy.Mp4Utils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.List;

public abstract class BaseLazyFragment extends Fragment implements IBaseView {
    /**
     * The three flags together gate lazyLoad: the view must exist, the fragment must have been
     * shown, and doBusiness must not have run yet.
     */
    private boolean isPrepared;      //布局是否初始化完成
    private boolean isVisible;   //是否显示到用户界面
    private boolean isFirstLoad = true; //第一次加载

    protected View mContentView;
    protected FragmentActivity mContext;
    private Unbinder unbinder;
    protected String TAG;
    public LoadView mLoadView;
    public LoadViewHolder mHolder;
    public Mp3Utils mMp3Utils;
    public Mp4Utils mMp4Utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If bindLayout returns zero or less, setBaseView leaves mContentView unchanged and that
        // value is what gets bound and returned.
        setBaseView(inflater, bindLayout());
        unbinder = ButterKnife.bind(this, mContentView);
        isPrepared = true;
        TAG = this.getClass().getSimpleName();
        mMp3Utils = Mp3Utils.getInstans(mContext);
        mMp4Utils = Mp4Utils.getInstans(mContext);
        mMp3Utils.setActivity(getActivity());
        mMp4Utils.setActivity(getActivity());
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMp3Utils.setActivity(getActivity());
    }

    protected void setBaseView(LayoutInflater inflate, int layoutResID) {

        if (layoutResID <= 0) {
            return;
        }

        mContentView = inflate.inflate(layoutResID, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is only assigned here, so the loading methods that cast it rely on
        // onActivityCreated having run.
        mContext = getActivity();
        initView(savedInstanceState, mContentView);
        Log.e("open", "打开了：：" + getAppPackageName());
        // When a ViewPager sets the visible hint before the view exists, isVisible is already true
        // but isPrepared was false; this call is then the one that finally runs doBusiness.
        lazyLoad();
    }

    public String getAppPackageName() {
        String packageName = getActivity().getLocalClassName();
        String[] parts = packageName.split("\\.");
        List<String> list = Arrays.asList(parts);
        return list.get(list.size() - 1);
    }

    public void logJson(String jSon) {
        log("JSON::", jSon);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers fragments paged in a ViewPager, which report visibility through this hint rather
        // than onHiddenChanged.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show and hide transactions.
        if (!hidden) {
            isVisible = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With isPrepared false a later visibility change does nothing; isFirstLoad stays false,
        // so a recreated view does not run doBusiness again.
        isPrepared = false;
        unbinder.unbind();
    }

    /**
     * 关联SwipeRefreshLayout
     *
     * @param layout
     * @param refreshing
     */
    protected void setRefreshing(final SwipeRefreshLayout layout, final boolean refreshing) {
        if (layout == null) {
            return;
        }

        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(refreshing);
            }
        });
    }

    protected void showLoading() {
        // The null check skips detached fragments; the cast requires the host to be a
        // BaseActivity, otherwise it throws ClassCastException.
        if (getActivity() != null)
            ((BaseActivity) mContext).showLoading();
    }

    public void showLoading(String content) {
        if (getActivity() != null)
            ((BaseActivity) mContext).showLoading(content);
    }

    protected void dismissLoading() {
        if (getActivity() != null)
            ((BaseActivity) mContext).dismissLoading();
    }

    protected String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    protected String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 渐变隐藏
     */
    protected void setAlphaAnim(View goneView) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        goneView.setAnimation(animation);
    }

    /**
     * 开启动画
     *
     * @param layout
     * @param aviIconKit
     */
    protected void startAnim(LinearLayout layout, AVLoadingIndicatorView aviIconKit) {
        // Clears any fade left by stopAnim before showing the layout again.
        layout.clearAnimation();
        layout.setVisibility(View.VISIBLE);
        aviIconKit.smoothToShow();
    }

    /**
     * 停止动画
     *
     * @param layout
     * @param aviIconKit
     */
    protected void stopAnim(LinearLayout layout, AVLoadingIndicatorView aviIconKit) {
        // Sets the fade animation on the layout, then hides both it and the loading indicator.
        setAlphaAnim(layout);
        layout.setVisibility(View.GONE);
        aviIconKit.smoothToHide();
    }

    private View emptyView;

    public void showEmptyView(BaseQuickAdapter adapter) {
        if (emptyView == null) {
            // emptyView is inflated once and reused, so whichever showEmptyView overload runs
            // first decides which layout later calls get.
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        }
        // Clears the adapter's list in place so the empty view is shown after
        // notifyDataSetChanged.
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    public void showEmptyView(BaseQuickAdapter adapter, String title) {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.view_empty2, null);
        }
        TextView tvTitle = emptyView.findViewById(R.id.tv_empty);
        tvTitle.setText(title);
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    public void log(String TAG, String msg) {
        // Same chunking as BaseActivity.log: each logcat line holds 2001 minus the tag length
        // characters, the remainder logged last.
        int chunkLength = 2001 - TAG.length();
        while (msg.length() > chunkLength) {
            String logContent = msg.substring(0, chunkLength);
            msg = msg.substring(chunkLength);
            Log.e(TAG, logContent);
        }
        Log.e(TAG, msg);// 剩余部分
    }
}
