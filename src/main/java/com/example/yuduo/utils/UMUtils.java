/*
 * Wraps the Umeng social SDK for sharing a web link, third-party login and revoking authorization,
 * always using the activity from BaseActivity.getInstance() as context. Share outcomes are not
 * returned but posted as MyEvent codes on the default EventBus. Login runs in two steps: login
 * checks that the client app is installed and fetches the platform profile, whose uid goes to
 * thirdLogin. thirdLogin calls the backend through LoginImpl, stores the returned credentials with
 * SPUtils, then opens MainAct or BindPhoneAct depending on whether a mobile number is bound.
 */
package com.example.yuduo.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.LoginBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.LoginImpl;
import com.example.yuduo.ui.activity.BindPhoneAct;
import com.example.yuduo.ui.activity.MainAct;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMUtils {

    /**
     * Thumbnail of the latest share, held in a static field and replaced on every share call.
     */
    private static UMImage image;

    public static void share(SHARE_MEDIA share_media, String url, String title, String content, String imgUrl) {

        // A non-empty image URL becomes the thumbnail; otherwise the bundled share_icon mipmap is
        // used.
        if (!TextUtils.isEmpty(imgUrl))
            image = new UMImage(BaseActivity.getInstance(), imgUrl);
        else
            image = new UMImage(BaseActivity.getInstance(), R.mipmap.share_icon);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // The title doubles as the description when content is empty or null.
        if (!TextUtils.isEmpty(content))
            web.setDescription(content);//描述
        else
            web.setDescription(title);
        // Nothing is returned to the caller; subscribers learn the result from the event code
        // posted for success, error or cancel, while onStart only logs.
        new ShareAction(BaseActivity.getInstance()).setPlatform(share_media).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("onStart" + share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.e("onResult" + share_media);
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.share_success);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e("onError" + share_media + "\n" + throwable.toString());
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.share_error);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.e("onCancel" + share_media);
                        MyEvent event = new MyEvent();
                        event.setCode(IntConstants.share_cancel);
                        EventBus.getDefault().post(event);
                    }
                }).share();
    }

    public static void login(final SHARE_MEDIA platform, String mType) {
        // The logo-visibility flag is set before the install check, so it changes even when the
        // platform app is missing.
        SPUtils.setLogoVisi("VISIBLE");
        // The profile is fetched only when the platform's client app is installed; otherwise a
        // toast names the missing app.
        if (UMShareAPI.get(BaseActivity.getInstance()).isInstall(BaseActivity.getInstance(), platform)) {

            UMShareAPI.get(BaseActivity.getInstance()).getPlatformInfo(BaseActivity.getInstance(),

                    platform, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                            String name = data.get("name");//新浪微信QQ 用户姓名
                            String gender = data.get("gender");//男 女 QQ 微信 新浪
                            String iconurl = data.get("iconurl");// QQ 微信 新浪 用户头像
                            String uid = data.get("uid");// QQ 微信id 新浪

                            // Only the platform uid reaches the backend login; errors here are
                            // only logged and cancellation does nothing.
                            thirdLogin(platform, uid);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                            Log.d("@@@", t.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int action) {
                        }
                    }
            );
        } else {
            // Platforms other than WeChat, QQ and Sina get no message.
            if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showShort("您未安装微信");
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtils.showShort("您未安装QQ");
            } else if (platform == SHARE_MEDIA.SINA) {
                ToastUtils.showShort("您未安装新浪微博");
            }
        }
    }

    public static void deleteAuth(SHARE_MEDIA platform) {
        // Revokes the stored authorization for the platform; every callback is empty, so the
        // outcome is not reported.
        UMShareAPI.get(BaseActivity.getInstance()).deleteOauth(BaseActivity.getInstance(), platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

        });
    }

    /**
     * 微信 QQ 的登录接口
     */
    public static void thirdLogin(SHARE_MEDIA platform, String uid) {
        // The loading indicator shown here is dismissed in _onFinished below.
        BaseActivity.getInstance().showLoading();

        // Any platform other than WeChat, Sina included, is sent as qq.
        String type = platform == SHARE_MEDIA.WEIXIN ? "wechat" : "qq";
        new LoginImpl().thirdLogin(type, uid)
                .setOnCallBack(new OnCallBack() {
                    @Override
                    public void _onSuccess(String response, String extra) {
                        LoginBean result = FastJsonUtils.getResult(response, LoginBean.class);
                        // A null parse result leaves stored login data untouched and opens no
                        // screen.
                        if (result != null) {
                            // The ids, token and first-login flag are saved before branching, so
                            // they are kept even when the phone still has to be bound.
                            SPUtils.setUid(result.getUser_id());
                            SPUtils.setPlainUid(result.getUid() + "");
                            SPUtils.setLoginToken(result.getToken());
                            SPUtils.setFirstLogin(result.getIs_first());

                            // With a bound mobile number, the user is marked logged in, the
                            // my-fragment event is posted, MainAct is started and
                            // MyApp.removeAllActivity is called. Without one, BindPhoneAct
                            // receives the body-info flag, the social type and the social id.
                            if (result.getIs_bind_mobile()) {
                                SPUtils.setLoginState(true);
                                MyEvent event = new MyEvent();
                                event.setCode(IntConstants.fragment_my);
                                EventBus.getDefault().post(event);

                                com.blankj.utilcode.util.ActivityUtils.startActivity(MainAct.class);
                                BaseActivity.getInstance().overridePendingTransition(R.anim.welcome_in, R.anim.welcome_out);
                                MyApp.removeAllActivity();
                            } else {
                                Intent intent = new Intent(BaseActivity.getInstance(), BindPhoneAct.class);
                                intent.putExtra("is_body_info", result.getIs_body_info());
                                // The social type follows the same rule as type above.
                                intent.putExtra("social_type", platform == SHARE_MEDIA.WEIXIN ? "wechat" : "qq");
                                intent.putExtra("social_id", result.getSocial_id());
                                BaseActivity.getInstance().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable error) {
                        super._onError(error);
                        // After the base handling, the error is only logged here.
                        Log.e("@@@", "_onError" + error.toString());
                    }

                    @Override
                    public void _onFinished() {
                        super._onFinished();
                        BaseActivity.getInstance().dismissLoading();
                    }
                });
    }
}
