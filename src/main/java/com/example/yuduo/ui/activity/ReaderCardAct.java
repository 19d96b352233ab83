/*
 * Shows a reader's card built from a ReaderPoster handed over in the launching intent: a title, a
 * cover image, a brief text, the writer's nickname and avatar, the days since registration and a
 * fixed QR-code image. Tapping the save button only closes the screen.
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

public class ReaderCardAct extends BaseActivity {
    TextView tvTitle;
    ImageView img;
    TextView tvBrief;
    TextView tvBriefBottom;
    TextView tvNick;
    RCImageView imgPortrait;
    TextView tvLearnDays;
    ImageView ivErWeiMa;
    private ReaderPoster bean;

    /**
     * Wraps the poster as a Serializable extra under the key "bean", the same key initView reads
     * back.
     */
    public static void startActivity(Context context, ReaderPoster bean) {
        Intent intent = new Intent(context, ReaderCardAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_card;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);
        // Without the extra the cast yields null, and every view keeps its layout content.
        bean = (ReaderPoster) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            GlideUtils.showNoCenterCrop(this, img, bean.getThumb());
            tvBrief.setText(bean.getBrief());
            // This line and the one below each format a caption around one value; for example, a
            // nickname X gives 来自X的学习留言.
            tvBriefBottom.setText(String.format("来自%s的学习留言", bean.getUser_nickname()));
            GlideUtils.showNoCenterCrop(this, imgPortrait, bean.getUser_avatar(), R.mipmap.user_default_portrait);
            tvNick.setText(bean.getUser_nickname());
            tvLearnDays.setText(String.format("在育朵课堂学习了%s天", bean.getRegister_days()));
            GlideUtils.showRes(this, ivErWeiMa, R.mipmap.erweima);
        }

    }

    @Override
    public void doBusiness() {

    }


    /**
     * Only tv_save is handled here, and its click reaches this method through the listener set in
     * the view-binding class.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            finish();
        }
    }
}
