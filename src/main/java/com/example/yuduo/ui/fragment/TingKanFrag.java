/*
 * Shows a course list filtered by year and category, with a carousel of banners above it.
 * doBusiness starts two independent requests, one for the banners and one for categories and
 * years. The category response fills mYearList and the category adapter, picks the first year and
 * the first category, and then calls getBookList. After that, picking a year in the popup or
 * tapping a category updates year or curCategoryID and calls getBookList again. Pull-to-refresh
 * reloads the banner and then either the categories or the current list, depending on whether
 * years have arrived yet.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.model.bean.BannerBeanResult;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.TingKanBean;
import com.example.yuduo.model.bean.TingKanCategory;
import com.example.yuduo.model.bean.TingKanCategoryYear;
import com.example.yuduo.model.bean.TingKanList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.model.impl.TingKanImpl;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.TingKanCategoryAdapter;
import com.example.yuduo.ui.adapter.TingKanListAdapter;
import com.example.yuduo.ui.popup.TingKanSortPopup;
import com.example.yuduo.ui.viewholder.HomeTopBannerVH2;
import com.example.yuduo.utils.ActivityUtils;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 听看课
 */
public class TingKanFrag extends BaseLazyFragment {

    /**
     * Bundle keys for the arguments passed through newInstance. Only HIDE_BANNER changes a view:
     * it hides the banner container when true.
     */
    public static final String HIDE_SEARCH = "hide_search";
    public static final String HIDE_BANNER = "hide_banner";

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nsl)
    NestedScrollView nsl;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.banner_top)
    MZBannerView bannerTop;
    @BindView(R.id.tv_top_banner_num)
    RadiusTextView tvTopBannerNum;
    @BindView(R.id.tv_category_year)
    TextView tvYear;//年份
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;//课程列表
    @BindView(R.id.m_empty_view)
    LinearLayout m_empty_view;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.springView)
    SpringView springView;

    /**
     * Rebuilt from every category response. Each entry's id is its index in this list, and the
     * popup uses that id to mark the selection. While the list is empty, the year popup does not
     * open and refresh fetches categories again.
     */
    private List<TingKanCategoryYear> mYearList = new ArrayList<>();
    private TingKanCategoryAdapter categoryAdapter;
    private TingKanListAdapter listAdapter;
    private List<BannerBean> topBannerList = new ArrayList<>();
    private Intent intent;

    /**
     * The year string sent with each list request. It stays null until the first category response
     * sets it to the first year.
     */
    private String year;
    /**
     * Sent as a string along with the year. It keeps its default of 0 until a category is chosen
     * or defaulted.
     */
    private int curCategoryID;
    private int curCategoryPos;
    /**
     * Created on the first showPopup call and reused after that.
     */
    private TingKanSortPopup popupWindow;
    private AlertDialog dialog;

    /**
     * Only wires listeners and adapters to the bound views. No request is made here; the first
     * requests come from doBusiness.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initHideView();
        initNsl();
        initTopBanner();
        initCategory();
        initList();
        initSpringView();
    }

    /**
     * getBoolean returns false for a missing key, so the banner stays visible unless HIDE_BANNER
     * is set to true. With no arguments at all, the layout's own visibility is kept.
     */
    private void initHideView() {
        Bundle arg = getArguments();
        if (arg != null) {
            boolean hideSearch = arg.getBoolean(HIDE_SEARCH);
            boolean hideBanner = arg.getBoolean(HIDE_BANNER);
            rlBanner.setVisibility(hideBanner ? View.GONE : View.VISIBLE);
        }
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Closes the header as soon as the refresh starts, without waiting for the
                // requests below to finish.
                springView.onFinishFreshAndLoad();
                getTopBannerList();
                // If no years have arrived, clearing tvYear lets getCategoryList pass its
                // empty-text check and default the year and category again. Otherwise only the
                // list for the current selection is reloaded.
                if (mYearList == null || mYearList.size() == 0) {
                    tvYear.setText("");
                    getCategoryList();
                } else {
                    getBookList(year, curCategoryID);
                }
            }

            @Override
            public void onLoadmore() {
                // There is no paging. Load-more only shows a toast after 1000 ms and then closes
                // the footer.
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
        springView.setGive(SpringView.Give.TOP);
        springView.setHeader(new DefaultHeader(mContext));
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the scroll goes past nine tenths of the
                // screen height. For example, on a 2000 px screen, 2000 * 9 / 10 = 1800, so a
                // scrollY of 1801 shows it and 1800 hides it.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTopBanner() {
        tvTopBannerNum.setVisibility(View.GONE);
        bannerTop.setIndicatorVisible(true);
        bannerTop.setDelayedTime(3000);
        bannerTop.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // A course type of 1 jumps with the banner's course id. Any other type passes that
                // type along with the banner's own id.
                if (topBannerList != null) {
                    if (topBannerList.get(position).getCourse_type() == 1) {
                        ActivityUtils.bannerDetailJump(mContext, 1, "" + topBannerList.get(position).getCourse_id());
                    } else {
                        ActivityUtils.bannerDetailJump(mContext, topBannerList.get(position).getCourse_type(), "" + topBannerList.get(position).getId());
                    }
                }
            }
        });

        bannerTop.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initCategory() {
        // The adapter starts with no rows and is kept across view recreation. getCategoryList
        // fills it.
        if (categoryAdapter == null) {
            categoryAdapter = new TingKanCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CategoryTitleList item = categoryAdapter.getItem(position);
                if (item != null) {
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    // setCurID marks the tapped category. notifyDataSetChanged then redraws every
                    // row so the old highlight clears, and the list is requested for the current
                    // year.
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    getBookList(year, curCategoryID);
                }
            }
        });
    }

    /**
     * Shows the loading indicator before the request; _onFinished below dismisses it.
     */
    private void getBookList(String year, int categoryId) {
        showLoading();
        new TingKanImpl().list(year, categoryId + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        Gson gson = new Gson();
                        TingKanList list = gson.fromJson(result, TingKanList.class);
                        // A null result or a null list leaves the previous rows and the empty view
                        // as they were.
                        if (list == null)
                            return;
                        List<TingKanBean> mlist = list.getList();
                        if (mlist == null)
                            return;
                        listAdapter.setNewData(mlist);
                        // The row count decides whether the list or the empty placeholder is
                        // shown.
                        if (mlist.size() > 0) {
                            m_empty_view.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                        } else {
                            m_empty_view.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                    }
                });
    }

    private void showPopup() {
        if (popupWindow == null) {
            popupWindow = new TingKanSortPopup(mContext, getActivity().getWindow());
        }
        // The listener and the rows are set again on every show, so the popup always reflects the
        // current mYearList.
        popupWindow.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mYearList directly, because that same list is passed to
                // initView below.
                TingKanCategoryYear item = mYearList.get(position);
                if (item != null) {
                    popupWindow.refreshSelected(item.getId());
                    String yearText = item.getYearText();
                    tvYear.setText(yearText);
                    // Picking the year that is already selected only closes the popup.
                    // TextUtils.equals also treats two nulls as equal.
                    if(!TextUtils.equals(year, item.getYear())) {
                        year = item.getYear();
                        //年份有切换，请求数据，没有，不请求
                        getBookList(year, curCategoryID);
                    }
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.initView(mYearList);
        // Anchored below tvYear, shifted 10 px left and 1 dp up.
        popupWindow.showAsDropDown(tvYear, -10, -ConvertUtils.dp2px(1));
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
                    return;
                }
                TingKanBean item = (TingKanBean) adapter.getItem(position);
                if (item != null)
                    TingKanDetailAct.startActivity(mContext, "" + item.getId());
            }
        });
    }

    /**
     * The bundle may carry HIDE_SEARCH and HIDE_BANNER. A null bundle leaves both unset, so the
     * banner is shown.
     */
    public static TingKanFrag newInstance(Bundle arg) {
        TingKanFrag fragment = new TingKanFrag();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_ting_kan;
    }

    /**
     * Makes the first data load. The category response goes on to trigger the first list request.
     */
    @Override
    public void doBusiness() {
        //请求顶部banner
        getTopBannerList();
        getCategoryList();
    }

    /**
     * Banner auto-play stops while the fragment is paused and starts again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerTop.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerTop.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerTop can be null here once the binding's unbind has cleared the fields.
        if (bannerTop != null) {
            bannerTop.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.img_top, R.id.tv_category_year})
    public void onViewClicked(View view) {
        // Back-to-top needs no network, so it is handled before the connectivity check that guards
        // the year popup.
        if (view.getId() == R.id.img_top) {
            nsl.fling(0);// 停止fling滚动
            nsl.smoothScrollTo(0, 0);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_category_year:
                // The popup opens only once years have loaded.
                if (mYearList.size() > 0)
                    showPopup();
                break;
        }
    }

    /**
     * 获取顶部轮播图
     */
    private void getTopBannerList() {
        //先取消轮播，再请求
        bannerTop.pause();
        // The banner was paused just above. It starts again only when a non-empty list arrives, so
        // an empty or unparsable response leaves it paused.
        new HomeImpl().carousel("11")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        BannerBeanResult bannerResult = FastJsonUtils.getResult(result, BannerBeanResult.class);
                        if (bannerResult == null) return;
                        List<BannerBean> list = bannerResult.getList();
                        if (list != null && !list.isEmpty()) {
                            // The list's contents are replaced in place, so the click listener,
                            // which reads topBannerList by position, matches the pages just set.
                            topBannerList.clear();
                            topBannerList.addAll(list);
                            bannerTop.setPages(topBannerList, new MZHolderCreator<HomeTopBannerVH2>() {
                                @Override
                                public HomeTopBannerVH2 createViewHolder() {
                                    return new HomeTopBannerVH2();
                                }
                            });
                            bannerTop.start();
                        }
                    }
                });
    }

    //获取分类、年份，取第一个分类列表
    private void getCategoryList() {
        //获取年份、分类数据。用第一年份+第一分类ID去请求列表数据
        new TingKanImpl().categoryList()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String result, String msg) {
                        TingKanCategory data = FastJsonUtils.getResult(result,
                                TingKanCategory.class);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            //年份
                            String year_str = jsonObject.optString("yearList");
                            //分类数据
                            String category = jsonObject.optString("categoryList");

                            // Years and categories are read from the raw JSON with different
                            // parsers. Any exception is caught and logged, including a null year
                            // list hitting size() just after mYearList was cleared.
                            List<String> list = JSON.parseObject(year_str, new TypeReference<List<String>>() {
                            });
                            Gson gson = new Gson();
                            List<CategoryTitleList> categoryList = gson.fromJson(category, new TypeToken<List<CategoryTitleList>>() {
                            }.getType());

                            mYearList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                TingKanCategoryYear categoryYear = new TingKanCategoryYear();
                                // Each entry's id is its index, and its display text is the year
                                // with 年 appended. For example, the year string at index 1 gets id
                                // 1 and the text "<year>年".
                                categoryYear.setId(i);
                                categoryYear.setYear(list.get(i));
                                categoryYear.setYearText(String.format("%s年", list.get(i)));
                                mYearList.add(categoryYear);
                            }
                            if (mYearList.size() > 0) {
                                // Defaults are applied only when tvYear is empty, which means the
                                // first load or a refresh that cleared it. Later responses just
                                // rebuild mYearList and keep the user's chosen year.
                                if (TextUtils.isEmpty(getText(tvYear))) {
                                    year = mYearList.get(0).getYear();
                                    String yearText = mYearList.get(0).getYearText();
                                    tvYear.setText(yearText);
                                    // With no categories, neither the category adapter nor the
                                    // list is updated, although the year text is already set.
                                    if (categoryList != null && categoryList.size() > 0) {
                                        curCategoryPos = 0;
                                        curCategoryID = categoryList.get(0).getId();
                                        categoryAdapter.setCurID(curCategoryID);
                                        categoryAdapter.setNewData(categoryList);
                                        //取列表数据
                                        getBookList(year, curCategoryID);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
