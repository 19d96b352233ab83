/*
 * Shows a reader's daily sign poster. startActivity packs a ReaderPoster into the Intent as a
 * Serializable extra under "bean", and initView reads it back to fill the title, cover image,
 * brief, avatar, nickname and learning-days line. ReaderDaySignAct_ViewBinding fills the view
 * fields and routes the tv_save click to onViewClicked.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.model.bean.ReaderPoster;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

public class ReaderDaySignAct extends BaseActivity {
    TextView tvTitle;
    ImageView img;
    TextView tvBrief;
    TextView tvNick;
    RCImageView imgPortrait;
    TextView tvLearnDays;
    ImageView ivErWeiMa;

    private ReaderPoster bean;

    /**
     * The "bean" key must match the one read in initView, and ReaderPoster must be Serializable
     * for putSerializable to accept it.
     */
    public static void startActivity(Context context, ReaderPoster bean) {
        Intent intent = new Intent(context, ReaderDaySignAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_day_sign;
    }

    @Override
    public void initView(Bundle mSavedInstanceState, View mView) {
        // Turning light mode off keeps the status bar icons light over the transparent bar.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);
        bean = (ReaderPoster) getIntent().getSerializableExtra("bean");
        // If the extra is missing, every view keeps its layout defaults and no image is loaded.
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            GlideUtils.showNoCenterCrop(this, img, bean.getThumb());
            tvBrief.setText(bean.getBrief());
            // The default portrait mipmap is the fallback when the avatar cannot be shown.
            GlideUtils.showNoCenterCrop(this, imgPortrait, bean.getUser_avatar(), R.mipmap.user_default_portrait);
            tvNick.setText(bean.getUser_nickname());
            // The day count replaces %s as a string, so a getRegister_days() of 30 puts "30" just
            // before the final 天.
            tvLearnDays.setText(String.format("在星河书院学习了%s天", bean.getRegister_days()));
            // This image is a fixed resource and does not come from the bean.
            GlideUtils.showRes(this, ivErWeiMa, R.mipmap.erweima);
        }
    }

    @Override
    public void doBusiness() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_save is the only handled id, and clicking it just closes the screen.
            case R.id.tv_save:
                finish();
                break;
        }
    }
}
