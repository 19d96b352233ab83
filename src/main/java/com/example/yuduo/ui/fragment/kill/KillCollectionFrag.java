/*
 * Lists one category's entries page by page through KillImpl and Gson, with pull-to-refresh and
 * load-more, and redraws all rows every second. initView takes the category from the arguments,
 * builds a main-looper Handler and sets up the scroll, refresh and list views, and doBusiness
 * fetches page 1. The shared page counter is moved by refresh and load-more, then corrected in
 * getList when a request does not succeed. A single countDown runnable reposts itself each second;
 * resume, unhide and each non-empty successful load restart it, while hide and onDestroy cancel
 * it. Tapping a row opens KillCollectionDetailAct with the row's ids.
 */
package com.example.yuduo.ui.fragment.kill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.example.yuduo.model.bean.KillList;
import com.example.yuduo.model.bean.KillListResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.KillImpl;
import com.example.yuduo.ui.activity.KillCollectionDetailAct;
import com.example.yuduo.ui.adapter.KillCollectionAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KillCollectionFrag extends BaseLazyFragment {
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
     * Set from the "category_id" argument when arguments exist, otherwise null. It is sent with
     * every page request.
     */
    private String category_id;
    private KillCollectionAdapter listAdapter;

    /**
     * Rows accumulated from all pages. Only page 1 with at least one item clears it first.
     */
    private List<KillList> dataList = new ArrayList<>();
    /**
     * The 1-based page for the next request.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. While it is 0, load-more takes the
     * no-more-data branch.
     */
    private int pages;
    private int total;


    public static KillCollectionFrag newInstance(Bundle args) {
        KillCollectionFrag fragment = new KillCollectionFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_kill_column;
    }


    /**
     * Tied to the main looper in initView, so posted work runs on the UI thread.
     */
    private Handler handler;
    /**
     * Redraws the list, then reposts itself one second later. It ticks until removeCallbacks
     * removes it.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        handler = new Handler(Looper.getMainLooper());
        initNsl();
        initSpringView();
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling before posting keeps a single chain running. Otherwise every resume would
        // stack another one-second chain.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the tick. Unhiding cancels any leftover tick and starts a new one, so
        // only one remains.
        if (hidden) {
            handler.removeCallbacks(countDown);
        } else {
            handler.removeCallbacks(countDown);
            handler.postDelayed(countDown, 1000);
        }
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: a 1600-pixel screen gives 1600*9/10 = 1440. Past 1440 px scrolled the
                // image appears, and at 1440 or less it is gone.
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
                // The header is closed right away, and page resets to 1 so the response replaces
                // the rows.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 2 and page = 1, page becomes 2 and is fetched. A further
                // pull finds page == pages and only shows the delayed toast and closes the footer.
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
        // The adapter is built once with no data and reused when the view is rebuilt.
        if (listAdapter == null) {
            listAdapter = new KillCollectionAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, and no activity is started
                // then.
                KillList item = listAdapter.getItem(position);
                if (item != null) {
                    KillCollectionDetailAct.startActivity(mContext, "" + item.getId(), "" + item.getGoods_id(), "" + item.getCategory_id());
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
        // A single-element array, so the anonymous callback can write to it. A new array is made
        // per call, so overlapping requests keep separate flags.
        final boolean[] loaded = {false};
        new KillImpl().list(category_id, "" + page).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                loaded[0] = true;
                KillListResult killListResult = new Gson().fromJson(result, KillListResult.class);
                // A null result from Gson (for example an empty body) leaves all state alone. An
                // empty or null list updates pages and total without touching the rows.
                if (killListResult != null) {
                    total = killListResult.getTotal();
                    pages = killListResult.getPages();
                    List<KillList> list = killListResult.getList();
                    if (list != null && list.size() > 0) {
                        // Example: after page 1 of 10 rows, page 2 with 8 rows makes 18. A new
                        // page 1 would clear them and start over.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                        // New rows restart the one-second tick, which is only posted again while
                        // the fragment is attached.
                        handler.removeCallbacks(countDown);
                        if (isAdded()) handler.postDelayed(countDown, 1000);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // The refresh container is closed before the page rollback; the two steps do not
                // depend on each other.
                springView.onFinishFreshAndLoad();
                // Without a success, the page moves back so the same page is requested again. For
                // example, a failed page 4 returns page to 3, and page 1 stays at 1.
                if (!loaded[0] && page > 1) {
                    page--;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick ends the self-reposting chain once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(countDown);
    }
}
