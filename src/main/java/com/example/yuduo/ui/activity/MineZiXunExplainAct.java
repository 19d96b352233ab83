/*
 * Shows the consultation notes: doBusiness requests them through HomeImpl.consultInfo, and the
 * success callback parses the result into ConsultInfoBean and loads its content into the MyWebView
 * with WebViewUtils.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.ConsultInfoBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

/**
 * @文件名: MineZiXunExplainAct.java
 * @描述: 咨询说明
 */
public class MineZiXunExplainAct extends BaseTitleActivity {
    /**
     * Web view that displays the content returned by consultInfo.
     */
    @BindView(R.id.mwv)
    MyWebView mwv;


    @Override
    public int bindLayout() {
        return R.layout.act_mine_zi_xun_explain;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("咨询说明");
    }

    @Override
    public void doBusiness() {
        getZiXunExplain();
    }

    /**
     * 获取咨询说明
     */
    private void getZiXunExplain() {
        new HomeImpl().consultInfo().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String message) {
                ConsultInfoBean consultInfoB = FastJsonUtils.getResult(result, ConsultInfoBean.class);
                // An unparsable response leaves the web view empty and shows no message to the
                // user.
                if (consultInfoB == null) {
                    return;
                }
                WebViewUtils.webViewLoadData(mwv, consultInfoB.getContent());

            }
        });
    }

}
