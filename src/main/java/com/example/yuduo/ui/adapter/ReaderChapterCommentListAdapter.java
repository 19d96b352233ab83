/*
 * Binds ReaderCommentList comments to item_reader_chapter_comment_list rows. Each row shows
 * nickname, time, content, like count and avatar, plus a check-in day count. The like, comment,
 * share and card views are registered as child-click views, and the reply view is hidden on every
 * bind.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ReaderCommentList;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class ReaderChapterCommentListAdapter extends BaseQuickAdapter<ReaderCommentList, BaseViewHolder> {
    private List<ReaderCommentList> beans;

    public ReaderChapterCommentListAdapter(List<ReaderCommentList> data) {
        super(R.layout.item_reader_chapter_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReaderCommentList bean) {
        RCImageView avatarView = helper.getView(R.id.img_avatar);
        TextView tvReply = helper.getView(R.id.tv_reply);
        // clock_num goes into 已打卡%s天, so 7 reads 已打卡7天. The like count is concatenated with "" so
        // that the text overload of setText is used rather than the resource-id one.
        helper.setText(R.id.tv_nick, bean.getUser_nickname())
                                .setText(R.id.tv_time,bean.getCreate_time())
                                .setText(R.id.tv_content, bean.getContent())
                                .setText(R.id.tv_zan_num, bean.getLike_times()+"")
                                .setText(R.id.tv_clock_num, String.format("已打卡%s天", bean.getClock_num()+""))
        .addOnClickListener(R.id.tv_zan_num)
        .addOnClickListener(R.id.tv_comment_num)
        .addOnClickListener(R.id.tv_share)
        .addOnClickListener(R.id.tv_card);

        GlideUtils.show(mContext, avatarView, bean.getUser_avatar(), R.drawable.girl_avatar);
        tvReply.setVisibility(View.GONE);
    }

}
