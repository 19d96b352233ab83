/*
 * Presents one category's group columns as a paged, pull-to-refresh list, and opens the column
 * detail screen for a tapped row. initView reads category_id from the arguments and hooks up the
 * scroll, refresh and item-click listeners, and doBusiness fetches page 1. The listeners and the
 * request callback share page, pages and dataList. Refresh resets to page 1, load-more advances
 * only while page is below pages, and each response replaces or extends the rows shown.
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
import com.example.yuduo.ui.activity.GroupColumnDetailAct;
import com.example.yuduo.ui.adapter.GroupColumnAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class GroupColumnFrag extends BaseLazyFragment {
	
	/**
	 * From the "category_id" argument. It is null without arguments, and it is sent as is with
	 * every list request.
	 */
	private String category_id;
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
	 * All rows loaded so far; the same instance is handed to the adapter after each response.
	 */
	private List<GroupList> dataList = new ArrayList<>();
	private GroupColumnAdapter listAdapter;
	/**
	 * 1-based page currently requested.
	 */
	private int page = 1;
	private int total;
	/**
	 * Number of pages from the latest response. It is 0 until one arrives, so an early load-more
	 * goes straight to the toast.
	 */
	private int pages;
	
	
	@Override
	public void initView(Bundle savedInstanceState, View view) {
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
				// Multiplying before dividing keeps integer precision: a 2400 px screen yields
				// 21600 / 10 = 2160 as the limit for showing the icon.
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
				// The header closes at once rather than after loading. page 1 makes the callback
				// replace dataList instead of appending.
				springView.onFinishFreshAndLoad();
				page = 1;
				getList();
			}
			
			@Override
			public void onLoadmore() {
				// For example, page 5 of 5 makes no request.
				if (page < pages) {
					page++;
					getList();
				} else {
					// With no request to finish it, the footer is closed after one second together
					// with the toast.
					new Handler().postDelayed(new Runnable() {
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
		if (listAdapter == null) {
			// No rows at first; setNewData supplies them later.
			listAdapter = new GroupColumnAdapter(null);
		}
		recyclerView.setAdapter(listAdapter);
		listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				GroupList data = listAdapter.getItem(position);
				
				if (data != null) {
					// Each id is converted to a string by concatenating it with an empty string.
					GroupColumnDetailAct.startActivity(mContext, data.getId() + "", data.getGoods_id() + "",
							data.getCategory_id() + "");
				}
			}
		});
	}
	
	/**
	 * The Bundle is expected to include "category_id" for initView.
	 */
	public static GroupColumnFrag newInstance(Bundle params) {
		GroupColumnFrag fragment = new GroupColumnFrag();
		fragment.setArguments(params);
		return fragment;
	}
	
	
	@Override
	public int bindLayout() {
		return R.layout.frag_group_column;
	}
	
	@Override
	public void doBusiness() {
		// Expects initView to have created listAdapter and bound springView beforehand.
		getList();
	}
	
	private void getList() {
		showLoading();
		// A one-element array so the anonymous callback can update it; it shows whether this
		// request got to _onSuccess.
		final boolean[] loaded = {false};
		new GroupImpl().list(category_id, page + "").setOnCallBack(new OnCallBack() {
			@Override
			public void _onSuccess(String data, String msg) {
				loaded[0] = true;
				GroupListResult result = new Gson().fromJson(data, GroupListResult.class);
				if(result!=null){
					total = result.getTotal();
					pages = result.getPages();
					List<GroupList> list = result.getList();
					if (list != null && list.size() > 0) {
						// The first page overwrites the old rows and later ones append. A null or
						// empty list keeps the current rows.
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
				// If the request ended without success, the load-more increment is reverted. For
				// example, 4 goes back to 3, and the next pull retries page 4. page 1 stays 1.
				if (!loaded[0] && page > 1) page--;
				springView.onFinishFreshAndLoad();
			}
		});
	}
	
}
