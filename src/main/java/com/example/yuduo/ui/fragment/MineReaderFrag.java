/*
 * Shows the user's reading history as a paged list inside a NestedScrollView, with pull-to-refresh
 * and load-more. page, pages and dataList are shared between the SpringView listener and getList.
 * Refresh resets page to 1, load-more advances it while it is below the server's page count, and
 * getList's callback replaces or appends rows to match. A failed request steps page back so the
 * same page is requested again, and a back-to-top image appears once the scroll passes 90% of the
 * screen height.
 */
package com.example.yuduo.ui.fragment;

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
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.adapter.MineReaderListAdapter;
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

public class MineReaderFrag extends BaseLazyFragment {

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
    /**
     * Page count reported by the last response. It stays 0 until a response arrives, so a
     * load-more before then only shows the no-more toast.
     */
    private int pages;
    /**
     * Rows from every page loaded since the last page-1 request, in load order.
     */
    private List<StudyHistory> dataList = new ArrayList<StudyHistory>();
    private MineReaderListAdapter listAdapter;
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page = 1;
    private int total;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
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

    public static MineReaderFrag newInstance(Bundle bundle) {
        MineReaderFrag fragment = new MineReaderFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before the integer division keeps precision: with a 1920-pixel
                // screen the threshold is 17280 / 10 = 1728 pixels, and at or below that the image
                // is hidden.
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
                // The header is released at once rather than after the response, and _onFinished
                // releases it again.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // With pages = 3, load-more from page 2 requests page 3. From page 3 it only shows
                // a toast and closes the footer after one second.
                if (page < pages) {
                    page++;
                    getList();
                } else {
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
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new MineReaderListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory item = listAdapter.getItem(position);
                if (item != null) {
                    ReaderDetailAct.startActivity(mContext, item.getId() + "");
                }
            }
        });

    }


    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        // Sends the uid, the fixed argument "3" and the current page. The showLoading above pairs
        // with dismissLoading in _onFinished.
        new MineImpl2().userActivity(SPUtils.getUid(), "3", page + "")
                .setOnCallBack(new OnCallBack() {
                    // Set only by _onSuccess, so _onFinished can tell a request that failed from
                    // one that succeeded.
                    private boolean succeeded;

                    @Override
                    public void _onSuccess(String result, String msg) {
                        succeeded = true;
                        StudyHistoryResult resp = new Gson().fromJson(result, StudyHistoryResult.class);
                        if (resp != null) {
                            total = resp.getTotal();
                            pages = resp.getPages();
                            List<StudyHistory> historyList = resp.getList();
                            // Page 1 replaces the accumulated rows and later pages append to
                            // them. An empty page 1 clears the old rows.
                            if (page == 1) {
                                dataList.clear();
                            }
                            if (historyList != null && historyList.size() > 0) {
                                dataList.addAll(historyList);
                            }
                            // The adapter gets the full accumulated list each time, not just the
                            // newly loaded page.
                            listAdapter.setNewData(dataList);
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
                        // If the request did not succeed and page is above 1, page moves back one.
                        // A failed load of page 3 leaves page at 2, so the next load-more asks for
                        // page 3 again.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // springView is nulled when the view bindings are cleared, so a response
                        // arriving after that would otherwise throw here.
                        if (springView != null) {
                            springView.onFinishFreshAndLoad();
                        }
                    }
                });


    }


    @Override
    public int bindLayout() {
        return R.layout.frag_mine_cost_buy;
    }

}
