/*
 * Binds downloaded-content records to item_mine_download rows, reading the bean's public fields
 * directly. Every row gets a cover, title, counts, download time, prices and total lessons. The
 * type given to the constructor then decides whether the hour and browse labels or the
 * download-time label stays visible.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineDownLoadBean;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineDownLoadAdapter extends BaseQuickAdapter<MineDownLoadBean, BaseViewHolder> {

    /**
     * Fixed at construction: 1 shows lesson and view counts, and any other value shows the
     * download time instead.
     */
    private int type;

    public MineDownLoadAdapter(List<MineDownLoadBean> data, int type) {
        super(R.layout.item_mine_download, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder holder, MineDownLoadBean data) {
        RCImageView imageView = holder.getView(R.id.iv_mine_downLoad);
        GlideUtils.show(mContext, imageView, data.download_cover);
        TextView text_price = (TextView) holder.getView(R.id.tv_mine_downLoad_before_price);
        // Overwrites the paint flags so that the earlier price appears struck through.
        text_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Prefixing with "" turns numeric fields into text; a field holding a null reference shows
        // as "null" rather than throwing. download_time has to be a numeric string of seconds,
        // multiplied by 1000 for long2String. The already-downloaded label is cleared on every
        // bind.
        holder.setText(R.id.tv_mine_downLoad_title, data.name)
               .setText(R.id.tv_mine_downLoad_hour, String.format("%s课时", "" + data.chapter_count))
               .setText(R.id.tv_mine_downLoad_browse, String.format("%s人浏览", "" + data.view_times))
               .setText(R.id.tv_mine_downLoad_time, DateUtils.long2String(Long.parseLong(data.download_time) * 1000, "yyyy-MM-dd HH:mm:ss"))
               .setText(R.id.tv_mine_downLoad_now_price, data.price)
               .setText(R.id.tv_mine_downLoad_before_price, String.format("¥%s", "" + data.origin_price))
               .setText(R.id.tv_mine_downLoad_total, String.format("共下载%s课时", "" + data.chapter_count))
               .setText(R.id.tv_mine_downLoad_already, "");
        // Each branch sets all three views, because recycled rows keep the visibility left by the
        // previous item.
        if (type == 1) {
            holder.setVisible(R.id.tv_mine_downLoad_hour, true);
            holder.setVisible(R.id.tv_mine_downLoad_browse, true);
            holder.setVisible(R.id.tv_mine_downLoad_time, false);
        } else {
            holder.setVisible(R.id.tv_mine_downLoad_hour, false);
            holder.setVisible(R.id.tv_mine_downLoad_browse, false);
            holder.setVisible(R.id.tv_mine_downLoad_time, true);
        }
    }
}
