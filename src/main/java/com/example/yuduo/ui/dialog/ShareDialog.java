/*
 * Bottom sheet that shares content to WeChat, WeChat Moments, Sina Weibo or QQ through the Umeng
 * share SDK. Callers first store the share text, image and link through one of the setters. A tap
 * on a platform then checks that the app is installed and either passes shareUrl, title, desc and
 * urlIm to UMUtils.share or shows a toast. Every tap closes the sheet afterwards.
 */
package com.example.yuduo.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseActivity;
import com.example.yuduo.ui.dialog.base.BottomDialog;
import com.example.yuduo.utils.UMUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BottomDialog {
    private String title;
    private String desc;
    private String share_id;
    private String type;
    private String urlIm;
    private String order_id;
    private String buyFriendType;
    private String buyFriendUrlShare;
    private String params;

    /**
     * This writes the same field as the shareLiveType argument of setNoGiveUrlShare, so whichever
     * call runs last wins.
     */
    public void shareLifeType(String shareLiveType) {
        this.shareLiveType = shareLiveType;
    }

    private String shareLiveType = "";

    public ShareDialog(Context context) {
        super(context);

    }

    public void setNoGiveUrlShare(String title, String desc, String share_id, String type, String urlIm, String buyFriendType, String shareLiveType, String order_id) {
        this.title = title;
        this.desc = desc;
        this.share_id = share_id;
        this.type = type;
        this.urlIm = urlIm;
        this.buyFriendType = buyFriendType;
        this.shareLiveType = shareLiveType;
        this.order_id = order_id;
    }

    /**
     * Copies the link into both buyFriendUrlShare and shareUrl; share sends only shareUrl.
     */
    public void setBuyFriendUrlShare(String title, String desc, String share_id, String type, String urlIm, String buyFriendType, String buyFriendUrlShare) {
        this.title = title;
        this.desc = desc;
        this.share_id = share_id;
        this.type = type;
        this.urlIm = urlIm;
        this.buyFriendType = buyFriendType;
        this.buyFriendUrlShare = buyFriendUrlShare;
        this.shareUrl = buyFriendUrlShare;
    }

    /**
     * Like setNoGiveUrlShare, this overload leaves shareUrl as it was, so a link stored by an
     * earlier setter is kept.
     */
    public void setContent(String title, String desc, String share_id, String type, String urlIm, String buyFriendType) {
        this.title = title;
        this.desc = desc;
        this.share_id = share_id;
        this.type = type;
        this.urlIm = urlIm;
        this.buyFriendType = buyFriendType;
    }

    private String shareUrl;

    /**
     * Only this overload and setBuyFriendUrlShare set shareUrl. If another setter is used alone, shareUrl stays null.
     */
    public void setContent(String title, String desc, String urlIm, String shareUrl) {
        this.title = title;
        this.desc = desc;
        this.urlIm = urlIm;
        this.shareUrl = shareUrl;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each platform view maps to one SHARE_MEDIA constant, while tv_cancel cancels instead of
     * sharing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_friends:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_cancel:
                cancelDialog();
                break;
        }
        // This runs after every branch, including cancel and unknown ids, so the sheet closes
        // whether or not the share started.
        dismissDialog();
    }

    private void share(SHARE_MEDIA shareMedia) {

        // isInstall asks the Umeng SDK whether the target app is present, using the activity from
        // BaseActivity.getInstance rather than the dialog's context.
        if (UMShareAPI.get(BaseActivity.getInstance()).isInstall(BaseActivity.getInstance(), shareMedia)) {
            UMUtils.share(shareMedia, shareUrl, title, desc, urlIm);
        } else {
            // Only WeChat, QQ and Sina get a not-installed toast; for WEIXIN_CIRCLE the tap just
            // closes the sheet with no message.
            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showShort("您未安装微信");
            } else if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtils.showShort("您未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.SINA) {
                ToastUtils.showShort("您未安装新浪微博");
            }
        }

    }

}
