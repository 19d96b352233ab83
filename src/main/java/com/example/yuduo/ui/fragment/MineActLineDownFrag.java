/*
 * Shows a paged list of the user's offline activities, with pull-to-refresh, load-more, a
 * back-to-top button and an empty-state view. initView prepares the load view, scroll listener,
 * SpringView and adapter, and doBusiness loads the current page. page, pages and dataList are
 * shared between the SpringView callbacks and getList. Refresh resets page to 1, and load-more
 * increments it while it is below pages. A response either replaces or extends dataList, and a
 * failed load-more steps page back.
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

import butterknife.BindView;

/**
 * 作用：线下活动
 */

public class MineActLineDownFrag extends BaseLazyFragment {
    /**
     * Switches between the list and an empty-state view; its holder is attached in initView.
     */
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nsl)
    NestedScrollView nsl;

    private StudyHistoryActivityAdapter listAdapter;

    /**
     * Accumulates rows across pages; it is cleared only when a page-1 response carries rows, and
     * the adapter is given this same list.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // mHolder comes from the base fragment and is created only once; its empty image and text
        // are set on every initView.
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多记录~");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_mine_activity_line_up;
    }

    /**
     * The bundle is stored with setArguments, so Android can restore it if it recreates the
     * fragment.
     */
    public static MineActLineDownFrag newInstance(Bundle bundle) {
        MineActLineDownFrag frag = new MineActLineDownFrag();
        frag.setArguments(bundle);
        return frag;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math multiplies before dividing so 9/10 does not truncate to 0. On a
                // 1920-pixel-tall screen the threshold is 1920 * 9 / 10 = 1728, so the top button
                // shows once the content has scrolled more than 1728 px.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh closes the header at once, resets to page 1 and refetches; because page
                // is 1, the response clears dataList before adding rows.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // pages comes from the last successful response. Before any response it is 0, so
                // with page at 1 the check fails and load-more takes the else branch.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    // When there are no more pages, the footer stays open for one second, then a
                    // toast shows and the footer closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });

        // FOLLOW makes the header and footer move with the content as it is pulled.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);     //支持上下拉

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
                // The item is read from listAdapter; its content id and activity type are passed
                // as Strings under activity_id and activity_type.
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

    private void getList() {
        // Every showLoading here is matched by the dismissLoading in _onFinished.
        showLoading();
        new MineImpl2()
                .userActivity(SPUtils.getUid(), "2", page + "")
                .setOnCallBack(new OnCallBack() {
                    // A new callback object is made per request, so this flag reflects only this
                    // request.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String result, String msg) {
                        succeeded = true;
                        StudyHistoryResult data = new Gson().fromJson(result, StudyHistoryResult.class);
                        if (data != null) {
                            total = data.getTotal();
                            // pages is refreshed on every successful response and is the upper
                            // bound that load-more checks.
                            pages = data.getPages();
                            List<StudyHistory> list = data.getList();
                            // A null or empty list leaves dataList untouched, even for page 1, so
                            // a refresh that returns nothing keeps the old rows.
                            if (list != null && list.size() > 0) {
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(list);
                                listAdapter.setNewData(dataList);
                            }

                            // The content or empty view is chosen from the total accumulated rows,
                            // not from this page alone.
                            if (dataList.size() > 0) {
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        // If _onSuccess did not run, a load-more page is undone so the next
                        // load-more asks for it again. For example, a failed page 3 sets page back
                        // to 2, and the next load-more requests 3 again. Page 1 is never
                        // decremented.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Closes whichever of header or footer is open, whether the request
                        // succeeded or not.
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    private int pages;
    private int total;
}
