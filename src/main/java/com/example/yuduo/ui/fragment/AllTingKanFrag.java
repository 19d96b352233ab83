/*
 * Shows a list of items filtered by two selector rows, one for years and one for categories, with
 * pull-to-refresh and a back-to-top button. doBusiness requests the category data, which carries
 * both a year list and a category list. The first entry of each becomes the selection, and that
 * pair drives getBookList. Tapping a year or a category changes only that half of the selection
 * and refetches with the other half kept. The whole list arrives in one response with no paging,
 * so load-more never requests anything, and an empty result swaps the list for an empty view.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.TingKanBean;
import com.example.yuduo.model.bean.TingKanCategory;
import com.example.yuduo.model.bean.TingKanCategoryYear;
import com.example.yuduo.model.bean.TingKanList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingKanImpl;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.AllTingKanCategoryAdapter;
import com.example.yuduo.ui.adapter.AllTingKanYearCategoryAdapter;
import com.example.yuduo.ui.adapter.TingKanListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllTingKanFrag extends BaseLazyFragment {
    RecyclerView rvYearCategory;
    RecyclerView rvCategory;
    LinearLayout ll;
    NestedScrollView nsl;
    RecyclerView rvList;
    ImageView imgTop;
    SpringView springView;
    /**
     * Shown instead of rvList when the last fetch returned an empty list.
     */
    LinearLayout m_empty_view;
    private AllTingKanCategoryAdapter categoryAdapter;
    private TingKanListAdapter listAdapter;
    private AllTingKanYearCategoryAdapter categoryYearAdapter;
    private int curCategoryID;
    /**
     * Id of the selected year; ids are list indices assigned in getCategoryList.
     */
    private int curYearID;
    /**
     * Year entries built from the last category response, and the same list object given to
     * categoryYearAdapter. Refresh treats a non-empty list as a sign that the categories are
     * loaded.
     */
    private List<TingKanCategoryYear> mYearList = new ArrayList<>();
    /**
     * Year string of the selected entry, sent as-is to the list request. It stays null until a
     * category response with at least one year arrives.
     */
    private String year;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The indicator closes here at once, because getBookList does not close it when
                // its request ends.
                springView.onFinishFreshAndLoad();
                // With years loaded, refresh refetches the list for the current year and category;
                // otherwise it retries the category request.
                if (mYearList != null && mYearList.size() != 0) {
                    getBookList(year, curCategoryID);
                } else {
                    getCategoryList();
                }
            }

            @Override
            public void onLoadmore() {

                // With no paging, load-more never sends a request: after 1000 ms a toast shows and
                // the footer closes.
                new Handler().postDelayed(new Runnable() {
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

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Same integer threshold as the scroll height rule: scrollY must exceed screen
                // height * 9 / 10, e.g. 1080 * 9 / 10 = 972.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategory() {

        // In the year row, a tap keeps curCategoryID and refetches with the tapped year.
        if (categoryYearAdapter == null) {
            categoryYearAdapter = new AllTingKanYearCategoryAdapter(null);
        }
        rvYearCategory.setAdapter(categoryYearAdapter);
        categoryYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {

                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    TingKanCategoryYear item = categoryYearAdapter.getItem(position);
                    if (item != null) {
                        // The year id drives the highlight, while the year string is what gets
                        // sent to the list request.
                        curYearID = item.getId();
                        categoryYearAdapter.setCurID(curYearID);
                        categoryYearAdapter.notifyDataSetChanged();
                        year = item.getYear();
                        getBookList(year, curCategoryID);
                    }
                }
            }
        });

        // In the category row, a tap keeps the current year and refetches with the tapped
        // category.
        if (categoryAdapter == null) {
            categoryAdapter = new AllTingKanCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    CategoryTitleList item = categoryAdapter.getItem(position);
                    if (item != null) {

                        curCategoryID = item.getId();
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.notifyDataSetChanged();
                        getBookList(year, curCategoryID);
                    }
                }
            }
        });
    }

    /**
     * Replaces the whole list with the response for this year and category; the loading view stays
     * up until _onFinished. A null body or a null list leaves the shown rows and the empty-view
     * state as they were.
     */
    private void getBookList(String year, int categoryID) {
        showLoading();
        new TingKanImpl().list(year, categoryID + "").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String info) {
                TingKanList tingKanList = new Gson().fromJson(result, TingKanList.class);
                if (tingKanList != null) {
                    List<TingKanBean> list = tingKanList.getList();
                    if (list != null) {
                        // An empty list is still set, which clears the old rows, and then the
                        // empty view takes rvList's place.
                        listAdapter.setNewData(list);
                        if(list.size()>0){
                            m_empty_view.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                        }else{
                            m_empty_view.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        }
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

    private void initList() {
        if (listAdapter == null) {
            listAdapter = new TingKanListAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                } else {
                    // Opens the detail screen by id with no login check; a null item does nothing.
                    TingKanBean item = (TingKanBean) adapter.getItem(position);
                    if (item != null) {
                        TingKanDetailAct.startActivity(mContext,item.getId() + "");
                    }
                }
            }
        });
    }

    public static AllTingKanFrag newInstance(Bundle bundle) {
        AllTingKanFrag fragment = new AllTingKanFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        // Loads the years and categories; their callback then loads the first list.
        getCategoryList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_all_ting_kan;
    }

    /**
     * Stops any fling, then scrolls smoothly to the top. Unlike the item taps, this path has no
     * network check.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);
            nsl.smoothScrollTo(0, 0);
        }
    }

    private void getCategoryList() {
        // Reads yearList and categoryList from the response as strings. It parses the first with
        // fastjson into plain year strings and the second with Gson into category items.
        new TingKanImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String info) {

                TingKanCategory tingKanCategory = FastJsonUtils.getResult(result, TingKanCategory.class);
                // Any exception while parsing or building the selection is only printed, so the
                // fields keep whatever state they had reached.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String yearList = jsonObject.optString("yearList");
                    List<String> yearData = JSON.parseObject(yearList, new TypeReference<List<String>>() {
                    });
                    String categoryList = jsonObject.optString("categoryList");
                    List<CategoryTitleList> categoryData = new Gson().fromJson(categoryList, new TypeToken<List<CategoryTitleList>>() {
                    }.getType());
                    // Cleared before rebuilding, so a refresh does not duplicate the years.
                    mYearList.clear();
                    for (int i = 0; i < yearData.size(); i++) {
                        // Each id is its index, so ids run 0..n-1 in response order.
                        TingKanCategoryYear categoryYear = new TingKanCategoryYear();
                        categoryYear.setId(i);
                        categoryYear.setYear(yearData.get(i));
                        // The display text is the year string followed by the 年 suffix.
                        categoryYear.setYearText(String.format("%s年", yearData.get(i)));
                        mYearList.add(categoryYear);
                    }
                    // Without years, nothing is selected or fetched. With years but no categories,
                    // the year row is filled but no list is requested.
                    if (mYearList.size() > 0) {
                        // The first year and the first category become the selection.
                        year = mYearList.get(0).getYear();
                        curYearID=mYearList.get(0).getId();
                        categoryYearAdapter.setCurID(curYearID);
                        categoryYearAdapter.setNewData(mYearList);
                        if (categoryData != null && categoryData.size() > 0) {
                            curCategoryID = categoryData.get(0).getId();
                            categoryAdapter.setCurID(curCategoryID);
                            categoryAdapter.setNewData(categoryData);
                            getBookList(year, curCategoryID);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
