package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CommentBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows of a column or course (ColumnEvaluateFrag). The service reply, when present, is
 * shown under the comment. The divider under the last row is hidden by row position, so
 * getListSize must be given the current list after each refresh.
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    private List<String> list = new ArrayList<>();
    private List<CommentBean> beans;

    public CommentListAdapter(List<CommentBean> data) {
        super(R.layout.item_column_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        list.add("");
        RCImageView imgAvatar = helper.getView(R.id.img_avatar);
        GlideUtils.show(mContext, imgAvatar, item.getAvatar() == null ? "" : item.getAvatar(), R.drawable.girl_avatar);
        helper.setText(R.id.tv_nick, item.getNickname() == null ? "" : item.getNickname())
                .setText(R.id.tv_time, item.getTime() == null ? "" : item.getTime())
                .setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());

        TextView tvReply = helper.getView(R.id.tv_reply);
        if (TextUtils.isEmpty(item.getService_reply())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvReply.setText(String.format("回复：%s", item.getService_reply()));
        }
        // Comments here cannot be liked, so the like count is hidden.
        helper.getView(R.id.tv_thump).setVisibility(View.GONE);

        if (beans != null) {
            helper.setVisible(R.id.view, helper.getLayoutPosition() - getHeaderLayoutCount() < beans.size() - 1);
        }
    }

    /**
     * Resets the bind counter and stores the list the divider count is measured against.
     */
    public void getListSize(List<CommentBean> beans) {
        list.clear();
        this.beans = beans;
    }
}
