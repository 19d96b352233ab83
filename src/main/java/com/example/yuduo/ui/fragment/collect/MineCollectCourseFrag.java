/*
 * Lists the signed-in user's collected courses, with pull-to-refresh and a back-to-top icon.
 * initView prepares the empty state, stores the "type" argument, then wires the scroll view, the
 * SpringView and the RecyclerView. doBusiness and every refresh call getList, which asks MineImpl2
 * for the collection of the uid from SPUtils under code "1". The reply is parsed with Gson, the
 * adapter's rows are replaced, and the LoadView switches between content and empty. Pull-up never
 * loads more rows; it only shows a toast.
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
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.StudyHistoryCourseAdapter;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.loadview.LoadViewHolder;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MineCollectCourseFrag extends BaseLazyFragment {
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
     * Built only when null in initRv, so a re-created view gets the same adapter and its rows.
     */
    private StudyHistoryCourseAdapter listAdapter;
    private List<StudyHistory> dataList = new ArrayList<>();
    private String type;
    private int page = 1;
    private int pages;
    private int total;

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_course;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // mHolder belongs to the base class; it is created here only if absent, and it gets its
        // empty image and text before LoadView is given it.
        if (null == mHolder) {
            this.mHolder = new LoadViewHolder(mContext);
        }
        mHolder.setmEmptyImageContent(R.mipmap.empty_study_history, "暂无更多记录~");
        if (mLoadView != null)
            mLoadView.setHolder(mHolder);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The threshold is written height * 9 / 10 so the integer division happens last,
            // because 9 / 10 alone would be 0. On a 1920-pixel screen the icon shows once scrollY
            // passes 1728 and hides at 1728 or less.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断滑动的距离
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    //移动到底部后，向上移动回到顶部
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
                // The header closes at once, before the request is sent, so it never waits for
                // getList.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // No request is made here. After 1000 ms a "no more data" toast appears and the
                // footer closes; the Handler is bound to the calling UI thread, so run may touch
                // views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已没有更多数据");
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });

        springView.setType(SpringView.Type.FOLLOW);//跟随模式

        //listView等控件滑动到底部将上拉加载事件传递到父控件
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (null == listAdapter) {
            // A null list starts the adapter with no rows until getList calls setNewData.
            listAdapter = new StudyHistoryCourseAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the current data, hence the
                // check.
                StudyHistory data = listAdapter.getItem(position);
                if (data != null) {
                    // Prefixing "" turns the course id into a String for startActivity.
                    CourseDetailAct.startActivity(mContext, "" + data.getCourse_id());
                }
            }
        });

    }

    //此方法用于创建fragment,放在静态方法里，外界可不必关心直接调用即可(此处可以写死，也可以通过bundle传值来实现)
    public static MineCollectCourseFrag newInstance(Bundle args) {
        MineCollectCourseFrag fg = new MineCollectCourseFrag();
        fg.setArguments(args);
        return fg;
    }

    @Override
    public void doBusiness() {
        getList();
    }

    private void getList() {
        // Paired with dismissLoading in _onFinished below.
        showLoading();
        new MineImpl2().userCollectionList(SPUtils.getUid(), "1")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String message) {
                        // When Gson yields null, neither the rows nor the LoadView change.
                        StudyHistoryResult data = new Gson().fromJson(json, StudyHistoryResult.class);
                        if (data != null) {
                            List<StudyHistory> list = data.getList();
                            // Cases: a null list keeps the old rows but shows the empty view; an
                            // empty list clears the rows and shows the empty view; three items
                            // replace the rows and show content.
                            if (list != null) {
                                listAdapter.setNewData(list);
                            }
                            if (list != null && list.size() > 0) {
                                //有数据
                                mLoadView.showContentView();
                            } else {
                                mLoadView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // The base _onFinished runs first, then the indicator started in getList
                        // is removed.
                        dismissLoading();
                    }
                });
    }
}
