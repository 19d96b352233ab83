/*
 * Shows a fixed list of collected live items passed in through the fragment arguments. initView
 * reads the "beans" list and the "itemClickable" flag, then sets up the scroll listener, the pull
 * view and the adapter. Any tap shows a short toast: one message when the flag is false, and
 * another for a non-null item. The view fields are bound by CollectionLiveFrag_ViewBinding.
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
import com.example.yuduo.ui.adapter.CollectionLiveAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionLiveFrag extends BaseLazyFragment {


    /**
     * Assigned by CollectionLiveFrag_ViewBinding and nulled by its unbind, so these can only be
     * used while the view is bound.
     */
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    private CollectionLiveAdapter listAdapter;
    private String type;
    private boolean itemClickable;
    /**
     * initView replaces this with the argument list, and it stays empty when the fragment has no
     * arguments.
     */
    private List<CollectionDetailResult.ContentList.DetailList> dataList=new ArrayList<>();

    /**
     * Callers store a Serializable DetailList list under "beans" and may add "itemClickable".
     */
    public static CollectionLiveFrag newInstance(Bundle bundle) {
        CollectionLiveFrag mFragment = new CollectionLiveFrag();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_live;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle state, View view) {
        // With no bundle, itemClickable keeps false. With a bundle that lacks the key, it defaults
        // to true.
        if(getArguments()!=null) {
            dataList = (List<CollectionDetailResult.ContentList.DetailList>) getArguments().getSerializable("beans");
            itemClickable=getArguments().getBoolean("itemClickable",true);
        }

        // The arguments are read first so that initRv passes the right list to the adapter.
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Multiplying before the integer divide makes a 1280 px screen give 11520 / 10 =
                // 1152, so imgTop shows only after scrolling past 1152.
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
        // The adapter is kept across view rebuilds, and setNewData below replaces its contents
        // each time.
        if (listAdapter == null) {
            listAdapter = new CollectionLiveAdapter(null);

        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionDetailResult.ContentList.DetailList bean=listAdapter.getItem(position);
                // A false flag stops the tap here with its own toast, before the item is checked
                // for null.
                if(!itemClickable){
                    ToastUtils.showShort("请购买后查看");
                    return;
                }
                if(bean!=null){
                    ToastUtils.showShort("开发中..");

                }
            }
        });
        listAdapter.setNewData(dataList);
    }

}
