/*
 * Binds audiobook chapters into item_ting_shu_content with title, time, duration and thumbnail,
 * and decides which of the lock and trial badges each row shows. The isVipFree flag, set by the
 * caller, overrides each chapter's trial state. Taps on chapter_play are sent to the adapter's
 * child-click listener.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingShuDetail;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TingShuContentAdapter extends BaseQuickAdapter<TingShuDetail.ChapterList,BaseViewHolder> {

    /**
     * When true, every chapter hides both the lock and the trial badge.
     */
    private boolean isVipFree = false;

    public TingShuContentAdapter(List<TingShuDetail.ChapterList> data) {
        super(R.layout.item_ting_shu_content,data);
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public void setVipFree(boolean vipFree) {
        isVipFree = vipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper,TingShuDetail.ChapterList item) {
        RCImageView imageView= helper.getView(R.id.img_cover);
        TextView textView= helper.getView(R.id.tv_free_listen);

        // An empty create time shows the text "NaTime".
        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.tv_free_listen,"试听").
                setText(R.id.tv_time,
                        TextUtils.isEmpty(item.getCreatetime()) ? "NaTime" : item.getCreatetime()).
                setText(R.id.tv_duration,
                        TextUtils.isEmpty("" + item.getAudio_duration()) ? "0:00" : "" + item.getAudio_duration());

        GlideUtils.showNoCenterCrop(mContext,imageView,item.getAudio_thumb());

        // Registers chapter_play so its taps reach the listener set through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.chapter_play);

        // Returning early skips the trial check, so the VIP state wins over is_trail.
        if (isVipFree()) {
            helper.setVisible(R.id.tv_lock, false);
            helper.setVisible(R.id.tv_free_listen, false);
            return;
        }
        // is_trail 1 shows the trial label and hides the lock; any other value shows the lock
        // only.
        if (item.getIs_trail() == 1) {
            helper.setVisible(R.id.tv_lock, false);
            helper.setVisible(R.id.tv_free_listen, true);
        } else {
            helper.setVisible(R.id.tv_lock, true);
            helper.setVisible(R.id.tv_free_listen, false);
        }
    }
}
