/*
 * Lists collection entries passed in through the fragment arguments and opens TingKanDetailAct for
 * a tapped entry; it fetches nothing itself. initView reads the entry list and a clickable flag
 * first. It then attaches a scroll listener that shows or hides imgTop, configures the SpringView
 * container and feeds the list to the adapter. When the flag is off, taps only show a toast.
 */
package com.example.yuduo.ui.fragment.collection;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.adapter.CollectionTingKanAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionTingKanFrag extends BaseLazyFragment {


    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;
    /**
     * Replaced in initView by the list under "beans", which is null when that key is missing; it
     * stays an empty list only if there are no arguments at all.
     */
    private List<CollectionDetailResult.ContentList.DetailList> dataList = new ArrayList<>();
    private CollectionTingKanAdapter listAdapter;
    private String type;
    /**
     * Left false when there are no arguments, which blocks every tap; defaults to true when
     * arguments exist without the "itemClickable" key.
     */
    private boolean itemClickable;

    @Override
    public void doBusiness() {
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Read before initRv runs, since initRv passes dataList straight to the adapter.
        if (getArguments() != null) {
            dataList = (List<CollectionDetailResult.ContentList.DetailList>) getArguments().getSerializable("beans");
            itemClickable=getArguments().getBoolean("itemClickable",true);
        }
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math with the multiply first: a 2000-pixel screen gives 2000 * 9 / 10 =
                // 1800. imgTop becomes visible once scrollY exceeds 1800 and is hidden otherwise.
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

            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    private void initRv() {
        // Creates the adapter only once per instance; later initView calls reuse it, rebinding it
        // and resetting its listener and data.
        if (listAdapter == null) {
            listAdapter = new CollectionTingKanAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionDetailResult.ContentList.DetailList item = listAdapter.getItem(position);
                // Checked on every tap, so changing the flag affects later clicks; a blocked tap
                // returns before any navigation.
                if(!itemClickable){
                    ToastUtils.showShort("请购买后查看");
                    return;
                }
                // The adapter may yield no item for a position; only a real item's id, converted
                // to a string, is sent to the detail screen.
                if (item != null) {
                    TingKanDetailAct.startActivity(mContext, item.getId() + "");
                }
            }
        });
        listAdapter.setNewData(dataList);
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_ting_kan;
    }

    /**
     * Expects a bundle with a Serializable entry list under "beans" and an optional boolean
     * "itemClickable".
     */
    public static CollectionTingKanFrag newInstance(Bundle bundle) {
        CollectionTingKanFrag fragment = new CollectionTingKanFrag();
        fragment.setArguments(bundle);
        return fragment;
    }
}
