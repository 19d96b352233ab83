/*
 * Binds each comment record to a row of item_mine_comment. It shows the author's portrait,
 * nickname, time and text, registers the see-more button for the adapter's child-click callback,
 * and puts a prefix chosen by the adapter-wide type before the commented item's title. setType has
 * to be called before rows are bound for the prefix to appear on them.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MyCommentBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineCommentAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {

    /**
     * Shared by every row and 0 until setType is called; 0 matches no case, so the type label
     * keeps whatever text the layout or a recycled row last held.
     */
    private int type;

    public MineCommentAdapter(List<MyCommentBean> data) {
        super(R.layout.item_mine_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCommentBean data) {
        RCImageView img = holder.getView(R.id.iv_mine_comment);
        GlideUtils.show(mContext, img, data.getPortrait());

        holder.setText(R.id.tv_mine_comment_name, data.getNikname())
               .setText(R.id.tv_mine_comment_time, data.getComments_time())
               .setText(R.id.tv_comment, data.getComments())
               .addOnClickListener(R.id.tv_see_more);

        // Values not listed, such as 0 or 3, leave tv_comment_type untouched rather than clearing
        // it.
        switch (type) {
            case 1:
                holder.setText(R.id.tv_comment_type, "评价课程：" + data.getComment_title());
                break;
            case 2:
                holder.setText(R.id.tv_comment_type, "评价专栏：" + data.getComment_title());
                break;
            case 4:
                holder.setText(R.id.tv_comment_type, "评价活动：" + data.getComment_title());
                break;
            case 101:
                holder.setText(R.id.tv_comment_type, "评价听刊：" + data.getComment_title());
                break;
            case 102:
                holder.setText(R.id.tv_comment_type, "评价听书：" + data.getComment_title());
                break;
            case 103:
                holder.setText(R.id.tv_comment_type, "评价专题：" + data.getComment_title());
                break;
            case 104:
                holder.setText(R.id.tv_comment_type, "评价电台：" + data.getComment_title());
                break;
            case 105:
                holder.setText(R.id.tv_comment_type, "评价惊喜社：" + data.getComment_title());
                break;
        }
    }

    /**
     * Rows already on screen are not rebound here; only rows bound after the call use the new
     * value.
     */
    public void setType(int type){
        this.type=type;
    }
}
