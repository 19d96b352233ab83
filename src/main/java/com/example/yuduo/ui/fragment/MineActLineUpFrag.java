/*
 * Shows the signed-in user's activity records as a paged list with pull-to-refresh and load-more,
 * and opens an activity's detail screen when a row is tapped. initView sets up the load view, the
 * scroll listener, the refresh container and the adapter, and doBusiness then fetches the first
 * page through getList. The fields page, pages and dataList are shared between the refresh
 * callbacks and the request callback. Refresh resets page to 1, load-more advances it while pages
 * allows, and a failed later page rolls it back. Each response either replaces or extends
 * dataList, then switches the load view between its content and empty states.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryActivityAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineActLineUpFrag extends BaseLazyFragment {

    RecyclerView recyclerView;
    LoadView mLoadView;
    NestedScrollView nsl;
    ImageView imgTop;
    SpringView springView;

    private StudyHistoryActivityAdapter listAdapter;
    /**
     * Holds the rows gathered across all loaded pages; this same list instance is handed to the
     * adapter on every update.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * The 1-based page that getList requests next; a value of 1 means the response replaces the
     * old rows instead of being appended to them.
     */
    private int page = 1;
    private int total;
    /**
     * Page count taken from the latest successful response. It stays 0 until one arrives, so a
     * load-more before then always takes the no-more-data branch.
     */
    private int pages;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The holder is created only once, so a recreated view reuses it; the empty-state image
        // and text are still set on every call.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多记录~");
        // Attaching the holder lets the later showEmptyView calls use the image and text set
        // above.
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        // These three calls dereference the bound view fields, so they must run after the views
        // are bound.
        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_activity_line_up;
    }

    public static MineActLineUpFrag newInstance(Bundle bundle) {
        MineActLineUpFrag fragment = new MineActLineUpFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses integer arithmetic. On a 1920-pixel screen the threshold is 1920 * 9 / 10 =
                // 1728, so the top image appears once the view scrolls past 1728 pixels and hides
                // again above that.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10)
                    imgTop.setVisibility(View.VISIBLE);
                else
                    imgTop.setVisibility(View.GONE);
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Finishes the spring animation at once instead of waiting for the response;
                // _onFinished calls it again when the request ends.
                springView.onFinishFreshAndLoad();
                // With page reset to 1, a non-empty response clears dataList before adding rows,
                // so it replaces the list rather than appending to it.
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // pages comes from the latest response. For example, with pages = 3, load-more
                // requests page 2 and then page 3, and a further pull shows the toast.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // The one-second delay keeps the footer visible before the no-more-data toast
                    // appears and the animation is finished.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);//设下拉刷新和加载更多都有效
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new StudyHistoryActivityAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is dataList. Both ids are turned into
                // strings by joining them to an empty string before they go into the Intent.
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    intent.putExtra("activity_id", "" + item.getContent_id());
                    intent.putExtra("activity_type", "" + item.getActivity_type());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getList();
    }

    /**
     * Requests the page currently held in page for the stored user id, with the second argument
     * fixed at "1". The loading indicator is shown here and dismissed in _onFinished.
     */
    private void getList() {
        showLoading();
        new MineImpl2()
                .userActivity(SPUtils.getUid(), "1", "" + page)
                .setOnCallBack(new OnCallBack() {
                    // A flag that belongs to this one request and is set by _onSuccess, so
                    // _onFinished can tell whether this request produced data.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String data, String msg) {
                        succeeded = true;
                        StudyHistoryResult result = new Gson().fromJson(data, StudyHistoryResult.class);
                        if (result != null) {
                            total = result.getTotal();
                            pages = result.getPages();
                            List<StudyHistory> list = result.getList();
                            if (null != list && list.size() > 0) {
                                // Only page 1 clears the list, and an empty or null list skips
                                // this whole block, so the existing rows stay. For example, page 1
                                // with 10 rows gives 10, and page 2 with 10 more gives 20.
                                if (page == 1) dataList.clear();
                                dataList.addAll(list);
                                listAdapter.setNewData(dataList);
                            }
                            // Checked after any merge, so the empty view appears only when no rows
                            // have been gathered at all.
                            if (dataList.size() > 0) mLoadView.showContentView();
                            else mLoadView.showEmptyView();
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // Without this rollback, a failed page 2 would leave page at 2 and the
                        // next load-more would jump to 3. Decrementing it to 1 makes the next
                        // load-more ask for page 2 again.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

}
