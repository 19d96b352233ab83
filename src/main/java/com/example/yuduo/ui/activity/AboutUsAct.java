/*
 * Shows an about page with a title, the installed app version and details loaded from the server.
 * initView fills the static parts, then doBusiness starts the request, and its callback writes
 * HTML content into the web view and the mailbox and address into text views. A private helper can
 * turn an HTML string into plain text with three regex passes.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.AboutUsBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;

public class AboutUsAct extends BaseTitleActivity {


    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.wb_about_company_introduce)
    MyWebView wb_about_company_introduce;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("关于我们");
        String appVersion = AppUtils.getAppVersionName();
        // The version name gets a leading "v", so "1.2.0" is shown as "v1.2.0".
        tvAppVersion.setText(String.format("v%s", appVersion));
    }

    @Override
    public int bindLayout() {
        return R.layout.act_about_us;
    }

    @Override
    public void doBusiness() {
        getData();
    }

    private void getData() {
        new MineImpl().mineAboutUs().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String t, String msg) {
                // If parsing yields null, the three views keep whatever the layout gave them.
                AboutUsBean aboutUsBean = FastJsonUtils.getResult(t, AboutUsBean.class);
                if (aboutUsBean != null) {
                    // The content field goes in as HTML data for the web view, not as a URL to
                    // load.
                    WebViewUtils.webViewLoadData(wb_about_company_introduce, aboutUsBean.content);
                    tvEmail.setText(aboutUsBean.mailbox);
                    tvAddress.setText(aboutUsBean.address);
                }
            }
        });
    }

    /**
     * 将含有HTML标签的字符串转换为正常的文本字符串。
     */
    private String getHTMLStr(String htmlStr) {
        //替换<br/>和&nbsp;，再删除其余标签
        Pattern p0 = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE);
        // The <br/> pass must run before the generic tag pass. Otherwise the generic pass would
        // delete the break tags, and "a<br/>b<p>c</p>" would end up as "abc" instead of "a\nbc".
        Matcher m0 = p0.matcher(htmlStr);
        htmlStr = m0.replaceAll("\n");
        Pattern p1 = Pattern.compile("&nbsp;", Pattern.CASE_INSENSITIVE);
        Matcher m1 = p1.matcher(htmlStr);

        htmlStr = m1.replaceAll("\b\b");


        // This matches from each "<" to the next ">", so tags with attributes are removed too. A
        // lone "<" with no closing ">" is left in place.
        Pattern p2 = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m2 = p2.matcher(htmlStr);
        htmlStr = m2.replaceAll("");
        return htmlStr;
    }
}
