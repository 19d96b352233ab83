/*
 * Lists activity search results in a RecyclerView and opens ActivityDetailAct for a tapped result,
 * passing its activity_id. The adapter is made once and kept when the view is rebuilt. Taps made
 * while offline only show a toast.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.SearchBean;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.adapter.SearchActivityAdapter;

public class SearchActivityFrag extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Outlives the view, so a recreated view gets the same adapter with the items it already held.
     */
    private SearchActivityAdapter mAdapter;


    @Override
    public int bindLayout() {
        return R.layout.include_rv_no_item;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initRv();

    }

    private void initRv() {
        if (mAdapter == null) {
            // Created with null data, so the list starts empty until items are given to the
            // adapter.
            mAdapter = new SearchActivityAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before the item is read, so no detail screen opens without a connection.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // getItem returns null for a position outside the data, and the check below skips
                // that case.
                SearchBean.ActBean item = (SearchBean.ActBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ActivityDetailAct.class);
                    intent.putExtra("activity_id", item.activity_id);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The bundle is stored as the arguments, but this fragment never reads them.
     */
    public static SearchActivityFrag newInstance(Bundle bundle) {
        SearchActivityFrag searchActivityFrag = new SearchActivityFrag();
        searchActivityFrag.setArguments(bundle);
        return searchActivityFrag;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
