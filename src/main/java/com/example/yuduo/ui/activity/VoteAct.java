/*
 * Opens a URL in a web view under one of two titles, chosen by an integer type passed in the
 * intent.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.views.MyWebView;

import butterknife.BindView;

public class VoteAct extends BaseTitleActivity {

    @BindView(R.id.wb_about_company_introduce)
    MyWebView wb_about_company_introduce;

    /**
     * 1 selects the vote title and 2 the customer-service title; any other value leaves the title
     * bar unchanged.
     */
    private int type;


    /**
     * The extras "url" and "type" must match the keys initView reads.
     */
    public static void startActivity(Context context, String url, int type){
        Intent intent=new Intent(context,VoteAct.class);
        intent.putExtra("url",url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        String url = getIntent().getStringExtra("url");
        // With no "type" extra, the value defaults to 1, the vote page.
        type = getIntent().getIntExtra("type",1);
        if (type==1){
            tvTitle.setText("投票");
        }else if (type==2){
            tvTitle.setText("我的客服");
        }
        // The page loads in initView, so doBusiness has nothing left to do.
        wb_about_company_introduce.loadUrl(url);
    }

    @Override
    public void doBusiness() {

    }



    @Override
    public int bindLayout() {
        return R.layout.act_vote;
    }
}
