/*
 * Binds comment rows (avatar, nickname, time, content) into the item_column_evaluate layout and
 * decides for each row whether its divider view shows. The divider decision uses shared state:
 * every convert call adds one entry to a counter list, and getListSize, called with the full data
 * set before the rows bind, empties that counter and stores the list whose size marks the last
 * row. setType decides whether the thumb view is visible or only invisible.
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

public class TingKanCommentListAdapter extends BaseQuickAdapter<CommentList, BaseViewHolder> {


    /**
     * Grows by one entry per convert call, so its size is the number of binds since the last
     * getListSize call.
     */
    private List list =new ArrayList<>();
    private List<CommentList> beans;
    private String type;

    public TingKanCommentListAdapter(List<CommentList> data) {
        super(R.layout.item_column_evaluate, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentList item) {

        list.add("");
        RCImageView rcImageView= helper.getView(R.id.img_avatar);
        TextView tv_reply= helper.getView(R.id.tv_reply);
        TextView tv_thump= helper.getView(R.id.tv_thump);
        // A null nickname shows as empty text; time and content are set as given.
        helper.setText(R.id.tv_nick, item.getNickname()==null?"":item.getNickname()).setText(R.id.tv_time,item.getTime()).setText(R.id.tv_content,item.getContent());
        tv_thump.setVisibility(View.GONE);
        // A null avatar is passed on as an empty string, with girl_avatar as the placeholder
        // image.
        GlideUtils.show(mContext,rcImageView,item.getAvatar()!=null?item.getAvatar():"",R.drawable.girl_avatar);
        tv_reply.setVisibility(View.GONE);
        // A non-empty type shows the thumb view; otherwise INVISIBLE keeps its space in the
        // layout, replacing the GONE set above.
        if (!TextUtils.isEmpty(type)){
            tv_thump.setVisibility(View.VISIBLE);

        }else {
            tv_thump.setVisibility(View.INVISIBLE);
        }

        // With 3 beans, binds 1 and 2 give 2>3 and 3>3, so the divider shows; bind 3 gives 4>3 and
        // hides it. Until getListSize has been called, beans is null and the divider keeps its
        // layout state.
        if (list!=null & beans!=null){
            if (list.size()+1>beans.size()){
                helper.setVisible(R.id.view,false);
            }else {
                helper.setVisible(R.id.view,true);
            }
        }

    }


    /**
     * Resets the bind counter and records the list whose size decides which row hides its divider;
     * call it before the rows are bound.
     */
    public void getListSize(List<CommentList> beans){
        if (list.size()>0){
            list.clear();
        }

        this.beans=beans;
    }

    public void setType(String type) {
        this.type = type;
    }
}
