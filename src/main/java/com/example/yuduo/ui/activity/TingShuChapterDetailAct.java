/*
 * Shows one 听书 chapter: cover image, HTML content in a WebView, and an audio player fragment
 * placed in audio_play_fr. initView reads the id and title extras, sets up pull-to-refresh, and
 * adds the player fragment with an empty bundle. doBusiness and each refresh call
 * getChapterDetail. On success it fills the cover and content, copies the audio fields, and hands
 * them to the player through setAudioConfig. The title bar's share button opens a ShareDialog for
 * this chapter.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.FragmentUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.model.bean.TingShuChapterDetail;
import com.example.yuduo.model.bean.TingShuChapterDetailResult;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.TingShuImpl;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.TingShuChapterPlayAudioFrag;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.WebViewUtils;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 听书 书籍章节详情页
 */
public class TingShuChapterDetailAct extends BaseTitleActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.iv_img)
    RCImageView ivImg;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.audio_play_fr)
    FrameLayout frAudioPlay;

    private ShareDialog shareDialog;
    private String id, title;
    /**
     * Holds the single player fragment so FragmentUtils can add it and show index 0.
     */
    private Fragment[] mFragments = new Fragment[1];

    /**
     * Sent to the player as "position"; getChapterDetail sets it to 0 before each setAudioConfig
     * call.
     */
    private int positions = 0;
    private TingShuChapterDetail detailBean;
    /**
     * Audio settings copied from the latest chapter detail; setAudioConfig packs them into a
     * Bundle for the player fragment.
     */
    private String audio_title, audio_pathUrl, audio_cover, audio_size, audio_duration;

    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, TingShuChapterDetailAct.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_ting_shu_chapter_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);

        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        initSpringView();
        initFragment();

        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * The player starts with an empty bundle; its real audio settings arrive later through
     * setAudioConfig, once the chapter detail has loaded.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        mFragments[0] = TingShuChapterPlayAudioFrag.newInstance(bundle);
        FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.audio_play_fr, 0);
        FragmentUtils.showHide(0, mFragments);
    }

    private void getChapterDetail() {
        showLoading();
        new TingShuImpl()
                .listenChapterDetail(id + "")
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        // If parsing yields null or the detail is absent, the screen and the
                        // player keep their previous state.
                        TingShuChapterDetailResult detailResult = new Gson().fromJson(json, TingShuChapterDetailResult.class);
                        if (detailResult != null) {
                            TingShuChapterDetail detail = detailResult.getDetail();
                            if (detail != null) {
                                // 封面图
                                GlideUtils.show(TingShuChapterDetailAct.this, ivImg, detail.getAudio_thumb());

                                // 章节内容
                                String html = detail.getContent();
                                WebViewUtils.webViewLoadData(webView, html);

                                // 音频参数配置
                                audio_title = detail.getTitle();
                                positions = 0;
                                audio_pathUrl = detail.getAudio_url();
                                audio_cover = detail.getAudio_thumb();
                                audio_size = detail.getAudio_size();
                                audio_duration = detail.getAudio_duration();
                                // Must run after the audio fields above are set, because
                                // setAudioConfig reads them when it builds the Bundle.
                                setAudioConfig();
                            }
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
     * Bundle keys here ("title", "position", "pathUrl", "audioCover", "audioSize",
     * "audioDuration") are the ones the player's setAudioConfig receives.
     */
    private void setAudioConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("title", audio_title);
        bundle.putInt("position", positions);
        bundle.putString("pathUrl", audio_pathUrl);
        bundle.putString("audioCover", audio_cover);
        bundle.putString("audioSize", audio_size);
        bundle.putString("audioDuration", audio_duration);

        // Looks up fragments through the fragment manager rather than mFragments, and configures
        // every TingShuChapterPlayAudioFrag it finds there.
        List<Fragment> lists = FragmentUtils.getFragments(getSupportFragmentManager());
        if (lists != null && lists.size() > 0) {
            for (Fragment fr : lists) {
                if (fr instanceof TingShuChapterPlayAudioFrag) {
                    ((TingShuChapterPlayAudioFrag) fr).setAudioConfig(bundle);
                }
            }
        }
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the whole chapter detail and pushes the audio settings
                // to the player again; onLoadmore does nothing.
                getChapterDetail();
            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    @Override
    public void doBusiness() {
        // Initial load; a later refresh calls the same method.
        getChapterDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from activities started by the Umeng share flow to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.img_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The chapter title is passed twice, in the same places where TingKanCommentAct
                // passes its title and period, along with the chapter id and fixed arguments.
                shareDialog.setContent(title, title, id, "3", "", "1");
                shareDialog.showDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
