/*
 * Binds CommentList items to item_column_evaluate rows with nickname, time, content and avatar,
 * hides the reply view, and shows the thumb view only after setType stores a non-empty type. It
 * also decides whether each row's divider, R.id.view, shows. convert counts binds in list, and
 * getListSize clears that count and stores the full comment list, so getListSize is meant to be
 * called before a fresh set of rows is bound.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class TingKanChapterCommentListAdapter extends BaseQuickAdapter<CommentList, BaseViewHolder> {
    /**
     * Holds one empty string per convert call; only its size is read, as a bind counter.
     */
    private List list = new ArrayList();
    /**
     * The full comment list passed to getListSize. While it is null, divider visibility is left
     * unchanged.
     */
    private List<CommentList> beans;
    private String type;

    public TingKanChapterCommentListAdapter(List<CommentList> data) {
        super(R.layout.item_column_evaluate, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final CommentList bean) {
        // This bind is counted before the divider comparison below.
        list.add("");
        RCImageView imgAvatar = (RCImageView) helper.getView(R.id.img_avatar);
        TextView tvReply = (TextView) helper.getView(R.id.tv_reply);
        TextView tvThump = (TextView) helper.getView(R.id.tv_thump);

        helper.setText(R.id.tv_nick, bean.getNickname() == null ? "" : bean.getNickname())
                .setText(R.id.tv_time, bean.getTime()).setText(R.id.tv_content, bean.getContent());
        tvThump.setVisibility(View.GONE);


        GlideUtils.show(mContext, imgAvatar, bean.getAvatar() != null ? bean.getAvatar() : "", R.drawable.girl_avatar);
        tvReply.setVisibility(View.GONE);
        // A non-empty type shows tvThump. Otherwise it becomes INVISIBLE, which keeps its layout
        // space.
        if (!TextUtils.isEmpty(type)) {
            tvThump.setVisibility(View.VISIBLE);
        } else {
            tvThump.setVisibility(View.INVISIBLE);
        }
        if ((list != null) & (beans != null)) {
            // With 3 comments bound in order, counts 1 and 2 give 2 and 3, which are not above 3,
            // so those dividers show. Count 3 gives 4 > 3, so the third row hides its divider.
            if ((list.size() + 1) > beans.size()) {
                //隐藏
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }

    /**
     * Resets the bind counter and keeps beans for the divider check in convert; it returns
     * nothing.
     */
    public void getListSize(List<CommentList> beans) {
        if (list.size() > 0) {
            list.clear();
        }
        this.beans = beans;
    }

    public void setType(String type) {
        this.type = type;
    }
}
