/*
 * Shows a fixed list of collected activity items passed in through the fragment arguments, and
 * opens the activity detail screen when an item is tapped. initView first reads the "beans" list
 * and the "itemClickable" flag, then sets up the scroll listener, the pull view and the
 * RecyclerView adapter, in that order. The click listener reads the flag only when a tap happens.
 * The view fields are filled by the matching _ViewBinding class.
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
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.CollectionActivityAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivityFrag extends BaseLazyFragment {


    /**
     * Assigned by CollectionActivityFrag_ViewBinding and set to null by its unbind, so these can
     * only be used while the view is bound.
     */
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    private CollectionActivityAdapter listAdapter;
    private String type;
    private boolean itemClickable;
    /**
     * initView replaces this with the list from the arguments, and it stays this empty list when
     * the fragment has no arguments.
     */
    private List<CollectionDetailResult.ContentList.DetailList> dataList=new ArrayList<>();

    /**
     * Callers put a Serializable list of DetailList under "beans" and may put a boolean under
     * "itemClickable".
     */
    public static CollectionActivityFrag newInstance(Bundle bundle) {
        CollectionActivityFrag mFragment = new CollectionActivityFrag();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_activity;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle state, View view) {
        // When there are no arguments at all, itemClickable keeps its field default of false, so
        // every tap shows the toast. When there are arguments but the key is missing, the flag
        // defaults to true.
        if(getArguments()!=null) {
            dataList = (List<CollectionDetailResult.ContentList.DetailList>) getArguments().getSerializable("beans");
            itemClickable=getArguments().getBoolean("itemClickable",true);
        }

        // The arguments have to be read before initRv, because initRv passes dataList to the
        // adapter.
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The multiply happens before the integer divide, so on a 1920 px tall screen the
                // limit is 17280 / 10 = 1728, and imgTop appears only after scrolling past 1728.
                if(scrollY>ScreenUtils.getScreenHeight()*9/10){
                    imgTop.setVisibility(View.VISIBLE);
                }else {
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
        // If the adapter already exists, a recreated view reattaches the same adapter, and
        // setNewData below then replaces its items.
        if (listAdapter == null) {
            listAdapter = new CollectionActivityAdapter(null);

        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionDetailResult.ContentList.DetailList bean=listAdapter.getItem(position);
                // The flag is checked before the null test, so a blocked tap shows the toast even
                // when getItem returns null.
                if(!itemClickable){
                    ToastUtils.showShort("请购买后查看");
                    return;
                }
                if(bean!=null){
                    ActivityDetailAct.startActivity(mContext,bean.getId()+"");
                }
            }
        });
        listAdapter.setNewData(dataList);
    }

}
