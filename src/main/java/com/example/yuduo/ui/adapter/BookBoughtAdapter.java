/*
 * Binds purchased-book rows with a cover, title, pay time, paid price after a fixed currency sign,
 * and the under price struck through. The "see goods" button is registered as a child click, so
 * taps on it reach the adapter's item-child click listener rather than the row click.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.BookBought;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class BookBoughtAdapter extends BaseQuickAdapter<BookBought, BaseViewHolder> {

    public BookBoughtAdapter(List<BookBought> data) {
        super(R.layout.item_book_bought, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBought item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideUtils.showNoCenterCrop(mContext, ivImg, item.getThumb());

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getPay_time())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, item.getPay_price())
                .setText(R.id.tv_old_price, "¥" + item.getUnder_price())
                .addOnClickListener(R.id.tv_see_goods);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing keeps the paint's existing flags, such as anti-aliasing, and adds strike-through.
        // Repeating this on a recycled row changes nothing because the bit is already set.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
