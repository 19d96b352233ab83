/*
 * Runs the search screen: a panel of hot keywords and device search history, plus a tabbed results
 * pager of eight fragments. doBusiness loads both lists from FindImpl. Tapping a hot tag, tapping
 * a history row or pressing the keyboard search key all go through search(). On a parsed result,
 * search() hides the keyboard, swaps to the results panel, picks a tab from type and posts the
 * result as a sticky MyEvent. lastSearch is shared by search(), its callback and the text watcher,
 * which swaps back to the hot/history panel when the box is emptied.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.SearchHistoryBean;
import com.example.yuduo.model.bean.SearchHotBean;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.FindImpl;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.adapter.MyPagerAdapter;
import com.example.yuduo.ui.adapter.SearchHistoryAdapter;
import com.example.yuduo.ui.fragment.search.SearchActivityFrag;
import com.example.yuduo.ui.fragment.search.SearchCollectionFrag;
import com.example.yuduo.ui.fragment.search.SearchColumnFrag;
import com.example.yuduo.ui.fragment.search.SearchCourseFrag;
import com.example.yuduo.ui.fragment.search.SearchElectronFrag;
import com.example.yuduo.ui.fragment.search.SearchRadioFrag;
import com.example.yuduo.ui.fragment.search.SearchTingKanFrag;
import com.example.yuduo.ui.fragment.search.SearchTingShuFrag;
import com.example.yuduo.utils.SPUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAct extends BaseActivity {

	//type: 0:查询所有; 其余值决定搜索后选中的标签页

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tfl_hot)
	TagFlowLayout tfl_hot;
	@BindView(R.id.recyclerView)
	RecyclerView rvHistory;
	@BindView(R.id.lin_root)
	LinearLayout linRoot;
	@BindView(R.id.nsl)
	NestedScrollView nsl;
	@BindView(R.id.lin_content)
	LinearLayout linContent;
	@BindView(R.id.tabLayout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	
	/**
	 * Read from the launch intent, default 0. It is sent as the search filter (as text, or "" when
	 * 0) and picks the results tab after a search.
	 */
	private int type;
	/**
	 * Keywords of hot searches that back the tag adapter; refilled in place on each load so the
	 * adapter keeps the same list.
	 */
	private List<String> flowList = new ArrayList<>();
	/**
	 * Local copy of the search history; the adapter is given this list, and clearSingle removes
	 * from it by search_id.
	 */
	private List<SearchHistoryBean> historyBeans = new ArrayList<>();
	private TagAdapter tagAdapter;
	private SearchHistoryAdapter mHistoryAdapter;
	/**
	 * Tab titles in the same order as the fragments added in initFragment; both must stay at eight
	 * entries and aligned.
	 */
	private String[] mTitles = {"课程", "专栏", "惊喜社", "活动", "电子专题", "听刊", "听书", "电台",};
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	/**
	 * Never changed in this class, so every search asks for page 1.
	 */
	private int page = 1;
	/**
	 * The last keyword sent. An identical search is skipped until the box is emptied or the search
	 * fails, either of which resets this to "".
	 */
	private String lastSearch;

	/**
	 * Starts the screen with type as an int extra; initView reads it back with 0 as the default.
	 */
	public static void startActivity(Context context, int type) {
		Intent intent = new Intent(context, SearchAct.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_search;
	}

	@Override
	public void initView(Bundle savedInstanceState, View contentView) {
		BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));  //设置状态栏颜色
		BarUtils.addMarginTopEqualStatusBarHeight(linRoot);
		BarUtils.setStatusBarLightMode(this, true);
		type = getIntent().getIntExtra("type",0);
		etSearch.setOnEditorActionListener(searchListener); //搜素事件
		etSearch.addTextChangedListener(textWatcher);  //监听edittext文字变化
		initHistoryRv();
		initFragment();
		// Focus and the soft keyboard are requested 1000 ms after setup rather than at once; a
		// null InputMethodManager is skipped.
		etSearch.postDelayed(new Runnable() {//延时弹出键盘
			@Override
			public void run() {
				etSearch.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.showSoftInput(etSearch, 0);
				}
			}
		},1000);
	}

	/**
	 * Creates the history adapter once with no data. It then attaches a row tap that fills the box
	 * and searches, and a child-view tap that deletes that single entry on the server.
	 */
	private void initHistoryRv() {
		if (mHistoryAdapter == null) {
			mHistoryAdapter = new SearchHistoryAdapter(null);
		}
		rvHistory.setAdapter(mHistoryAdapter);
		mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) { //点击搜索历史条目
				SearchHistoryBean item = (SearchHistoryBean) adapter.getItem(position);
				if (item != null) {
					etSearch.setText(item.keys);
					etSearch.setSelection(item.keys.length()); //把光标移到末尾
					search(item.keys);
				}
			}
		});

		mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				SearchHistoryBean item = (SearchHistoryBean) adapter.getItem(position);
				if (item != null) { //点击删除单个条目
					clearSingle(item.search_id, position);
				}
			}
		});
	}

	// 初始化Fragment页面
	private void initFragment() {
		// One empty Bundle is shared by all eight fragments.
		Bundle bundle = new Bundle();
		mFragments.add(SearchCourseFrag.newInstance(bundle)); // 课程
		mFragments.add(SearchColumnFrag.newInstance(bundle)); // 专栏
		mFragments.add(SearchCollectionFrag.newInstance(bundle)); //惊喜社
		mFragments.add(SearchActivityFrag.newInstance(bundle)); //活动
		mFragments.add(SearchElectronFrag.newInstance(bundle)); //电子专题
		mFragments.add(SearchTingKanFrag.newInstance(bundle)); //听刊
		mFragments.add(SearchTingShuFrag.newInstance(bundle)); //听书
		mFragments.add(SearchRadioFrag.newInstance(bundle)); //电台

		MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
		viewPager.setAdapter(pagerAdapter);
		// A limit of size minus one, here 7, keeps every page alive at once, not only the
		// neighbours of the current page.
		viewPager.setOffscreenPageLimit(mFragments.size() - 1);
		tabLayout.setViewPager(viewPager);
	}

	/**
	 * true shows the results panel and hides the hot/history scroll view; false does the reverse.
	 */
	private void changeLayout(boolean show) {
		if (show) {
			nsl.setVisibility(View.GONE);
			linContent.setVisibility(View.VISIBLE);
		} else {
			nsl.setVisibility(View.VISIBLE);
			linContent.setVisibility(View.GONE);
		}
	}

	@Override
	public void doBusiness() {
		// Both requests run at once, and their replies fill the two lists in whichever order they
		// arrive.
		hotSearchSuccess();
		historySuccess();
	}

	//给flowlayout的每个item添加赋值，绑定布局
	private void initFlowLayout() {
		// The adapter is built once around flowList. Later calls only reset the click listener and
		// refresh through notifyDataChanged, so flowList must be changed in place, not replaced.
		if (tagAdapter == null) {
			tagAdapter = new TagAdapter<String>(flowList) {
				@Override
				public View getView(FlowLayout parent, int position, String item) {
					final View rootView = LayoutInflater.from(mContext).inflate(R.layout.fl_hot_search, null);
					RadiusTextView tvName = (RadiusTextView) rootView.findViewById(R.id.tv_tag_name);
					tvName.setText(item);
					return rootView;
				}
			};
			tfl_hot.setAdapter(tagAdapter);
		}
		tfl_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				String key = flowList.get(position);
				etSearch.setText(key);
				etSearch.setSelection(key.length()); //把光标移到末尾
				search(key);
				// Returning false leaves the tag click unconsumed.
				return false;
			}
		});
		tagAdapter.notifyDataChanged();
	}

	@OnClick({R.id.tv_delall_sourch})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_delall_sourch://清除搜索历史
				// With nothing to clear, a toast is shown instead of the confirm dialog.
				if (mHistoryAdapter.getData().size() == 0) {
					ToastUtils.showShort("搜索记录为空");
					return;
				}
				showDeleteDialog();
				break;
		}
	}

	//询问是否清除全部删除历史记录弹框
	private void showDeleteDialog() {
		NormalDialog dialog = new NormalDialog(mContext);
		dialog.content("您确定清除全部历史记录吗？")
				.style(NormalDialog.STYLE_TWO)
				.titleTextSize(18)
				.contentTextSize(16)
				.show();
		// The first button only closes the dialog. The second clears all history on the server and
		// closes the dialog unless the activity is finishing.
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				clearAll();
				if (!isFinishing()) {
					dialog.dismiss();
				}
			}
		});
	}

	//热门搜索
	private void hotSearchSuccess() {
		FindImpl model = new FindImpl();
		model.hotSearchLists().setOnCallBack(new OnCallBack() {
			@Override
			public void _onSuccess(String result, String msg) {
				// A null parse leaves the current tags as they were; otherwise flowList is
				// refilled with each item's keys.
				List<SearchHotBean> searchHots = FastJsonUtils.getResultList(result, SearchHotBean.class);
				if (searchHots != null) {
					flowList.clear();
					for (int i = 0; i < searchHots.size(); i++) {
						flowList.add(searchHots.get(i).keys);
					}
					initFlowLayout();
				}
			}
		});
	}

	//搜索历史
	private void historySuccess() {
		FindImpl model = new FindImpl();
		// History is keyed by the device id, the same id that clearAll sends.
		String deviceId = DeviceUtils.getUniqueDeviceId();
		model.historySearchLists(deviceId).setOnCallBack(new OnCallBack() {
			@Override
			public void _onSuccess(String result, String msg) {
				List<SearchHistoryBean> hisBeans = FastJsonUtils.getResultList(result, SearchHistoryBean.class);
				// A null parse keeps the old history; otherwise historyBeans is refilled and
				// handed to the adapter.
				if (hisBeans != null) {
					historyBeans.clear();
					historyBeans.addAll(hisBeans);
					mHistoryAdapter.setNewData(historyBeans);
				}
			}
		});
	}

	//删除单个搜索历史
	private void clearSingle(final String searchId, final int pos) {
		FindImpl model = new FindImpl();
		model.deleteNoAllKeys(searchId).setOnCallBack(new OnCallBack() {
			@Override
			public void _onSuccess(String result, String msg) {
				// The row is found again by search_id instead of by pos, since the list may have
				// shifted before the reply; if the row is gone, nothing happens. Removing from
				// historyBeans and then notifying assumes the adapter holds this same list, as set
				// in historySuccess.
				int index = -1;
				for (int i = 0; i < historyBeans.size(); i++) {
					if (TextUtils.equals(historyBeans.get(i).search_id, searchId)) {
						index = i;
						break;
					}
				}
				if (index < 0) {
					return;
				}
				historyBeans.remove(index);
				mHistoryAdapter.notifyItemRemoved(index);
				ToastUtils.showShort("删除成功");
			}
		});
	}

	//删除所有历史
	private void clearAll() {
		FindImpl model = new FindImpl();
		String deviceId = DeviceUtils.getUniqueDeviceId();
		model.deleteAllKeys(deviceId).setOnCallBack(new OnCallBack() {
			@Override
			public void _onSuccess(String result, String msg) {
				// On success only the adapter is emptied; the server call is keyed by the device
				// id.
				mHistoryAdapter.setNewData(null);
				ToastUtils.showShort("删除成功");
			}
		});

	}
	//顶部搜索框搜索事件监听
	private TextView.OnEditorActionListener searchListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the keyboard's search action starts a search and is consumed; other actions
			// fall through.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				search(getText(etSearch));
				return true;
			}
			return false;
		}
	};

	//顶部搜索框edittext文字变化监听
	private TextWatcher textWatcher = new TextWatcher() {
		// Holds the text from the latest onTextChanged, which afterTextChanged then reads.
		private CharSequence temp;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box also returns the screen to the hot/history panel.
			if (temp.length() <= 0) { //搜索框字数为空
				lastSearch = ""; //搜索字符串置空
				changeLayout(false);
			}
		}
	};

	//搜索
	private void search(final String searchStr) {
		// Empty or null text only shows a toast, and an exact repeat of lastSearch returns without
		// a request.
		if (TextUtils.isEmpty(searchStr)) {
			ToastUtils.showShort("搜索内容不能为空");
			return;
		}
		if (searchStr.equals(lastSearch)) { return; }
		showLoading();
		// Set before the reply arrives, so the same text is not sent again until the box is
		// emptied or the search fails.
		lastSearch = searchStr;
		// A one-element array, so the callback can set the flag while the local stays final; it
		// records whether a result was shown.
		final boolean[] shown = {false};
		HomeImpl model = new HomeImpl();
		// type 0 is sent as an empty filter and any other value as its decimal text, e.g. 105 as
		// "105".
		model.search(SPUtils.getUid(),  page+"" ,
				type != 0 ? type + "" : "", searchStr)
				.setOnCallBack(new OnCallBack() {
					@Override
					public void _onSuccess(String result, String msg) {
						StudyHistoryResult searchObj = FastJsonUtils.getResult(result, StudyHistoryResult.class);
						// A null parse does nothing here; _onFinished then resets lastSearch.
						if (searchObj != null) {
							shown[0] = true;
							KeyboardUtils.hideSoftInput(SearchAct.this); //隐藏键盘
							changeLayout(true); //切换布局，显示fragment布局，隐藏推荐搜索布局

							//默认选中对应type的indicator
							if (type == 0) {
								tabLayout.setCurrentTab(0);
							} else {
								switch (type){
									case 1 : //课程
										tabLayout.setCurrentTab(0);
										break;
									case 2 ://专栏
										tabLayout.setCurrentTab(1);
										break;
									case 4 : //活动标签
										tabLayout.setCurrentTab(3);
										break;
									case 101 : //听刊
										tabLayout.setCurrentTab(5);
										break;
									case 102 ://听书
										tabLayout.setCurrentTab(6);
										break;
									case 103 : //电子专题
										tabLayout.setCurrentTab(4);
										break;
									case 104 : //电台
										tabLayout.setCurrentTab(7);
										break;
									case 105 : //惊喜社标签
										tabLayout.setCurrentTab(2);
										break;
								}
							}

							//通过EventBus把数据显示到上面对应的fragment
							MyEvent event = new MyEvent();
							event.setCode(IntConstants.search_success);
							event.setIndex(type);
							event.setInfo(searchStr);
							event.setSearchBean(searchObj);
							EventBus.getDefault().postSticky(event);
						}
					}

					@Override
					public void _onFinished() {
						super._onFinished();
						dismissLoading();
						// Resets only if nothing was shown and lastSearch is still this keyword,
						// so a newer search's key is not cleared. Loading is dismissed here rather
						// than in _onSuccess.
						if (!shown[0] && searchStr.equals(lastSearch)) {
							lastSearch = "";
						}
					}
				});
	}
}
