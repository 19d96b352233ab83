/*
 * Lists the current user's collected items fetched with code "101" and opens a detail screen when
 * a row is tapped. initView installs the load-state holder, the scroll listener, the pull
 * listeners and the adapter. getList and its callback then rely on listAdapter and mLoadView.
 * doBusiness and pull-to-refresh both run getList, which fetches the collection for the stored
 * uid, parses the JSON into StudyHistoryResult and replaces the adapter's rows. The LoadView then
 * switches between its content and empty states. A back-to-top image shows once the scroll passes
 * nine tenths of the screen height.
 */
package com.example.yuduo.ui.fragment.collect;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryTingKanAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineCollectTingKanFrag extends BaseLazyFragment {
    @BindView(R.id.m_load_view)
    LoadView mLoadView;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    /**
     * Created once in initRv and kept if initView runs again; each successful fetch replaces its
     * data as a whole.
     */
    private StudyHistoryTingKanAdapter listAdapter;
    private List<StudyHistory> dataList = new ArrayList<>();
    private String type;
    private int page = 1, pages, total;

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_kan;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // An existing holder is reused; the next line sets the empty image and text on it either
        // way.
        if (mHolder == null) mHolder = new LoadViewHolder(mContext);
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多内容");
        if (mLoadView != null) mLoadView.setHolder(mHolder);
        // Stays null when the fragment was created without arguments.
        if (getArguments() != null) type = getArguments().getString("type");
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before dividing keeps the integer math exact: with a 1920-pixel
                // screen the threshold is 1920 * 9 / 10 = 1728, so scrolling to 1729 shows the
                // image and 1728 hides it.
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
                // The pull animation ends at once, and progress for the new request comes from
                // showLoading inside getList.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // No request is made here: after one second the footer is closed and a toast says
                // there is no more data.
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
        // BOTH lets the header and the footer be pulled, so either onRefresh or onLoadmore can
        // fire.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            // The adapter starts with no rows until the first fetch succeeds.
            listAdapter = new StudyHistoryTingKanAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyHistory studyHistory = listAdapter.getItem(position);
                // The null check skips the tap when no item is returned; the numeric content id
                // becomes a string, so 42 is passed as "42".
                if (studyHistory != null) {
                    TingKanDetailAct.startActivity(mContext, "" + studyHistory.getContent_id());
                }
            }
        });
    }

    public static MineCollectTingKanFrag newInstance(Bundle bundle) {
        MineCollectTingKanFrag fragment = new MineCollectTingKanFrag();
        // Stored as arguments so initView can read the "type" key from them.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        showLoading();
        new MineImpl2().userCollectionList(SPUtils.getUid(),"101").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String des) {
                // Gson yields null for an empty result string, and then the view state is left as
                // it was.
                StudyHistoryResult studyHistoryResult = new Gson().fromJson(result, StudyHistoryResult.class);
                if (studyHistoryResult != null) {
                    List<StudyHistory> list = studyHistoryResult.getList();
                    if (list != null) {
                        // A null list keeps the adapter's current rows, while the check below
                        // still switches to the empty view.
                        listAdapter.setNewData(list);
                    }
                    if (list != null && list.size() > 0) {
                        mLoadView.showContentView();
                    } else {
                        mLoadView.showEmptyView();
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Pairs with the showLoading call at the start of getList.
                dismissLoading();
            }
        });
    }
}
