/*
 * Shows one system message. initView reads the message id from the launching intent's "mgs_id"
 * extra, then doBusiness asks HomeImpl for the details together with the device's unique id. The
 * success callback fills the title view, the time view and the HTML body view.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.MessageDetailsBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.example.yuduo.utils.WebViewUtils;

public class MessDetailsAct extends BaseTitleActivity {
    TextView tvMessDetailsTitle;
    TextView tvMessDetailsTime;
    WebView wvMessCotent;

    private String mMsg_id;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("消息");
        // If the extra is missing, mMsg_id stays null and that null is what the details request
        // sends.
        mMsg_id = getIntent().getStringExtra("mgs_id");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void doBusiness() {
        getMessageDetails();
    }

    private void getMessageDetails() {
        new HomeImpl()
                .systemsMsgDetails(mMsg_id, DeviceUtils.getUniqueDeviceId())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String data, String message) {
                        // If parsing yields null, nothing is set and the views keep their layout
                        // contents; no callback other than _onSuccess is overridden here.
                        MessageDetailsBean messageDetailsBean = FastJsonUtils.getResult(data, MessageDetailsBean.class);
                        if (messageDetailsBean!=null){
                            // title
                            tvMessDetailsTitle.setText(messageDetailsBean.title);
                            //  time
                            tvMessDetailsTime.setText(messageDetailsBean.create_time);
                            //html
                            WebViewUtils.webViewLoadData(wvMessCotent,messageDetailsBean.content);
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mess_details;
    }
}
