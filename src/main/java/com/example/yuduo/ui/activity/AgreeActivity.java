/*
 * Shows the user agreement as formatted text. doBusiness asks LoginImpl for the agreement, parses
 * the reply into an H5Bean and renders its HTML content into mText. A loading indicator covers the
 * request.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.H5Bean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;

/**
 * The user agreement as plain text: the registerAgree HTML is fetched and shown in one scrolling
 * text view.
 */
public class AgreeActivity extends BaseTitleActivity {

    /**
     * Assigned by AgreeActivity_ViewBinding.
     */
    TextView mText;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AgreeActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_agree;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("用户协议和隐私政策");
    }

    @Override
    public void doBusiness() {
        showLoading();
        new LoginImpl().agreement().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String resultJson, String msg) {
                H5Bean h5Bean = FastJsonUtils.getResult(resultJson, H5Bean.class);
                // A reply that fails to parse or has no content leaves the text view empty, and
                // the user gets no message.
                if (h5Bean != null && h5Bean.getContent() != null) {
                    // Html.fromHtml turns markup such as bold or line breaks into styling instead
                    // of showing raw tags.
                    mText.setText(Html.fromHtml(h5Bean.getContent()));
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                // Closes the indicator opened at the start of doBusiness.
                dismissLoading();
            }
        });
    }
}
