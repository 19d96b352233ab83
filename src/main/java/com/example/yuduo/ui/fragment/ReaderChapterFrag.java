/*
 * Lists a reader's chapters handed over in the arguments and opens the article, audio or video
 * screen for a chapter. initView reads reader_id, chapter_count, the chapter list under "children"
 * and the detail under "detail", writes the update count into the header and fills the adapter.
 * Taps on a row's child views pass a login check first, and the audio and video screens also
 * receive the detail. The fragment registers for sticky MyEvent posts in doBusiness and
 * unregisters in onDestroy.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.ReaderChapterList;
import com.example.yuduo.model.bean.ReaderDetailResult;
import com.example.yuduo.ui.activity.ReaderChapterArticleAct;
import com.example.yuduo.ui.activity.ReaderChapterAudioAct;
import com.example.yuduo.ui.activity.ReaderChapterVideoAct;
import com.example.yuduo.ui.adapter.ReaderChapterListAdapter;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * 阅读
 */

public class ReaderChapterFrag extends BaseLazyFragment {

    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_update_progress)
    TextView tvUpdateProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Passed whole to the audio and video screens.
     */
    private ReaderDetailResult readerDetailResult;
    /**
     * Replaced by the list from the arguments; the empty default remains only when there are no
     * arguments.
     */
    private List<ReaderChapterList> dataList = new ArrayList<>();
    private ReaderChapterListAdapter mAdapter;
    private String reader_id;
    private String chapter_count;
    /**
     * Shared by the jump helpers; each call builds a new intent and stores it here.
     */
    private Intent intent;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            reader_id = getArguments().getString("reader_id");
            chapter_count = getArguments().getString("chapter_count");
            dataList = (List<ReaderChapterList>) getArguments().getSerializable("children");
            readerDetailResult = (ReaderDetailResult) getArguments().getSerializable("detail");


        }
        // A missing "children" entry stops here, leaving the header text as it is and the recycler
        // without adapter or click handling.
        if (dataList == null) return;
        // Example: chapter_count "12" gives 更新至12节.
        tvUpdateProgress.setText(String.format("更新至%s节", chapter_count));

        initRv();
    }

    public static ReaderChapterFrag newInstance(Bundle bundle) {
        ReaderChapterFrag fragment = new ReaderChapterFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new ReaderChapterListAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);
        // Child-view clicks, not whole-row clicks, so the screen is chosen by which child view of
        // the row was hit.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Login is checked before the item is read, so a logged-out tap only opens the
                // popup anchored on the scroll view.
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(mContext, nestedScrollView);
                    return;
                }
                ReaderChapterList item = mAdapter.getItem(position);

                String title = item.getTitle();
                switch (view.getId()) {
                    case R.id.tv_article:
                        // The article screen gets the item id only. The audio and video screens
                        // also get the whole detail object.
                        ReaderChapterArticleAct.startActivity(mContext, item.getId() + "");
                        break;
                    case R.id.tv_audio:
                        ReaderChapterAudioAct.startActivity(mContext, item.getId() + "", readerDetailResult);
                        break;
                    case R.id.tv_live:
                        jumpLiveAct("3", item);
                        break;
                    case R.id.tv_video:
                        ReaderChapterVideoAct.startActivity(mContext, item.getId() + "", readerDetailResult);
                        break;
                }
            }
        });
        // The list read from the arguments becomes the adapter's data after the listener is in
        // place.
        mAdapter.setNewData(dataList);
    }

    private void jumpLiveAct(String detailType, ReaderChapterList chapter) {
    }

    private void jumpChapterVideoAct(String detailType, String title) {
        intent = new Intent(mContext, ReaderChapterVideoAct.class);
        // chapter_id carries reader_id rather than a chapter's own id; detailType and title are
        // passed as given.
        intent.putExtra("chapter_id", reader_id);
        intent.putExtra("detailType", detailType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void jumpChapterAudioAct(String detailType, String title) {
        intent = new Intent(mContext, ReaderChapterAudioAct.class);
        intent.putExtra("chapter_id", reader_id);
        intent.putExtra("detailType", detailType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void jumpChapterArticleAct(String detailType, String title) {
        intent = new Intent(mContext, ReaderChapterArticleAct.class);
        intent.putExtra("chapter_id", reader_id);
        intent.putExtra("detailType", detailType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.frag_reader_chapter;
    }

    @Override
    public void doBusiness() {
        // Registering delivers the latest sticky MyEvent at once. EventBus rejects registering the
        // same instance twice, so this must run only once before onDestroy.
        EventBus.getDefault().register(this);//注册事件接收
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除事件注册
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//threadMode接收线程，sticky粘性
    public void myEvent(MyEvent event) {
        switch (event.getCode()) {
            case 1:
                break;
        }
    }

}
