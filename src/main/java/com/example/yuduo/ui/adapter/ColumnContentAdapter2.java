/*
 * Binds the lessons of a column to rows that show the lesson name, its duration, a video or audio
 * icon, and at most one of a lock mark or a trial label. Which mark appears follows a fixed
 * priority: the adapter-wide isVipFree flag first, then the lesson's free flag, then its trial
 * flag. The caller sets isVipFree before the rows are bound and must refresh the adapter after
 * changing it, because the setter only stores the value.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class ColumnContentAdapter2 extends BaseQuickAdapter<ColumnDetailBean.ChildrenBean, BaseViewHolder> {

    /**
     * When true, every row hides both the lock and the trial label, whatever flags the lesson
     * itself carries.
     */
    private boolean isVipFree = false;

    public ColumnContentAdapter2(List<ColumnDetailBean.ChildrenBean> data) {
        super(R.layout.item_column_content2, data);
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public void setVipFree(boolean vipFree) {
        isVipFree = vipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnDetailBean.ChildrenBean item) {
        RCImageView rc_cover = helper.getView(R.id.img_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_free_see = helper.getView(R.id.tv_free_see);
        TextView tv_lock = helper.getView(R.id.tv_lock);
        // The view count is always cleared here rather than filled, and an empty or null duration
        // is shown as 0.
        helper.setText(R.id.tv_title, item.course_hour_name)
                .setText(R.id.tv_view_count, "")
                .setText(R.id.tv_time, TextUtils.isEmpty(item.course_hour_time) ? "0" : item.course_hour_time);
        // Type 1 gets the 试看 text and the video icon, and type 2 gets 试听 and the audio icon. For
        // any other type both the label text and the icon keep whatever the recycled row last
        // held.
        if (item.course_hour_type == 1) {
            tv_free_see.setText("试看");
            if (item.course_hour_trysee == 1) {

            }
            rc_cover.setImageResource(R.mipmap.icon_video);
        } else if (item.course_hour_type == 2) {
            tv_free_see.setText("试听");
            if (item.course_hour_trysee == 1) {

            }
            rc_cover.setImageResource(R.mipmap.icon_audio);
        }

        if (isVipFree) {
            tv_lock.setVisibility(View.GONE);
            tv_free_see.setVisibility(View.GONE);
        } else {
            // A free lesson shows neither mark. A trial lesson shows only the trial label. Every
            // other lesson shows only the lock.
            if (item.course_hour_free == 1) {
                tv_lock.setVisibility(View.GONE);
                tv_free_see.setVisibility(View.GONE);
            } else if (item.course_hour_trysee == 1) {
                tv_lock.setVisibility(View.GONE);
                tv_free_see.setVisibility(View.VISIBLE);
            } else {
                tv_lock.setVisibility(View.VISIBLE);
                tv_free_see.setVisibility(View.GONE);
            }
        }

    }
}
