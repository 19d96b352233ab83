/*
 * Shows a category strip above a paged list of collection entries inside a scroll view with
 * pull-to-refresh and load-more. doBusiness loads the categories, selects the first one and
 * requests its list; tapping another category or refreshing resets page to 1 and reloads, while
 * load-more advances page until it reaches the server's page count. All list requests share the
 * page, pages and dataList fields: page 1 replaces the accumulated list and later pages append to
 * it. A floating button appears after scrolling about nine tenths of a screen down and scrolls
 * back to the top.
 */
package com.example.yuduo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.model.bean.CategoryTitleResult2;
import com.example.yuduo.model.bean.CollectionList;
import com.example.yuduo.model.bean.CollectionListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.CollectionImpl;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.adapter.CollectionAdapter;
import com.example.yuduo.ui.adapter.CollectionCategoryAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionFrag extends BaseLazyFragment {

    LinearLayout ll;
    NestedScrollView nsl;
    RecyclerView rvCategory,rvList;
    ImageView imgTop;
    SpringView springView;
    private ShareDialog shareDialog;

    private CollectionCategoryAdapter categoryAdapter;
    /**
     * The selected category id is sent with every list request and also tells the category adapter
     * which item to highlight.
     */
    private int curCategoryID,curCategoryPos;
    private CollectionAdapter listAdapter;

    /**
     * Holds all pages loaded for the current category; the same list object is handed to the
     * adapter after each success.
     */
    private List<CollectionList> dataList = new ArrayList<>();
    /**
     * page is 1-based and names the page the next list request asks for; pages is the page count
     * from the last successful response and bounds load-more.
     */
    private int pages,total,page=1;
    private String title,brief;

    public static CollectionFrag newInstance(Bundle args) {
        CollectionFrag fragment = new CollectionFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_collection_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initNsl();
        initCategory();
        initList();
        initSpringView();
    }

    private void initNsl(){
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold uses integer arithmetic, e.g. 1920 * 9 / 10 = 1728 px; scrolling
                // past it shows the back-to-top button and scrolling back above it hides it.
                if(scrollY > (ScreenUtils.getScreenHeight() * 9 / 10)){
                    imgTop.setVisibility(View.VISIBLE);
                }else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    //分类
    private void initCategory(){
        if(categoryAdapter==null){
            categoryAdapter = new CollectionCategoryAdapter(null);
        }
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // Selecting a category records it, redraws the strip so the highlight moves, and
                // restarts paging at 1 so the old category's items are cleared when the response
                // arrives.
                CategoryTitleList item = categoryAdapter.getItem(position);
                if(item!=null){
                    curCategoryPos = position;
                    curCategoryID = item.getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.notifyDataSetChanged();
                    page = 1;
                    getList(curCategoryID);
                }
            }
        });
    }

    //列表
    private void initList(){
        if(listAdapter==null){
            listAdapter = new CollectionAdapter(null);
        }
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                CollectionList item = (CollectionList) adapter.getItem(position);
                if(item!=null){
                    CollectionDetailAct.startActivity(mContext,""+item.getId());
                }
            }
        });
    }

    //刷新
    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header is closed right away; list requests close it again in _onFinished.
                springView.onFinishFreshAndLoad();
                // If categories never loaded, a refresh retries the category request, which then
                // loads the first category's list; otherwise page 1 of the current category is
                // reloaded.
                if(categoryAdapter==null || categoryAdapter.getData().size()==0){
                    getCategoryList();
                }else {
                    page = 1;
                    getList(curCategoryID);
                }
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3 and page = 2, load-more requests page 3; at page = 3 no
                // request is made, and after one second a toast says there is no more data and the
                // footer closes.
                if (page < pages) {
                    page++;
                    getList(curCategoryID);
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

    @Override
    public void doBusiness() {
        getCategoryList();
    }

    //获取分类
    private void getCategoryList(){
        new CollectionImpl().categoryList().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                CategoryTitleResult2 result = new Gson().fromJson(json,CategoryTitleResult2.class);
                // A null or empty category list leaves the strip and the list unchanged.
                if(result!=null && result.getCategoryList()!=null && result.getCategoryList().size()>0){
                    curCategoryPos = 0;
                    // The current id is set before setNewData so the first draw of the strip
                    // already shows the first category highlighted.
                    curCategoryID = result.getCategoryList().get(0).getId();
                    categoryAdapter.setCurID(curCategoryID);
                    categoryAdapter.setNewData(result.getCategoryList());
                    getList(curCategoryID);
                }
            }
        });
    }

    //获取列表
    private void getList(int categoryID){
        showLoading();
        new CollectionImpl().list(categoryID+"",page+"").setOnCallBack(new OnCallBack() {
            // Each getList call creates its own callback, so this flag reflects only this
            // request's outcome.
            private boolean succeeded;

            @Override
            public void _onSuccess(String json, String msg) {
                succeeded = true;
                CollectionListResult listResult = new Gson().fromJson(json,CollectionListResult.class);
                if(listResult!=null){
                    pages = listResult.getPages();
                    total = listResult.getTotal();
                    List<CollectionList> list = listResult.getList();
                    if(list!=null){
                        // A null list leaves dataList as it was, while an empty page 1 clears it.
                        if(page==1){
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
                // Closes the loading dialog and the footer after both success and failure.
                // A failed page is stepped back so the next load-more requests it again.
                if (!succeeded && page > 1) {
                    page--;
                }
                dismissLoading();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back-to-top button returns the scroll view to its top; the scroll listener then
            // hides the button once scrollY falls below the threshold.
            case R.id.img_top:
                nsl.fling(0);
                nsl.smoothScrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
