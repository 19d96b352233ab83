/*
 * Shows a membership-benefits page. The title is set in initView, and doBusiness requests the
 * benefits data and loads its HTML content into the web view.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;

public class VipExplainAct extends BaseTitleActivity {

    @BindView(R.id.mwv)
    MyWebView mwv;
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("会员权益");
    }

    @Override
    public void doBusiness() {
        getVipExplain();
    }



    /**
     * Only the success callback is handled: the JSON is parsed as an array, and the "content"
     * field of its first element is loaded as HTML.
     */
    private void getVipExplain(){
        new HomeImpl().vipRight().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                try {
                    JSONArray jsonArray=new JSONArray(json);
                    // An empty array loads nothing and leaves the page blank.
                    if(jsonArray.length()>0){
                        JSONObject object=jsonArray.getJSONObject(0);
                        // optString returns an empty string when the field is missing, so a blank
                        // page is loaded rather than an error raised.
                        String zixunContent=object.optString("content");
                        Log.d("@@@", "content" + zixunContent);
                        WebViewUtils.webViewLoadData(mwv,zixunContent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.act_mine_zi_xun_explain;
    }
}
