/*
 * Shows a reader poster. startActivity puts a ReaderPoster into the intent under the key "bean",
 * and initView reads it back to fill the cover image, brief, avatar, nickname and learning-days
 * line, and to load the fixed erweima drawable. The view fields are assigned by
 * ReaderPosterAct_ViewBinding. The only wired button, tv_save, closes the screen.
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

public class ReaderPosterAct extends BaseActivity {

    ImageView img;
    TextView tvBrief;
    RCImageView imgPortrait;
    TextView tvNick;
    TextView tvLearnDays;
    ImageView ivErWeiMa;

    private ReaderPoster bean;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // A transparent status bar with light mode off lets the bar's icons draw light over the
        // poster.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);
        bean = (ReaderPoster) getIntent().getSerializableExtra("bean");
        // If the "bean" extra is missing, every view keeps its layout default.
        if(bean!=null){
            GlideUtils.show(this,img,bean.getThumb());
            tvBrief.setText(bean.getBrief());
            // user_default_portrait is passed as the avatar's default image.
            GlideUtils.show(this,imgPortrait,bean.getUser_avatar(),R.mipmap.user_default_portrait);
            tvNick.setText(bean.getUser_nickname());
            // The register_days value fills the "%s" slot; for example, 12 yields a line ending in
            // "12天".
            tvLearnDays.setText(String.format("在育朵课堂学习了%s天",bean.getRegister_days()));
            GlideUtils.showRes(this,ivErWeiMa,R.mipmap.erweima);
        }
    }

    /**
     * The key "bean" must match the one initView reads, and the poster must be Serializable to
     * travel in the Bundle.
     */
    public static void startActivity(Context context, ReaderPoster bean) {
        Intent intent = new Intent(context, ReaderPosterAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.act_reader_poster;
    }

    /**
     * Called from the binding's debounced click listener; only tv_save is handled, and it finishes
     * this screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                finish();
                break;
            default:
                break;
        }
    }
}
