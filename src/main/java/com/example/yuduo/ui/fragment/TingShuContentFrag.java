/*
 * Shows a book's chapter list from the arguments in a RecyclerView, with a label for the update
 * count, and passes the VIP-free flag to the adapter. Tapping a chapter does not play it here. The
 * tap goes to the MyCallBack that the host set, which receives the chapter and its adapter
 * position. If the list is missing or empty, the adapter shows an empty view instead.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.Mp3Bean;
import com.example.yuduo.model.bean.TingShuDetail;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.ui.adapter.TingShuContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TingShuContentFrag extends BaseLazyFragment {

    RecyclerView recyclerView;
    TextView tvUpdateNum;
    private List<Mp3Bean> mMp3List = new ArrayList<>();
    private List<TingShuDetail.ChapterList> childrenBeans;
    private TingShuDetail.ChapterList bean;
    private TingShuContentAdapter listAdapter;
    private String audio_pathUrl;
    private String audio_title;
    private String audio_size;
    private String audio_duration;
    private  String audio_cover;
    private int curPlayingID;
    private boolean vipfree;

    /**
     * Click handler supplied by the host; without one, chapter taps do nothing.
     */
    public interface MyCallBack {
        void clickItem(TingShuDetail.ChapterList bean,int position);
    }
    private MyCallBack myCallBack;

    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    public TingShuContentFrag() {

    }

    @Override
    public int bindLayout() {
        return R.layout.frag_content_ting_shu;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (getArguments() != null) {
            // Unchecked cast: the bundle entry must hold a list of ChapterList, and the field
            // stays null if the entry is absent.
            childrenBeans = (List<TingShuDetail.ChapterList>) getArguments().getSerializable("childrenBeans");
            vipfree = getArguments().getBoolean("vipFree");
        }
        if (childrenBeans != null) {
            // A 12-item list shows 已更新12篇; no text is set when the list is missing.
            tvUpdateNum.setText(String.format("已更新%s篇", childrenBeans.size()));
        }
        initRv();
    }

    public static TingShuContentFrag newInstance(Bundle bundle) {
        TingShuContentFrag f = new TingShuContentFrag();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void doBusiness() {

    }

    private int audioPositions;

    private void initRv() {
        // The adapter is created once and reattached if initView runs again.
        if (listAdapter == null) {
            listAdapter = new TingShuContentAdapter(null);
        }
        recyclerView.setAdapter(listAdapter);
        // An empty list is handled the same way as a missing one.
        if (childrenBeans != null && childrenBeans.size() > 0) {
            listAdapter.setNewData(childrenBeans);
            // vipFree is set after the data and before the refresh, so the first draw already uses
            // it.
            listAdapter.setVipFree(vipfree);
            listAdapter.notifyDataSetChanged();
        } else {
            showEmptyView(listAdapter, "暂无目录");
        }
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item is also kept in bean; a null item or a missing callback
                    // ignores the tap.
                    bean = (TingShuDetail.ChapterList) adapter.getItem(position);
                    if (bean!=null&&myCallBack!=null){
                      myCallBack.clickItem(bean,position);
                    }
            }
        });
    }

    private void playChapter(TingShuDetail.ChapterList bean) {
        audio_pathUrl = bean.getAudio_url();
        audio_cover = bean.getAudio_thumb();
        audio_title = bean.getTitle();
        audio_size = bean.getAudio_size();
        audio_duration="" + bean.getAudio_duration();
        playChapterAudio();

    }

    private void playChapterAudio() {
        Intent intent = new Intent(mContext, PlayAudioService.class);
        intent.putExtra("filePath", audio_pathUrl);
        intent.putExtra("audioTitle", audio_title);
        intent.putExtra("audioDes", "");
        intent.putExtra("audioCover",audio_cover);
        intent.putExtra("type", "2");
        intent.putExtra("audio", "1");
        intent.putExtra("isPlay", true);
        intent.putExtra("audioCode", 2);
        if (audioPositions < 0) {
            audioPositions = 0;
        }
        intent.putExtra("position", audioPositions);
        mContext.startService(intent);
    }


}
