/*
 * Binds book rows into item_ting_shu_list, and the type given at construction decides which parts
 * appear. Each row gets a cover, title, brief, rank text, price with a struck-through original
 * price, and a view count. Type 1 adds rank badges, the price block and the member-free label;
 * type 4 shows price and member-free without rank; types 2 and 3 hide price, rank and member-free.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.GoodBook;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class TingShuListAdapter extends BaseQuickAdapter<GoodBook,BaseViewHolder> {

    /**
     * Layout variant fixed at construction. Values 1 to 4 are handled below; any other value
     * leaves the price block, rank frame and member-free label as the layout has them.
     */
    private int type;

    public TingShuListAdapter(List<GoodBook> list, int type) {
        super(R.layout.item_ting_shu_list,list);
        this.type= type;
    }

    @Override
    protected void convert(BaseViewHolder helper,GoodBook item) {
        ImageView  imageView= helper.getView(R.id.iv_cover);
        TextView old_price= helper.getView(R.id.tv_old_price);
        LinearLayout ll_price= helper.getView(R.id.ll_price);
        FrameLayout fr_number= helper.getView(R.id.fr_number);
        ImageView iv_number= helper.getView(R.id.iv_number_bg);
        TextView tv_number= helper.getView(R.id.tv_number);
        TextView tv_member_free= helper.getView(R.id.tv_member_free);

        // setFlags replaces all paint flags with these two, so anti-aliasing is set again together
        // with the strike line.
        old_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        // An empty under_price shows as "¥0".
        String under_price = TextUtils.isEmpty(item.getUnder_price()) ? "0" : item.getUnder_price();
        old_price.setText(String.format("¥%s", (under_price)));

        GlideUtils.showNoCenterCrop(mContext,imageView,item.getList_cover());
        // The text view holds the currency sign. It is empty when getShowPrice returns "免费", so a
        // free book reads "免费" and a priced one reads "¥" then the amount.
        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.tv_brief,item.getBrief()).
                setText(R.id.tv_number,""+item.getRank()).
                setText(R.id.text,TextUtils.equals("免费",NumUtils.getShowPrice(item.getPrice()))?
                        "":"¥").
                setText(R.id.tv_member_free,"VIP免费").
                setText(R.id.tv_price,NumUtils.getShowPrice(item.getPrice())).
                setText(R.id.tv_view_count,
                        String.format("%s人浏览",item.getVrows()));

        // Under type 1, ranks 1 to 3 get their own badge image with the number over it. Any other
        // rank hides the badge and clears the number set above, so only the top three show a
        // number.
        if (type==1){
            if (item.getRank()==1){
                iv_number.setVisibility(View.VISIBLE);
                iv_number.setImageResource(R.mipmap.hot_book_rank_1);
                tv_number.setText(""+item.getRank());
            }else if (item.getRank()==2){
                iv_number.setVisibility(View.VISIBLE);
                iv_number.setImageResource(R.mipmap.hot_book_rank_2);
                tv_number.setText(""+item.getRank());
            }else if (item.getRank()==3){
                iv_number.setVisibility(View.VISIBLE);
                iv_number.setImageResource(R.mipmap.hot_book_rank_3);
                tv_number.setText(""+item.getRank());
            }else {
                iv_number.setVisibility(View.GONE);
                tv_number.setText("");
            }
        }


        if (type==1){
            ll_price.setVisibility(View.VISIBLE);
            fr_number.setVisibility(View.VISIBLE);
            // The member-free label shows only when the flag is present and equals 1; the null
            // check comes first, so the comparison is made only on a present value.
            tv_member_free.setVisibility(item.getMember_is_free()!=null&&item.getMember_is_free()==1?
                    View.VISIBLE:View.GONE);
        } else if (type==2){
            ll_price.setVisibility(View.GONE);
            fr_number.setVisibility(View.GONE);
            tv_member_free.setVisibility(View.GONE);
        }else if (type==3){
            ll_price.setVisibility(View.GONE);
            fr_number.setVisibility(View.GONE);
            tv_member_free.setVisibility(View.GONE);
        }else if (type==4){
            ll_price.setVisibility(View.VISIBLE);
            fr_number.setVisibility(View.GONE);
            tv_member_free.setVisibility(item.getMember_is_free()!=null&&item.getMember_is_free()==1?
                    View.VISIBLE:View.GONE);
        }
    }


    }
