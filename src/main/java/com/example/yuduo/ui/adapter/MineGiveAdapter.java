/*
 * Binds gift records to item_mine_give rows with a kind label, title and gift time. With giveType
 * 1, tapping the give button opens a share dialog. Its link carries URL-encoded JSON holding the
 * sharer's name and image, which the caller sets on the public fields, plus the gift's title,
 * picture and redemption code. With giveType 2 the button is hidden. One ShareDialog is created on
 * the first tap and reused for every later tap in this adapter.
 */
package com.example.yuduo.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineGiveBean;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.utils.DateUtils;
import com.google.gson.Gson;

import java.util.List;

public class MineGiveAdapter extends BaseQuickAdapter<MineGiveBean, BaseViewHolder> {

    /**
     * Sharer nickname, read when the button is tapped rather than when the row is bound, so the
     * caller may set it any time before a tap.
     */
    public String name;

    /**
     * Sharer avatar address, read at tap time in the same way as name.
     */
    public String image;

    /**
     * Fixed at construction: 1 makes the give button share, 2 hides it, and other values leave the
     * button as the layout defines it.
     */
    private int giveType;

    /**
     * Null until the first share tap, then kept for the adapter's lifetime; all rows share this
     * one dialog, built with mContext.
     */
    private ShareDialog shareDialog;

    public MineGiveAdapter(List<MineGiveBean> data, int giveType) {
        super(R.layout.item_mine_give, data);
        this.giveType = giveType;
    }


    @Override
    protected void convert(BaseViewHolder holder, MineGiveBean item) {
        // A new listener replaces the previous one on each bind, so a tap on a recycled row always
        // acts on the item bound to it now.
        if (giveType == 1) {
            View tvGive = holder.getView(R.id.tv_give);
            tvGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This bean is turned into JSON by Gson and placed, URL-encoded, into the obj
                    // query parameter of the share URL.
                    Bean bean = new Bean();
                    // The payload mixes adapter-level sharer fields with this item's fields. If
                    // name or image was never set, Gson leaves that key out by default.
                    bean.nickName = name;
                    bean.headerUrl = image;
                    bean.title = item.name;
                    bean.contentUrl = item.picture;
                    bean.cdkey = item.code;
                    // The branches differ only in the life type passed to the dialog. Type 5
                    // passes "2", and the other listed types (1–4, 101–105, 203) pass an empty
                    // string. Any type not listed does nothing on tap.
                    if (item.type == 1) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        shareDialog.shareLifeType("");
                        // Uri.encode turns the JSON's braces, quotes and colons into escapes so
                        // the whole object travels as one query value; for example {"cdkey":"A1"}
                        // becomes %7B%22cdkey%22%3A%22A1%22%7D.
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        // The message places the item name and its code on separate lines, joined
                        // by "\n\r".
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 2) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 3) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 4) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 5) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        // The life type is set again on every tap because the dialog is shared. A
                        // tap here leaves "2" in place until a tap on another type resets it to
                        // "".
                        shareDialog.shareLifeType("2");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 101) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 102) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 103) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 104) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 105) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    } else if (item.type == 203) {
                        if (shareDialog == null) shareDialog = new ShareDialog(mContext);
                        String url = "http://share-host.example/web/shareIndex/index.html?obj=" + Uri.encode(new Gson().toJson(bean));
                        shareDialog.shareLifeType("");
                        shareDialog.setContent("分享兑换码", item.name + "\n\r" + item.code, item.picture, url);
                        shareDialog.showDialog();
                    }
                }
            });
        } else if (giveType == 2) {
            View tvGive = holder.getView(R.id.tv_give);
            tvGive.setVisibility(View.GONE);
        }

        // The label is looked up through itemView. Every listed type gets the same background;
        // types 1–5 take string resources, while 101–105 use fixed text. Unlisted types keep the
        // label and background left by the recycled row.
        TextView textView = holder.itemView.findViewById(R.id.tv_mine_give_type);
        switch (item.type) {
            case 1:
                textView.setText(R.string.course);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 2:
                textView.setText(R.string.column);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 3:
                textView.setText(R.string.article);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 4:
                textView.setText(R.string.activity);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 5:
                textView.setText(R.string.live);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;

            case 101:
                textView.setText("听刊");
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 102:
                textView.setText("听书");
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 103:
                textView.setText("专题");
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 104:
                textView.setText("电台");
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 105:
                textView.setText("惊喜社");
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
            case 203:
                textView.setText(R.string.vip);
                textView.setBackgroundResource(R.drawable.shape_mine_give_article);
                break;
        }
        // give_time has to be a numeric string of Unix seconds. Long.parseLong throws
        // NumberFormatException on null or non-digits, which aborts binding of the row.
        holder.setText(R.id.tv_give_title, item.name)
                .setText(R.id.tv_give_time, DateUtils.long2String(Long.parseLong(item.give_time) * 1000, "yyyy-MM-dd HH:mm"));

    }

    /**
     * Gson writes the public field names as the JSON keys inside the obj parameter, so renaming a
     * field changes the keys that the share link carries.
     */
    public static class Bean {
        public String headerUrl;//头像地址
        public String nickName;//昵称
        public String title;//主题
        public String contentUrl;//主题图片地址
        public String cdkey;//礼品码
    }


}
