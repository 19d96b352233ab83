/*
 * Lists the open groups of a group-buy detail as item_group_detail_list rows. Each row shows the
 * user's avatar, the nickname, the number of people the group needs and a countdown, and it
 * reports taps on the join button.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.GroupDetailResult;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.TimeSwitch;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupDetailResult.GroupList, BaseViewHolder> {
    public GroupListAdapter(List<GroupDetailResult.GroupList> data) {
        super(R.layout.item_group_detail_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GroupDetailResult.GroupList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);

        // R.mipmap.user_default_portrait is passed to GlideUtils alongside the avatar URL.
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getUser_avatar(),R.mipmap.user_default_portrait);

        //取现在的时间戳 与结束时间比较 
        String count_down = item.getEnd_time() == -1 ? ""
                : TextUtils.isEmpty(TimeSwitch.secondToTime(item.getEnd_time() - System.currentTimeMillis() / 1000))
                ? "已结束"
                : String.format("剩余:%s", TimeSwitch.secondToTime(item.getEnd_time() - System.currentTimeMillis() / 1000));
        // count_down is empty when end_time is -1. Otherwise the current second is subtracted from
        // end_time, which is in seconds; for example, 90 seconds left passes 90 to
        // TimeSwitch.secondToTime. An empty result shows 已结束. Clicks on rtv_group_join reach the
        // adapter's item-child click listener.
        helper.setText(R.id.tv_title, item.getUser_nickname())//团名
                .setText(R.id.tv_group_until_num, String.format("%s人", item.getNeed_num() + ""))//团满人数
                .setText(R.id.tv_count_down, count_down)//倒计时
                .addOnClickListener(R.id.rtv_group_join);

    }
}
