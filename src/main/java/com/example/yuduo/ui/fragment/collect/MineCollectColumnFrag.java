/*
 * Presents the signed-in user's collected items of category "2" in a refreshable list and starts
 * ColumnDetailAct when a row is tapped. The base class calls initView, which prepares the
 * empty-state holder, the imgTop scroll toggle, the SpringView handlers and the adapter. It then
 * calls doBusiness, which starts getList. getList loads the entire list, gives it to the adapter
 * and switches mLoadView to content or empty. Refresh repeats getList, while load-more fetches
 * nothing and just shows a toast.
 */
package com.example.yuduo.ui.fragment.collect;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryColumnAdapter;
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

public class MineCollectColumnFrag extends BaseLazyFragment {

    /**
     * Left package-private because MineCollectColumnFrag_ViewBinding, in this same package, sets
     * these fields directly.
     */
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    /**
     * Holds the latest non-null list from the server apart from the adapter's list and is read
     * only to pick the content or empty view.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    private int page=1,pages,total;
    private StudyHistoryColumnAdapter listAdapter;
    private String type;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (mHolder == null) {
            mHolder = new LoadViewHolder(mContext);
        }
        //设置空界面图片和内容
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) {
            mLoadView.setHolder(mHolder);
        }
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For a 1280 px screen, 1280 * 9 = 11520 and / 10 gives 1152, so imgTop is visible
                // only above that scrollY. Dividing last avoids the integer zero of 9 / 10.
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
                // The header is released immediately; showLoading inside getList shows the
                // reload's progress instead.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Makes no request: after 1000 ms it shows the no-more-data toast and releases the
                // footer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // Created empty, and setNewData in getList supplies the rows.
            listAdapter = new StudyHistoryColumnAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position with no row, so that tap does nothing; the
                // id is made a String by concatenation with "".
                StudyHistory bean = listAdapter.getItem(position);
                if (bean != null) {
                    ColumnDetailAct.startActivity(mContext,""+bean.getContent_id());
                }
            }
        });
    }
    public static MineCollectColumnFrag newInstance(Bundle args) {
        MineCollectColumnFrag fragment = new MineCollectColumnFrag();
        fragment.setArguments(args);//传递数据
        return fragment;
    }
    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        // Passes the user id and category "2" without a page, so every call returns the whole
        // list.
        new MineImpl2().userCollectionList(SPUtils.getUid(),"2")
                .setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                StudyHistoryResult result = new Gson().fromJson(json, StudyHistoryResult.class);
                if (result != null) {
                    List<StudyHistory> list = result.getList();
                    // A null list keeps dataList and the adapter as they were, so the view choice
                    // below uses the old data; a null result leaves the views unchanged.
                    if (list != null) {
                        dataList.clear();
                        dataList.addAll(list);
                        listAdapter.setNewData(list);
                    }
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
            }
        });
    }

    @Override
    public int bindLayout() {
        // Every id bound above must exist in this layout, or the binding constructor throws.
        return R.layout.frag_study_history_column;
    }
}
