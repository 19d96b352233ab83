/*
 * Lists course search results in a RecyclerView and opens CourseDetailAct for a tapped result,
 * passing its course_id under the "column_id" key. The adapter is created once and kept when the
 * view is rebuilt. Offline taps only show a toast.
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
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.adapter.SearchCourseAdapter;

public class SearchCourseFrag extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Outlives the view, so a rebuilt view gets the same adapter and its existing items.
     */
    private SearchCourseAdapter mAdapter;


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
            // With null data the list starts empty until items are given to the adapter.
            mAdapter = new SearchCourseAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tested before the item is read, so no detail screen is started without a
                // connection.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // getItem yields null for a position outside the data, and the check below drops
                // such taps.
                SearchBean.CourseBean item = (SearchBean.CourseBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, CourseDetailAct.class);
                    intent.putExtra("column_id", item.course_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The bundle is stored as the arguments but is not read anywhere in this fragment.
     */
    public static SearchCourseFrag newInstance(Bundle bundle) {
        SearchCourseFrag searchCourseFrag = new SearchCourseFrag();
        searchCourseFrag.setArguments(bundle);
        return searchCourseFrag;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
