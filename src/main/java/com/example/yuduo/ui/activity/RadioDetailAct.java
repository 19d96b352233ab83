/*
 * Shows one radio program: its title, abstract, an embedded audio player fragment and a preview of
 * its comments. From this screen the user can also favorite, share, post a comment or open the
 * full comment list. `getDetail` fetches the program and stores its title, abstract, thumbnail and
 * share link in fields, which the share dialog and the "more comments" link read later. On the
 * first load it passes the audio URL and cover to `RadioPlayAudioFrag`. The activity registers
 * with EventBus in `doBusiness` and unregisters in `onDestroy`. In between, a `radio_add_comment`
 * event from `RadioCommentAct` triggers a reload that leaves the player alone.
 */
package com.example.yuduo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.CommentList;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.bean.RadioDetailResult;
import com.example.yuduo.model.bean.ResBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.RadioImpl;
import com.example.yuduo.ui.adapter.TingKanCommentListAdapter;
import com.example.yuduo.ui.dialog.ShareDialog;
import com.example.yuduo.ui.fragment.RadioPlayAudioFrag;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.AndroidBug5497Workaround;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.views.MyWebView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 节目详情
 */

public class RadioDetailAct extends BaseTitleActivity {

    /**
     * These view fields are package-private so the layout binding can assign them by id. `ll` is
     * the anchor for the login popup.
     */
    FrameLayout ll;
    TextView tvTitle, tv_desc, tvCommentEmpty;
    RecyclerView commentRv;
    RelativeLayout rlComment;
    EditText edtEvaluate;
    LinearLayout llRvComment;
    MyWebView webView;
    /**
     * The program id from the intent; it keys every request made by this screen.
     */
    private String id;
    private int audioPositions;
    /**
     * `title`, `brief`, `urlIm` and `shareUrl` stay null until `getDetail` succeeds, so a share or
     * "more comments" tap made before then passes nulls along.
     */
    private String title;
    private String brief;
    private String urlIm;
    private String shareUrl;
    private ShareDialog shareDialog;
    private TingKanCommentListAdapter commentListAdapter;
    private RadioDetailResult radioDetailResult;
    FrameLayout frAudioPlay;
    private String audio_pathUrl;
    private String audio_duration;
    private String audio_cover;
    private String audio_title;
    private String audio_size;
    /**
     * Holds the single player fragment so that `FragmentUtils` can add and show it by index 0.
     */
    private Fragment[] mFragments = new Fragment[1];

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, RadioDetailAct.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }



    @Override
    public int bindLayout() {
        return R.layout.act_radio_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_share);
        imgRightLeft.setVisibility(View.VISIBLE);
        imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
        id = getIntent().getStringExtra("id");
        initRv();
        initFragment();
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Adds the player with an empty bundle into the `audio_play_fr` container and shows it. The
     * audio source arrives later through `setAudioConfig`, once the details have loaded.
     */
    private void initFragment() {
        int containerId = R.id.audio_play_fr;
        Bundle bundle = new Bundle();
        mFragments[0] = RadioPlayAudioFrag.newInstance(bundle);
        FragmentUtils.add(getSupportFragmentManager(), mFragments, containerId, 0);
        FragmentUtils.showHide(0, mFragments);
    }

    /**
     * The adapter starts empty and receives the preview list from `getDetail`, or a new row from
     * `addComment`. Its child-click listener does nothing.
     */
    private void initRv() {
        if (commentListAdapter == null) {
            commentListAdapter = new TingKanCommentListAdapter(null);
        }
        commentRv.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void doBusiness() {
        // Registration happens before the first request, so a comment event can be handled from
        // this point until `onDestroy` unregisters.
        EventBus.getDefault().register(this);
        // `true` makes only this first load configure the audio player.
        getDetail(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the UMeng share SDK so share flows started from the share dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Favoriting, opening the full comment list and posting all require a login and otherwise open
     * the login popup over `ll`; sharing does not require a login.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_rightLeft:
                if (SPUtils.isLogin()) {
                    addCollect();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.tv_comment_more:
                if (SPUtils.isLogin()) {
                    // Passes the cached title and abstract, which the comment screen uses only for
                    // its own share dialog.
                    RadioCommentAct.startActivity(this, id, title, brief);
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
            case R.id.img_right:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setContent(title, brief, urlIm, shareUrl);
                shareDialog.showDialog();
                break;
            case R.id.tv_send:
                //添加评论
                if (SPUtils.isLogin()) {
                    if (TextUtils.isEmpty(getText(edtEvaluate))) {
                        ToastUtils.showShort("请输入你的评论");
                        return;
                    }
                    addComment();
                } else {
                    LoginPopuUtils.loginPopu(this, ll);
                }
                break;
        }
    }


    /**
     * Posts the typed comment. On success it inserts a locally built row at the top of the preview
     * instead of reloading. If the response cannot be parsed, it returns without a message, and
     * `_onFinished` still hides the loading indicator.
     */
    private void addComment() {
        showLoading();
        final String content = getText(edtEvaluate);
        new RadioImpl().radioComment(id, content, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean r = FastJsonUtils.getResult(json, ResBean.class);
                        if (null == r) {
                            return;
                        }
                        if ("1".equals(r.getCode())) {
                            CommentList commentList = new CommentList();
                            // The avatar and nickname come from the locally cached user info, and
                            // the time is the device's current time in `yyyy-MM-dd HH:mm:ss`
                            // format.
                            commentList.setAvatar(MineUserInfoBean.getUserInfo().portrait);
                            commentList.setNickname(MineUserInfoBean.getUserInfo().nikname);
                            commentList.setTime(DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            // The text is the one sent with the request, not the box's current
                            // text.
                            commentList.setContent(content);
                            commentList.setService_reply("");
                            // Index 0 puts the new comment first. The row stays only until a later
                            // `getDetail` replaces the list with the server's data.
                            commentListAdapter.addData(0, commentList);
                            // If the preview was hidden because there were no comments, the first
                            // new comment swaps the empty text for the list.
                            if (llRvComment.getVisibility() == View.GONE) {
                                llRvComment.setVisibility(View.VISIBLE);
                                tvCommentEmpty.setVisibility(View.GONE);
                            }
                            ToastUtils.showShort(r.getMsg());
                            KeyboardUtils.hideSoftInput(RadioDetailAct.this);
                            edtEvaluate.setText("");
                        } else {
                            ToastUtils.showShort(r.getMsg());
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
     * Runs on the main thread because it updates views through `getDetail`. It reacts only to the
     * code that `RadioCommentAct` posts after a successful comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEvent(MyEvent myEvent) {
        if (myEvent.getCode() == IntConstants.radio_add_comment) {
            // `false` refreshes the title, favorite icon and comments but does not push the audio
            // source to the player again.
            getDetail(false);
        }
    }

    /**
     * Loads the program for the current user and refreshes the cached fields, the title, the
     * favorite icon, the abstract and the comment preview. The audio player is configured only
     * when `isConfig` is true. If the response or its broadcast is null, nothing changes.
     */
    private void getDetail(boolean isConfig) {
        showLoading();
        new RadioImpl().radioDetail(id, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        radioDetailResult = new Gson().fromJson(json, RadioDetailResult.class);
                        if (null != radioDetailResult && null != radioDetailResult.getBroadcast()) {
                            RadioDetailResult.Broadcast broadcast = radioDetailResult.getBroadcast();
                            title = broadcast.getTitle();
                            brief = broadcast.getAbstractX();
                            urlIm = broadcast.getThumb();
                            shareUrl = radioDetailResult.getShareUrl();
                            tvTitle.setText(title);
                            // An `is_favorite` value of exactly 1 counts as collected; any other
                            // value shows the uncollected icon.
                            boolean isCollected = broadcast.getIs_favorite() == 1;
                            if (isCollected) {
                                imgRightLeft.setImageResource(R.mipmap.icon_collected);
                            } else {
                                imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                            }
                            if (isConfig) {
                                setAudioConfig(broadcast);
                            }

                            tv_desc.setText(broadcast.getAbstractX());
                            List<CommentList> commentList = radioDetailResult.getComment_list();
                            // A null or empty comment list hides the preview and shows the empty
                            // text instead.
                            if (null != commentList
                                    && commentList.size() > 0) {
                                llRvComment.setVisibility(View.VISIBLE);
                                tvCommentEmpty.setVisibility(View.GONE);
                                commentListAdapter.setNewData(commentList);
                            } else {
                                llRvComment.setVisibility(View.GONE);
                                tvCommentEmpty.setVisibility(View.VISIBLE);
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
     * Sends the audio URL and the cover, with an empty cover when the thumbnail is empty, to every
     * `RadioPlayAudioFrag` attached to the support fragment manager. If none is attached, the
     * configuration is dropped.
     */
    private void setAudioConfig(RadioDetailResult.Broadcast broadcast) {
        audio_pathUrl = broadcast.getAudio();
        audio_cover = TextUtils.isEmpty(broadcast.getThumb()) ? "" : broadcast.getThumb();
        Bundle bundle = new Bundle();
        bundle.putString("pathUrl",audio_pathUrl);
        bundle.putString("audioCover",audio_cover);
        List<Fragment> fragments = FragmentUtils.getFragments(
                getSupportFragmentManager());
        if (null != fragments && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof  RadioPlayAudioFrag){
                   RadioPlayAudioFrag radioPlayAudioFrag = (RadioPlayAudioFrag) fragment;
                   radioPlayAudioFrag.setAudioConfig(bundle);
                }
            }
        }



    }

    /**
     * Sends the favorite request for this program and sets the icon from the `is_favorite` value
     * in the response data, not from the icon's previous state.
     */
    private void addCollect() {
        new RadioImpl().radioFavorite(id, SPUtils.getUid())
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String json, String msg) {
                        ResBean r = FastJsonUtils.getResult(json, ResBean.class);
                        if (null == r) {
                            ToastUtils.showShort("数据解析异常");
                            return;
                        }
                        if ("1".equals(r.getCode())) {
                            ToastUtils.showShort(r.getMsg());
                            try {
                                JSONObject jsonObject = new JSONObject(r.getData());
                                // `optInt` returns 0 when the key is missing, so a response
                                // without `is_favorite` shows the uncollected icon.
                                int isCollect = jsonObject.optInt("is_favorite");
                                if (isCollect == 1) {
                                    imgRightLeft.setImageResource(R.mipmap.icon_collected);
                                } else {
                                    imgRightLeft.setImageResource(R.mipmap.icon_uncollect);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void _onSuccessOther(String json, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

}
