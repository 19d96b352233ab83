/*
 * Drives a profile screen: a logged-in or logged-out header, the avatar, nickname and membership
 * state, and a grid of entries that open account pages. User data is fetched from the server in
 * several cases: when the fragment is shown again, when it resumes while shown, from the base
 * class's doBusiness hook, or when an EventBus event with the fragment_my code arrives. Each
 * response repaints the header views. Clicks arrive through onViewClicked, which sends logged-out
 * users to the login popup instead of the chosen page. The EventBus subscription is taken in
 * initView and released in onDestroy.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.MineUserInfoBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl;
import com.example.yuduo.ui.activity.MineActivityAct;
import com.example.yuduo.ui.activity.MineBalanceAct;
import com.example.yuduo.ui.activity.MineCertAct;
import com.example.yuduo.ui.activity.MineCollectAct2;
import com.example.yuduo.ui.activity.MineCommentAct;
import com.example.yuduo.ui.activity.MineDownLoadAct;
import com.example.yuduo.ui.activity.MineDuiHuanAct;
import com.example.yuduo.ui.activity.MineGiveAct;
import com.example.yuduo.ui.activity.MineOrderAct;
import com.example.yuduo.ui.activity.MineServiceAct;
import com.example.yuduo.ui.activity.MyMessageAct;
import com.example.yuduo.ui.activity.OpenVipAct;
import com.example.yuduo.ui.activity.SetAct;
import com.example.yuduo.ui.activity.UserInfoAct;
import com.example.yuduo.ui.popup.LoginPopuUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.UserInfoUtils;
import com.gcssloop.widget.RCImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMineFrag2 extends BaseLazyFragment {

    /**
     * These view fields are filled by MainMineFrag2_ViewBinding and set back to null by its
     * unbind, so code that can run after the view is gone must check them.
     */
    RelativeLayout relMine;
    TextView tvLoginRegister;
    RelativeLayout relQuitLogin;
    RelativeLayout relLogin;
    RCImageView ivLoginPortrait;
    TextView tvMineName;
    ImageView ivMineOrVip;
    TextView tvMineVipTime;
    Button btnMineOpenVip;

    private MyEvent playAudioEvent;
    /**
     * Starts false, so onResume fetches nothing until onHiddenChanged has reported the fragment as
     * shown; until then the fetch comes from doBusiness or the event handler.
     */
    private boolean mVisible = false;

    @Override
    public int bindLayout() {
        return R.layout.frag_main_mine2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        // Pairs with the unregister in onDestroy; myImg receives events from this point on.
        EventBus.getDefault().register(this);

        // Sets the header from the stored login flag before any network data arrives.
        initIsLogin();
    }

    /**
     * Arguments set here are kept by the framework and restored if the fragment is recreated,
     * which constructor parameters would not be.
     */
    public static MainMineFrag2 newInstance(Bundle bundle) {
        MainMineFrag2 fragment = new MainMineFrag2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*初始化是否登录*/
    private void initIsLogin() {
        // Only one of the two headers is visible at a time: relLogin when SPUtils reports a login,
        // relQuitLogin otherwise.
        if (SPUtils.isLogin()) {
            relLogin.setVisibility(View.VISIBLE);
            relQuitLogin.setVisibility(View.GONE);
        } else {
            relLogin.setVisibility(View.GONE);
            relQuitLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the fragment is hidden skips the request; the next show triggers it
        // through onHiddenChanged instead.
        if (mVisible) {
            getUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide transactions, so each switch back to this
        // fragment starts a fresh user info request.
        mVisible = !hidden;
        if (mVisible) {
            getUserInfo();
            Log.d("@@@", "uid->" + SPUtils.getUid());
        }
    }

    private void getUserInfo() {
        // The request is keyed by the stored uid. Only the success callback is overridden, so a
        // failed request leaves the header as it was.
        new MineImpl().mineUserInfo(SPUtils.getUid()).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String data, String message) {
                // The response can arrive after the view is torn down; getActivity is null once
                // the fragment is detached, and tvMineName is nulled by unbind.
                if (getActivity() == null || tvMineName == null) {
                    return;
                }
                // A null result skips every update below, leaving the cached data and the views
                // unchanged.
                MineUserInfoBean result = FastJsonUtils.getResult(data, MineUserInfoBean.class);

                if (result != null) {
                    // Nickname and portrait URL are cached in UserInfoUtils under these keys, and
                    // the whole bean is stored through setUserInfoBean, so readers of either see
                    // this latest response.
                    UserInfoUtils.getInstans(getActivity()).setData("USERNAME", result.nikname);
                    UserInfoUtils.getInstans(getActivity()).setData("USERIMAGE", result.portrait);

                    MineUserInfoBean.setUserInfoBean(result);
                    Log.d("c", "用户昵称：" + SPUtils.getUid() + "........" + result.nikname + "，用户头像：" + result.portrait + "，是否是VIP：" + result.is_vip + "，VIP时间：" + result.vip_expire_time);
                    if (playAudioEvent == null) {
                        playAudioEvent = new MyEvent();
                    }
                    // Either of the two fixed portrait URLs, or an empty one, counts as no custom
                    // photo. In that case sex 1 picks boy_default and any other value picks
                    // girl_default, passed with an empty URL. A real URL is loaded with
                    // user_default_portrait as its fallback.
                    if ("https://img.example/web/image/1.png".equals(result.portrait) || "https://img.example/web/image/2.png".equals(result.portrait) || TextUtils.isEmpty(result.portrait)) {
                        if (result.sex == 1) {
                            GlideUtils.show(mContext, ivLoginPortrait, "", R.mipmap.boy_default);
                        } else {
                            GlideUtils.show(mContext, ivLoginPortrait, "", R.mipmap.girl_default);
                        }
                    } else {
                        GlideUtils.show(mContext, ivLoginPortrait, result.portrait, R.mipmap.user_default_portrait);
                    }
                    tvMineName.setText(result.nikname);
                    // Only is_vip == 1 counts as a member. Any other value, 0 included, shows the
                    // off icon, the no-membership text and the open label instead of the expiry
                    // date and the renew label.
                    if (result.is_vip == 1) {
                        Glide.with(mContext).load(R.mipmap.has_member).into(ivMineOrVip);
                        tvMineVipTime.setText("有效期至：" + result.vip_expire_time);
                        btnMineOpenVip.setText("续费会员");
                    } else {
                        Glide.with(mContext).load(R.mipmap.vip_off_icon).into(ivMineOrVip);
                        tvMineVipTime.setText("暂无育朵会员");
                        btnMineOpenVip.setText("开通会员");
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Hook of the lazy base class; this fetch does not depend on mVisible.
        getUserInfo();
    }

    /**
     * Dispatches by view id from the binding's click listeners. Settings opens with no login
     * check, and the login/register text always shows the popup. Every other entry checks
     * SPUtils.isLogin; when the user is logged out it opens the login popup anchored on relMine
     * instead of the page. An unlisted id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_set:
                //  设置
                ActivityUtils.startActivity(SetAct.class);
                break;
            case R.id.tv_mine_login_register:
                // 登录或者注册
                LoginPopuUtils.loginPopu(mContext, relMine);
                break;
            case R.id.iv_mine_login_portrait:
                // 编辑用户信息
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(UserInfoAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.btn_mine_open_vip:
                // 开通会员
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(OpenVipAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_yue:
                // 我的余额
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineBalanceAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_cost:
                // 我的消费
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineOrderAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_dhm:
                // 我的兑换码
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineDuiHuanAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_gift_record:
                // 赠送记录
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineGiveAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_kefu:
                // 在线客服
                if (SPUtils.isLogin()) {
                    // Started with an explicit Intent through the fragment's own startActivity,
                    // unlike the ActivityUtils calls in the other branches.
                    Intent intent = new Intent(mContext, MineServiceAct.class);
                    startActivity(intent);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_consult:
                // 我的消息
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MyMessageAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_download:
                //  我的下载
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineDownLoadAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_evaluate:
                //  我的评论
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineCommentAct.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_collect:
                // 我的收藏
                if (SPUtils.isLogin()) {
                    ActivityUtils.startActivity(MineCollectAct2.class);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_activity:
                // 我的活动
                if (SPUtils.isLogin()) {
                    MineActivityAct.startActivity(mContext);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_zhengshu:
                // 我的证书
                if (SPUtils.isLogin()) {
                    MineCertAct.startActivity(mContext);
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
            case R.id.tv_my_year_paper:
                // 学习年报
                if (SPUtils.isLogin()) {
                    // Logged-in users get only a toast here; no page is opened.
                    ToastUtils.showShort("学习年报");
                } else {
                    LoginPopuUtils.loginPopu(mContext, relMine);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view changes in initIsLogin and the later response
     * handling run on the UI thread. Events with any other code are ignored. For fragment_my, the
     * login flag is re-read first and then the data is refetched, so both the header and its
     * contents follow the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myImg(MyEvent myEvent) {
        if (myEvent.getCode() == IntConstants.fragment_my) {
            initIsLogin();
            getUserInfo();
        }
    }

    /**
     * Unregisters after super.onDestroy. Without it, EventBus would keep a reference to the
     * destroyed fragment and still call myImg.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁EventBus
        EventBus.getDefault().unregister(this);
    }
}
