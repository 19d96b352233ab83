/*
 * Binds ReaderRankResult.RankItem entries to item_reader_rank rows showing nickname, avatar, rank
 * number and count. Each bind hides the icon rank view and shows the text rank, so every row shows
 * the bean's numeric rank instead of an icon.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ReaderRankResult;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class ReaderRankListAdapter extends BaseQuickAdapter<ReaderRankResult.RankItem, BaseViewHolder> {
    private List<ReaderRankResult.RankItem> beans;

    public ReaderRankListAdapter(List<ReaderRankResult.RankItem> data) {
        super(R.layout.item_reader_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReaderRankResult.RankItem bean) {
        RCImageView avatarView = helper.getView(R.id.img_avatar);

        ImageView iconOrder = helper.getView(R.id.iv_order);
        TextView tvOrder = helper.getView(R.id.tv_order);
        helper.setText(R.id.tv_nick, bean.getUser_nickname())
        .setText(R.id.tv_order, bean.getRank()+"")
        .setText(R.id.tv_daka_times, bean.getCount()+"");
        GlideUtils.show(mContext, avatarView, bean.getUser_avatar(), R.drawable.girl_avatar);
        // Both visibilities are set on every bind, so a recycled row keeps no icon from earlier
        // use.
        iconOrder.setVisibility(View.GONE);
        tvOrder.setVisibility(View.VISIBLE);
    }
}
