/*
 * Works like KillTingShuFrag, but shows VIP flash-sale items from frag_kill_column through
 * KillVipAdapter and opens KillVipDetailAct on tap. initView reads category_id and wires the
 * scroll, refresh and list views, and doBusiness loads page 1 through getList. Each page is added
 * to dataList, and the countDown runnable on a main-looper Handler rebinds the rows every second.
 * That tick is removed before every repost so one chain stays pending; it stops when the fragment
 * is hidden or destroyed.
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
import com.example.yuduo.ui.activity.KillVipDetailAct;
import com.example.yuduo.ui.adapter.KillVipAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KillVipFrag extends BaseLazyFragment {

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
   * Category key from the "category_id" argument, sent with every page request.
   */
  private String category_id;

  /**
   * Holds the rows of all pages loaded so far; only a non-empty page 1 clears it.
   */
  private List<KillList> dataList = new ArrayList<>();
  private KillVipAdapter listAdapter;
  /**
   * The page last requested. It goes up before a load-more and comes back down in _onFinished when
   * that request did not succeed.
   */
  private int page = 1;
  private int total;
  /**
   * Page count from the last response. It is 0 before any response, which sends an early load-more
   * to the no-more-data branch.
   */
  private int pages;

  @Override
  public int bindLayout() {
    return R.layout.frag_kill_column;
  }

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
    // Clearing any pending tick first stops a resume from doubling the one-second chain.
    handler.removeCallbacks(countDown);
    handler.postDelayed(countDown, 1000);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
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
        // The back-to-top button shows past 90% of the screen height. On a 2000px screen the limit
        // is 1800, so a scrollY of 1801 shows it.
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
        springView.onFinishFreshAndLoad();
        page = 1;
        getList();
      }

      @Override
      public void onLoadmore() {
        // A load-more is fetched only when page is below pages; page 2 of 2 shows the toast
        // instead.
        if (page < pages) {
          page++;
          getList();
        } else {
          // The toast and the footer reset run one second later on a new Handler for the current
          // thread.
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
    if (listAdapter == null)
      listAdapter = new KillVipAdapter(null);
    recyclerView.setAdapter(listAdapter);
    listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // The item ids are turned into strings by concatenating with an empty string before they
        // go to the detail screen.
        KillList killList = listAdapter.getItem(position);
        if (killList != null) {
          KillVipDetailAct.startActivity(mContext, killList.getId() + "", killList.getGoods_id() + "", killList.getCategory_id() + "");
        }
      }
    });
  }

  public static KillVipFrag newInstance(Bundle bundle) {
    KillVipFrag fragment = new KillVipFrag();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void doBusiness() {
    getList();
  }

  private void getList() {
    showLoading();
    // This flag is set by _onSuccess, and _onFinished reads it to roll back a failed load-more.
    final boolean[] loaded = {false};
    new KillImpl().list(
        category_id,
        "" + page
    ).setOnCallBack(new OnCallBack() {
      @Override
      public void _onSuccess(String json, String msg) {
        loaded[0] = true;
        KillListResult killListResult = new Gson().fromJson(json, KillListResult.class);
        if (killListResult != null) {
          total = killListResult.getTotal();
          pages = killListResult.getPages();
          List<KillList> list = killListResult.getList();
          // An empty page still updates total and pages but leaves the displayed rows unchanged.
          if (list != null && list.size() > 0) {
            if (page == 1) {
              dataList.clear();
            }
            dataList.addAll(list);
            listAdapter.setNewData(dataList);

            handler.removeCallbacks(countDown);
            // The tick is reposted only while the fragment is attached.
            if (isAdded()) handler.postDelayed(countDown, 1000);
          }
        }
      }

      @Override
      public void _onFinished() {
        super._onFinished();
        dismissLoading();
        // A failed request for page 4 puts page back to 3, so the next load-more retries page 4.
        if (!loaded[0] && page > 1) page--;
        springView.onFinishFreshAndLoad();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    handler.removeCallbacks(countDown);
  }

  private Handler handler;
  // Refreshes the list every second so the countdowns stay current
  private Runnable countDown = new Runnable() {
    @Override
    public void run() {
      if (listAdapter != null)
        listAdapter.notifyDataSetChanged();
      // The runnable reposts itself each run and keeps ticking until removeCallbacks clears it.
      handler.postDelayed(this, 1000);
    }
  };

}
