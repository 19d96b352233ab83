/*
 * Shows one chapter as an article. It loads the chapter detail from the reader service with type
 * "1", puts the title in a second title line and renders the returned points in a web view. The
 * base title bar's right image becomes a share button that opens a ShareDialog with the loaded
 * title and chapter id. The comment box sends logged-in users to ReaderCommentAct and others to a
 * login popup, and the pull container only offers a bottom footer whose load-more ends at once.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.ReaderArticleResult;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.ReaderImpl;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;

public class ReaderChapterArticleAct extends BaseTitleActivity {

    TextView tvTitle2;
    MyWebView webView;
    private ShareDialog shareDialog;
    private String id;
    private String title;
    LinearLayout ll_;
    TextView edt_evaluate;
    SpringView springView;

    /**
     * The chapter id travels as a plain string extra under the key "id".
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ReaderChapterArticleAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.act_reader_article;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // imgRight and tvTitle are not declared here, so they come from BaseTitleActivity.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        id = getIntent().getStringExtra("id");
        tvTitle.setText("文章详情");
        initSpringView();
    }

    private void initSpringView() {

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            // Ending the load at once makes the footer spring back without fetching anything.
            @Override
            public void onLoadmore() {
                springView.onFinishFreshAndLoad();
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setFooter(new DefaultFooter(mContext));
    }

    @Override
    public void doBusiness() {
        articleDetail();
    }

    private void articleDetail() {
        showLoading();
        // ReaderChapterAudioAct makes this same request with "2" for its audio screen.
        new ReaderImpl().readingChapterDetail(id, "1").setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String result, String msg) {
                ReaderArticleResult bean = FastJsonUtils.getResult(result, ReaderArticleResult.class);
                // If parsing yields null, title stays null and the share dialog is later given
                // null texts.
                if (bean != null) {
                    title = bean.getTitle();
                    tvTitle2.setText(title);
                    WebViewUtils.webViewLoadData(webView, bean.getPoints());
                }
            }

            @Override
            public void _onFinished() {
                super._onFinished();
                dismissLoading();
            }
        });

    }

    /**
     * 将返回结果交给UMShareAPI处理分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The title is passed twice, followed by the chapter id; before the detail
                // arrives, the title is null.
                shareDialog.setContent(title,title,id,"3","","1");
                shareDialog.showDialog();
                break;
                case R.id.edt_evaluate:
                if (!SPUtils.isLogin()) {
                    LoginPopuUtils.loginPopu(this, ll_);
                } else {
                    // Opens the comment screen for this chapter id with an empty first argument
                    // and 2 as the last one, the same values the audio screen uses.
                    ReaderCommentAct.startActivity(this, "", id, 2);
                }
                break;
            default:
                break;
        }
    }
}
