/*
 * Binds chapter entries to rows with a title, an abstract, and either a lock mark or a trial
 * label. The choice comes from an adapter-wide VIP flag and each chapter's is_trail value.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ElectronChapterList;

import java.util.List;

public class ElectronChapterAdapter extends BaseQuickAdapter<ElectronChapterList, BaseViewHolder> {

    /**
     * When set, every chapter is shown with no lock and no trial label. It is read only inside
     * convert, so the adapter must be refreshed after it changes.
     */
    private boolean isVipFree = false;

    public ElectronChapterAdapter(List<ElectronChapterList> data) {
        super(R.layout.item_chapter_electron, data);
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public void setVipFree(boolean vipFree) {
        isVipFree = vipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronChapterList item) {
        // A null or empty title is shown as an empty string.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())
                .setText(R.id.tv_brief, item.getAbstractX());
        TextView tv_lock = helper.getView(R.id.tv_lock);
        TextView tv_free_listen = helper.getView(R.id.tv_free_listen);
        // The trial label text is the same on every row; only its visibility changes from row to
        // row.
        helper.setText(R.id.tv_free_listen, "试看");

        if (isVipFree) {
            tv_lock.setVisibility(View.GONE);
            tv_free_listen.setVisibility(View.GONE);
        } else {
            // Only an is_trail of 1 shows the trial label. Every other value shows the lock
            // instead.
            if (item.getIs_trail() == 1) {
                tv_lock.setVisibility(View.GONE);
                tv_free_listen.setVisibility(View.VISIBLE);
            } else {
                tv_lock.setVisibility(View.VISIBLE);
                tv_free_listen.setVisibility(View.GONE);
            }
        }
    }
}
