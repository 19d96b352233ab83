/*
 * Presents study-history entries as a paged radio list with pull-to-refresh, and starts the radio
 * detail screen when a row is tapped. initView attaches the scroll listener for the back-to-top
 * image, the SpringView refresh and load-more listener, and the adapter. Both the first load in
 * doBusiness and the gestures call getList, which sends HomeImpl.subscribe for the current page.
 * The response updates the shared fields page, pages and dataList.
 */
package com.example.yuduo.ui.fragment.free;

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
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.model.bean.StudyHistoryResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.ui.activity.RadioDetailAct;
import com.example.yuduo.ui.adapter.FreeRadioListAdapter;
import com.example.yuduo.utils.SPUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class FreeRadioFrag extends BaseLazyFragment {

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
     * Built in initRv only when null, so the same adapter and rows survive a repeated initView.
     */
    private FreeRadioListAdapter listAdapter;
    /**
     * The concatenation of every page received, passed to the adapter after each non-empty
     * response.
     */
    private List<StudyHistory> dataList = new ArrayList<>();
    /**
     * Current one-based page. pages stays 0 until a response sets it, which makes load-more end
     * with the toast until then.
     */
    private int page = 1;
    private int pages, total;

    /**
     * Packs the bundle into the arguments; initView looks up "type" there.
     */
    public static FreeRadioFrag newInstance(Bundle bundle) {
        FreeRadioFrag frag = new FreeRadioFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_free_radio;
    }

    private String type;

    /**
     * listAdapter is created here and used by getList's success path, so this must come before
     * doBusiness.
     */
    @Override
    public void initView(Bundle state, View root) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initNsl();
        initSpringView();
        initRv();
    }


    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold in whole pixels: a 1280-pixel screen gives 1280*9/10 = 1152, and the
                // image shows when scrollY passes 1152.
                if (scrollY > (ScreenUtils.getScreenHeight() * 9 / 10)) {//滑过九成屏高后显示回到顶部按钮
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
                // The header animation is ended before the new page-1 request is sent.
                springView.onFinishFreshAndLoad();
                page = 1;
                getList();
            }

            @Override
            public void onLoadmore() {
                // For example, with page 1 and pages 1 the else branch runs: no request is made,
                // and after 1000 ms the toast appears and the footer closes.
                if (page < pages) {
                    page++;
                    getList();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ToastUtils.showShort("已没有更多数据");
                            springView.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });
        // Sets how the container follows the pull, and gives it the default header and footer
        // views.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void initRv() {
        if (listAdapter == null) {
            listAdapter = new FreeRadioListAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null for a position outside the adapter's data; such taps do nothing.
                StudyHistory musicBean = listAdapter.getItem(position);
                if (musicBean != null) {
                    // The id of the tapped entry is passed as a string.
                    RadioDetailAct.startActivity(mContext, musicBean.getId() + "");
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        getList();
    }

    /**
     * Shows the loading indicator and requests the current page once. The callback stores the
     * rows, and on finish it hides the indicator and stops the pull animation.
     */
    private void getList() {
        showLoading();
        // An array element rather than a plain local, so the inner callback class can change it.
        final boolean[] ok = {false};
        // The third argument passed here is the fixed string "104".
        new HomeImpl().subscribe(SPUtils.getUid(), page + "", "104").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                ok[0] = true;
                StudyHistoryResult homeResult = new Gson().fromJson(json, StudyHistoryResult.class);
                if (homeResult != null) {
                    total = homeResult.getTotal();
                    pages = homeResult.getPages();
                    List<StudyHistory> list = homeResult.getList();
                    if (list != null && list.size() > 0) {
                        // Old rows are dropped only when a non-empty page 1 arrives; a null or
                        // empty list changes nothing.
                        if (page == 1) dataList.clear();
                        dataList.addAll(list);
                        listAdapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
                // Undoes the page increment after a failed load-more. For example, a failed page 2
                // returns page to 1, and the next pull asks for page 2 again.
                if (!ok[0] && page > 1) page--;
                springView.onFinishFreshAndLoad();
            }
        });
    }
}
