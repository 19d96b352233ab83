/*
 * Binds TingKanDetail.ChapterList items to item_chapter_ting_kan rows with title, comment count,
 * view count, a shared cover image and lock or trial badges. The owner sets the public thumb field
 * and setVipFree, and convert reads both on every bind, so later changes appear only after rows
 * are rebound. Taps on chapter_play are registered with addOnClickListener and go to the adapter's
 * child click listener.
 */
package com.example.yuduo.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingKanDetail;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TingKanChapterAdapter extends BaseQuickAdapter<TingKanDetail.ChapterList, BaseViewHolder> {

    /**
     * When true, no chapter shows the lock or the trial badge, whatever its own flags.
     */
    private boolean isVipFree = false;

    /**
     * One cover URL is shared by all chapters and loaded into every row. It is null until
     * assigned.
     */
    public String thumb;

    public TingKanChapterAdapter(List<TingKanDetail.ChapterList> data) {
        super(R.layout.item_chapter_ting_kan, data);
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public void setVipFree(boolean vipFree) {
        isVipFree = vipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TingKanDetail.ChapterList bean) {
        RCImageView ivCover = (RCImageView) helper.getView(R.id.img_cover);
        TextView tvFreeListen = (TextView) helper.getView(R.id.tv_free_listen);
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_free_listen, "试听")
                .setText(R.id.tv_comment, bean.getComments_count())
                .setText(R.id.tv_view_count, String.format("%s人浏览", bean.getView_times()));
        helper.addOnClickListener(R.id.chapter_play);
        GlideUtils.show(mContext, ivCover, thumb);
        // Badges are decided in this order: VIP-free, then whole-set free (is_free 1), and both of
        // these hide both badges. Otherwise is_trail 1 shows "试听" (trial listen) and any other
        // value shows the lock. Example: isVipFree false, is_free 0 and is_trail 0 show the lock
        // and hide the trial label.
        if (isVipFree) {//VIP免费
            helper.setVisible(R.id.tv_lock, false);
            helper.setVisible(R.id.tv_free_listen, false);
        } else {
            if (bean.getIs_free() == 1) {//全集免费
                helper.setVisible(R.id.tv_lock, false);
                helper.setVisible(R.id.tv_free_listen, false);
            } else  {
                if (bean.getIs_trail() == 1) {
                    helper.setVisible(R.id.tv_lock, false);
                    helper.setVisible(R.id.tv_free_listen, true);
                } else {
                    helper.setVisible(R.id.tv_lock, true);
                    helper.setVisible(R.id.tv_free_listen, false);
                }
            }
        }

    }
}
