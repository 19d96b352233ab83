/*
 * Shows a paged, pull-to-refresh list for one category, fetched through KillImpl into
 * KillListResult, and redraws every row once a second. initView reads the category, creates a
 * main-looper Handler and wires the views, and doBusiness requests the first page. A single
 * self-reposting countDown runnable drives the redraw. onResume, becoming visible and each
 * non-empty successful load cancel it and post it again, while hiding and onDestroy stop it.
 * Paging uses a shared page counter that load-more advances and getList rolls back when a request
 * does not succeed.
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
import com.example.yuduo.ui.activity.KillActivityDetailAct;
import com.example.yuduo.ui.adapter.KillActivityAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KillActivityFrag extends BaseLazyFragment {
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
     * Read from the "category_id" argument. It is null if the fragment was created without
     * arguments.
     */
    private String category_id;
    private KillActivityAdapter listAdapter;

    /**
     * Rows gathered over all loaded pages. Only a non-empty first page clears it.
     */
    private List<KillList> dataList = new ArrayList<>();
    /**
     * The page sent with the next request, starting at 1.
     */
    private int page = 1;
    /**
     * Total page count from the latest successful response. It is 0 before any response, which
     * blocks load-more.
     */
    private int pages;
    private int total;


    public static KillActivityFrag newInstance(Bundle args) {
        KillActivityFrag fragment = new KillActivityFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_kill_column;
    }


    /**
     * Created in initView on the main looper, so countDown always runs on the UI thread. It is
     * null until initView has run.
     */
    private Handler handler;
    /**
     * Each run redraws every row and then schedules itself one second later. The chain keeps going
     * until removeCallbacks is called.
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
        // Removing first means only one chain is left running. Without it, each resume would add
        // another chain and the rows would redraw more than once a second.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While the fragment is hidden the tick stops. Showing it again restarts the tick with a
        // fresh one-second delay.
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
                // Example: on a 2400-pixel screen the threshold is 2400*9/10 = 2160. Scrolling
                // past 2160 px shows the image, and scrolling back to 2160 or less hides it.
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
                // The header closes immediately. The new first-page request then runs with its own
                // loading state.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // Example: with pages = 4 and page = 4, no request is made. After one second a
                // toast is shown and the footer closes.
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
        // The adapter is created once with empty data, so a recreated view keeps using the same
        // adapter.
        if (listAdapter == null) {
            listAdapter = new KillActivityAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the adapter's data gives null, and the click is then ignored.
                KillList item = listAdapter.getItem(position);
                if (item != null) {
                    KillActivityDetailAct.startActivity(mContext, "" + item.getId(), "" + item.getGoods_id(), "" + item.getCategory_id());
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
        new KillImpl().list(category_id, "" + page).setOnCallBack(new OnCallBack() {
            // A field of this callback object. Each getList call builds a new callback, so the
            // flag reflects only this request.
            private boolean added;

            @Override
            public void _onSuccess(String result, String msg) {
                added = true;
                KillListResult killListResult = new Gson().fromJson(result, KillListResult.class);
                // If Gson returns null, as it does for an empty body, nothing changes. A null or
                // empty list updates pages and total but keeps the current rows.
                if (killListResult != null) {
                    total = killListResult.getTotal();
                    pages = killListResult.getPages();
                    List<KillList> list = killListResult.getList();
                    if (list != null && list.size() > 0) {
                        // The first page replaces the rows and later pages are appended after
                        // them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                        // The tick restarts after new rows arrive, but it is only posted again
                        // while the fragment is attached.
                        handler.removeCallbacks(countDown);
                        if (isAdded()) handler.postDelayed(countDown, 1000);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // If this request did not succeed, the load-more increment is undone. For example,
                // a failed page 2 request sets page back to 1, so the next pull retries page 2.
                if (!added && page > 1) {
                    page--;
                }
                // The header or footer is closed whether or not the request succeeded.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes any pending tick, so the self-reposting runnable stops after the fragment is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(countDown);
    }
}
