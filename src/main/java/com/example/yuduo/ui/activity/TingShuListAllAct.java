/*
 * Shows a category list alongside a paged item list for the chosen category, with pull-to-refresh
 * and load-more. Loading runs from getDataContent to getCategory, which is called only while no
 * categories are cached, and then to getListDetail. getCategory picks the first category when none
 * came in the intent. The fields page, pages and curCategoryID are shared by the refresh
 * callbacks, the category taps and the network callbacks. Taps and refresh reset page to 1,
 * load-more advances it, and a failed load-more rolls it back; page 1 responses replace dataList,
 * while later pages append to it.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.GoodBook;
import com.example.yuduo.model.bean.GoodBookList;
import com.example.yuduo.model.bean.TingShuCategory;
import com.example.yuduo.model.bean.TingShuCategoryList;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.ui.adapter.TingShuAllListAdapter;
import com.example.yuduo.ui.adapter.TingShuCategoryAdapter;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class TingShuListAllAct extends BaseTitleActivity {


    /**
     * These view fields are package-private because TingShuListAllAct_ViewBinding assigns them
     * from the layout; they become null again once that binding is unbound.
     */
    LinearLayout ll;
    TextView tvTitle;
    RecyclerView categoryRv;
    RecyclerView listRv;
    SpringView springView;

    private String title;
    /**
     * pages starts at 0, so until a list has loaded, load-more only shows the no-more toast.
     */
    private int pages;  // 总页数
    private int total; // 总条数
    /**
     * 0 means no category is chosen yet; getCategory then replaces it with the first category's
     * id.
     */
    private int curCategoryID;  // 当前页CategoryID
    private List<TingShuCategory> categoryList = new ArrayList<>();
    private List<GoodBook> dataList = new ArrayList<>();
    private TingShuCategoryAdapter categoryAdapter;
    private TingShuAllListAdapter listAdapter;
    /**
     * The 1-based page of the current category's list, sent together with curCategoryID in
     * getListDetail.
     */
    private int page = 1;


    /**
     * Passes the category to preselect; 0 lets the screen default to the first category, and so
     * does a missing extra, because initView reads it with default 0.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, TingShuListAllAct.class);
        intent.putExtra("category_id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_shu_list_all;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        curCategoryID = getIntent().getIntExtra("category_id", 0);
        tvTitle.setText("听书");
        initSpringView();
        initRv();

        // 键盘挤压
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The header is closed right away and closed again when the request finishes; page
                // resets to 1 so that the response replaces the rows instead of appending to them.
                springView.onFinishFreshAndLoad();
                page = 1;
                getDataContent();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 3, load-more on page 2 fetches page 3; on page 3 nothing
                // is requested, and after 1000 ms a toast shows and the footer closes.
                if (page < pages) {
                    page++;
                    getListDetail(curCategoryID);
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
        //初始化分类RecyclerView
        categoryRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(6), getResources().getColor(R.color.transparent)));
        // Each adapter is created only once and starts with no data; setNewData fills it when a
        // response arrives.
        if (null == categoryAdapter) {
            categoryAdapter = new TingShuCategoryAdapter(null);
        }
        categoryRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TingShuCategory category = categoryAdapter.getItem(position);
                if (category != null) {
                    // Tapping the already selected category does nothing; a different one resets
                    // paging, moves the highlight and fetches that category's first page.
                    if (curCategoryID != category.getId()) {
                        curCategoryID = category.getId();
                        page = 1;
                        categoryAdapter.setCurID(curCategoryID);
                        categoryAdapter.notifyDataSetChanged();
                        getListDetail(curCategoryID);
                    }
                }
            }
        });

        if (listAdapter == null) {
            listAdapter = new TingShuAllListAdapter(null);
        }
        listRv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBook data = listAdapter.getItem(position);
                if (null != data) {
                    // The detail screen receives the item id as a string.
                    TingShuDetailAct.startActivity(TingShuListAllAct.this, data.getId() + "");

                }
            }
        });

    }


    private void getListDetail(int id) {
        // The request itself always uses the curCategoryID field, so id only decides whether page
        // is reset.
        if(id != curCategoryID) {
            page = 1;
        }
        showLoading();
        // requestPage remembers which page this call asked for. loaded is a one-element array so
        // that the anonymous callback can set it. _onFinished uses both to undo the page advance
        // when no success arrived.
        final int requestPage = page;
        final boolean[] loaded = {false};
        new TingShuImpl()
                .listenListForCategoryID(curCategoryID + "", page + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String message) {
                        // This is set before parsing, so a response that does not parse still
                        // counts as loaded and the advanced page is kept.
                        loaded[0] = true;
                        GoodBookList resultBean = FastJsonUtils.getResult(data, GoodBookList.class);
                        if (null != resultBean) {
                            try {
                                pages = resultBean.getPages();
                                total = resultBean.getTotal();
                                List<GoodBook> list = resultBean.getList();
                                // Page 1 replaces the accumulated rows and later pages append; an
                                // empty page leaves the existing rows as they are.
                                if(page == 1) {
                                    dataList.clear();
                                }
                                if (null != list && list.size() > 0) {
                                    dataList.addAll(list);
                                }
                                listAdapter.setNewData(dataList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        // Rolls back only when this call got no success, page has not changed
                        // since the request, and the request was a load-more. Example: load-more
                        // moves page from 2 to 3, the request fails, and page returns to 2, so the
                        // next load-more asks for page 3 again.
                        if (!loaded[0] && page == requestPage && requestPage > 1) {
                            page = requestPage - 1;
                        }
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void doBusiness() {
        // The first load goes through the same path as pull-to-refresh.
        getDataContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that share flows started from this
        // screen receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void getDataContent() {
        // With no categories cached, the category request fetches them and then chains into the
        // list request. With categories cached but curCategoryID still 0, nothing is requested.
        if (null == categoryList || categoryList.size() == 0) {
            getCategory();               // 页面数据
        } else {
            if (curCategoryID != 0) {
                getListDetail(curCategoryID);
            }
        }
    }

    // 分类
    private void getCategory() {
        showLoading();
        new TingShuImpl()
                .listenCategoryList()
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String message) {
                        TingShuCategoryList resultBean = FastJsonUtils.getResult(data, TingShuCategoryList.class);
                        if (null != resultBean) {
                            try {
                                List<TingShuCategory> list = resultBean.getList();
                                // An empty or missing list leaves categoryList empty, so the next
                                // refresh retries the category request.
                                if (null != list && list.size() > 0) {
                                    categoryList.clear();
                                    categoryList.addAll(list);
                                    categoryAdapter.setNewData(categoryList);

                                    // Keeps a category passed through startActivity; otherwise it
                                    // selects the first category before fetching its items.
                                    if (curCategoryID == 0) {
                                        curCategoryID = categoryList.get(0).getId();
                                    }
                                    categoryAdapter.setCurID(curCategoryID);
                                    getListDetail(curCategoryID);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        dismissLoading();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

}
