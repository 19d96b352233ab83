/*
 * Binds the lesson entries of a course (MediaDetailBean.OtherBean) to item_column_content rows.
 * convert sets the title and duration, picks a video or audio icon and a trial label from
 * course_hour_type, then decides between a lock badge, a trial badge or no badge. The adapter-wide
 * isVipFree flag overrides the per-lesson free and trial flags for every row.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MediaDetailBean;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MediaListAdapter extends BaseQuickAdapter<MediaDetailBean.OtherBean, BaseViewHolder> {
    /**
     * When true, every row hides both the lock and the trial badges.
     */
    private boolean isVipFree = false;


    public MediaListAdapter(List<MediaDetailBean.OtherBean> list) {
        super(R.layout.item_column_content, list);

    }

    public boolean isVipFree() {
        return isVipFree;
    }

    /**
     * This only stores the flag; rows already on screen keep their badges until they are rebound,
     * for example after a data-set refresh.
     */
    public void setVipFree(boolean vipFree) {
        isVipFree = vipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaDetailBean.OtherBean item) {
        RCImageView imgCover = helper.getView(R.id.img_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTrySee = helper.getView(R.id.tv_free_see);
        TextView tvLock = helper.getView(R.id.tv_lock);

        // The view count is cleared on each bind, and an empty course_hour_time is shown as "0".
        helper.setText(R.id.tv_title, item.course_hour_name)
                .setText(R.id.tv_view_count, "")
                .setText(R.id.tv_time, TextUtils.isEmpty(item.course_hour_time) ? "0" : item.course_hour_time);

        // Type 1 gets the video icon and the 试看 (trial view) label, type 2 the audio icon and the
        // 试听 (trial listen) label. Any other type leaves the icon and label as the recycled view
        // last had them.
        if (item.course_hour_type == 1) {
            tvTrySee.setText("试看");
            if (item.course_hour_trysee == 1) {
            }
            imgCover.setImageResource(R.mipmap.icon_video);
        } else if (item.course_hour_type == 2) {
            tvTrySee.setText("试听");
            if (item.course_hour_trysee == 1) {
            }
            imgCover.setImageResource(R.mipmap.icon_audio);
        }

        // The order of checks sets the priority: VIP-free hides all badges, then course_hour_free
        // 1 hides all badges, then course_hour_trysee 1 shows only the trial badge, and everything
        // else shows only the lock.
        if (isVipFree) {
            tvLock.setVisibility(View.GONE);
            tvTrySee.setVisibility(View.GONE);
        } else {
            if (item.course_hour_free == 1) {
                tvLock.setVisibility(View.GONE);
                tvTrySee.setVisibility(View.GONE);
            } else if (item.course_hour_trysee == 1) {
                tvLock.setVisibility(View.GONE);
                tvTrySee.setVisibility(View.VISIBLE);
            } else {
                tvLock.setVisibility(View.VISIBLE);
                tvTrySee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a zero-based position into a one-based label and pads the small values, for example 0
     * becomes "01" and 12 becomes "13".
     */
    private String formatNum(int position) {
        if (position < 10) {
            return "0" + (position + 1);
        } else {
            return (position + 1) + "";
        }
    }
}
