/*
 * Binds comment rows with nickname, time, content, avatar and an optional reply line, and hides
 * the divider on the last row. The last row is found by counting bind calls in list. getListSize
 * clears that counter and stores the full comment list, and each convert adds one entry. So
 * getListSize must be called with the current data before the rows are bound again.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ActivityCommentList;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentListAdapter extends BaseQuickAdapter<ActivityCommentList, BaseViewHolder> {
    private String type;
    /**
     * Full comment list passed to getListSize; while it is null, the divider visibility is never
     * changed.
     */
    private List<ActivityCommentList> beans;

    /**
     * Bind counter; only its size is ever read.
     */
    private List list = new ArrayList();

    public ActivityCommentListAdapter(List<ActivityCommentList> data) {
        super(R.layout.item_column_evaluate, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ActivityCommentList item) {
        // The count is taken first, so the row being bound is included in the size checked below.
        list.add("");

        RCImageView avatarView = helper.getView(R.id.img_avatar);
        TextView tvReply = helper.getView(R.id.tv_reply);
        TextView tvThump = helper.getView(R.id.tv_thump);

        // create_time holds epoch seconds as text, and multiplying by 1000 gives milliseconds,
        // e.g. "60" becomes 60000. A null or non-numeric value makes parseLong throw. A null
        // nickname shows as an empty string.
        helper.setText(R.id.tv_nick, item.getUser_nickname() != null ? item.getUser_nickname() : "")
                .setText(R.id.tv_time, DateUtils.long2String(Long.parseLong(item.getCreate_time()) * 1000, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_reply, String.format("%s:%s", item.getManipulate(), item.getReply_content()));
        tvThump.setVisibility(View.GONE);

        GlideUtils.show(mContext, avatarView, item.getUser_avatar(), R.drawable.girl_avatar);
        // An empty or null reply hides the line, so a bare "manipulate:" prefix is never shown.
        if (TextUtils.isEmpty(item.getReply_content())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvReply.setText(String.format("%s:%s", item.getManipulate(), item.getReply_content()));
        }

        tvThump.setVisibility(View.INVISIBLE);

        // hide the divider on the last bound item
        boolean isOk = list != null;
        if (isOk & beans != null) {
            // Example with 3 comments: the first and second binds give sizes 1 and 2, and 2 and 3
            // are not above 3, so the divider shows. The third bind gives 4 > 3 and hides it.
            if (list.size() + 1 > beans.size()) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }

    public void getListSize(List<ActivityCommentList> commentLists) {
        if (list.size() > 0) {
            list.clear();
        }
        beans = commentLists;
    }

    public void setType(String type) {
        this.type = type;
    }
}
