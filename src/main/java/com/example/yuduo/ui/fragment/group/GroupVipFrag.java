/*
 * Shows a paged, pull-to-refresh list of entries for one category, fetched through GroupImpl and
 * parsed with Gson into GroupListResult. initView reads the category and wires the scroll view,
 * the refresh container and the list, and doBusiness requests the first page. Refresh and
 * load-more only adjust the shared page counter and call getList. getList merges each response
 * into dataList, hands it to the adapter, and records the page count that bounds later load-more
 * calls. Tapping a row opens GroupVipDetailAct with that row's id, goods id and category id.
 */
package com.example.yuduo.ui.fragment.group;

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
import com.example.yuduo.model.bean.GroupList;
import com.example.yuduo.model.bean.GroupListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.GroupImpl;
import com.example.yuduo.ui.activity.GroupVipDetailAct;
import com.example.yuduo.ui.adapter.GroupVipAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class GroupVipFrag extends BaseLazyFragment {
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
     * Taken from the "category_id" argument. It stays null when no arguments were set and is
     * passed unchanged with every list request.
     */
    private String category_id;

    private GroupVipAdapter listAdapter;

    /**
     * Rows from every page loaded so far. Only a non-empty page 1 clears it.
     */
    private List<GroupList> dataList = new ArrayList<>();

    /**
     * The 1-based page requested next. Load-more advances it before the request, and getList steps
     * it back if that request does not succeed.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It is 0 until one arrives, so load-more before
     * that falls straight into the no-more-data branch.
     */
    private int pages;
    private int total;


    public static GroupVipFrag newInstance(Bundle args) {
        GroupVipFrag fragment = new GroupVipFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_group_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold uses integer math: on a 1920-pixel screen it is 1920*9/10 = 1728.
                // The image shows once the view is scrolled past 1728 px and hides again at or
                // below that.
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
                // The header is closed at once, not when the data arrives. getList then shows its
                // own loading state for the request.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3, page 2 moves to 3 and is fetched. At page 3 nothing is
                // requested; after one second a toast appears and the footer closes.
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
        // The adapter is built once per fragment instance with no data, so a rebuilt view reuses
        // it along with its rows.
        if (listAdapter == null) {
            listAdapter = new GroupVipAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check means a position outside the adapter's data opens nothing.
                GroupList item = listAdapter.getItem(position);
                if (item != null) {
                    GroupVipDetailAct.startActivity(mContext, "" + item.getId(), "" + item.getGoods_id(), "" + item.getCategory_id());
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
        // A one-element array lets the anonymous callback set a flag that belongs to this call.
        // Each request gets its own flag, so a success on one request cannot mark another as
        // loaded.
        final boolean[] loaded = {false};
        new GroupImpl().list(category_id, page + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                loaded[0] = true;
                GroupListResult groupListResult = new Gson().fromJson(result, GroupListResult.class);
                // A null parse result, such as Gson returns for an empty body, changes nothing. A
                // null or empty list still updates pages and total, but leaves the rows as they
                // were, even on page 1.
                if (groupListResult != null) {
                    total = groupListResult.getTotal();
                    pages = groupListResult.getPages();
                    List<GroupList> list = groupListResult.getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the rows and later pages append. For example, page 2
                        // with 10 items after page 1 with 10 items gives 20 rows.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Without a success, this undoes the load-more increment: a failed request for
                // page 3 puts page back to 2, so the next pull asks for 3 again. Page 1 is never
                // decremented.
                if (!loaded[0] && page > 1) page--;
                springView.onFinishFreshAndLoad();
            }
        });
    }

}
