/*
 * Binds ReaderChapterList entries to item_reader_chapter rows. Each row shows a chapter title, a
 * cover, and four titled entries for video, audio, article and live content. Each entry is
 * registered as a child-click view, so the host can tell by view id which one was tapped.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ReaderChapterList;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class ReaderChapterListAdapter extends BaseQuickAdapter<ReaderChapterList, BaseViewHolder> {
    private List<ReaderChapterList> beans;

    public ReaderChapterListAdapter(List<ReaderChapterList> data) {
        super(R.layout.item_reader_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReaderChapterList bean) {
        RCImageView ivcover = helper.getView(R.id.iv_cover);
        // A null title becomes empty text. The four content titles are passed as given.
        helper.setText(R.id.tv_title, bean.getTitle()==null?"":bean.getTitle())
                .setText(R.id.tv_video, bean.getVideo_title())
                .setText(R.id.tv_audio, bean.getAudio_title())
                .setText(R.id.tv_article, bean.getTuwen_title())
                .setText(R.id.tv_live, bean.getLive_title());
        helper.addOnClickListener(R.id.tv_video, R.id.tv_audio, R.id.tv_article, R.id.tv_live);
        GlideUtils.show(mContext, ivcover, bean.getList_cover());
    }

}
