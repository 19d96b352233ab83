package com.example.yuduo.ui.update_app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.BuildConfig;
import com.example.yuduo.model.bean.UpdateVerBean;
import com.example.yuduo.model.http.FastJsonUtils;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.HomeImpl;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

/**
 * Asks the server for the newest version (HomeImpl.updateVer → index/androidUpdateTips) and tells
 * the user: "已是最新版本" when the installed BuildConfig.VERSION_CODE is not older, otherwise a
 * dialog offering the update, which opens the app's page in an installed app store.
 */
public class UpdateVerController {
    private final Activity activity;
    private NormalDialog dialog;

    public UpdateVerController(Activity activity) {
        this.activity = activity;
    }

    public void updateVer() {
        new HomeImpl().updateVer().setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String json, String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                UpdateVerBean bean = parse(json);
                if (bean != null && isNewer(bean.getV_number())) {
                    showUpdateDialog(bean);
                } else {
                    ToastUtils.showShort("已是最新版本");
                }
            }
        });
    }

    /**
     * The answer is read from the reply itself, as MainAct does, or from its "data" object when
     * the reply wraps it.
     */
    private static UpdateVerBean parse(String json) {
        UpdateVerBean bean = FastJsonUtils.getResult(json, UpdateVerBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getV_number())) {
            return bean;
        }
        try {
            Object data = JSON.parseObject(json).get("data");
            if (data instanceof JSONObject) {
                return ((JSONObject) data).toJavaObject(UpdateVerBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * A plain number is a version code, compared with BuildConfig.VERSION_CODE; a dotted one
     * ("1.3.5") is compared part by part with BuildConfig.VERSION_NAME.
     */
    private static boolean isNewer(String remote) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        remote = remote.trim();
        if (remote.matches("\\d+")) {
            try {
                return Long.parseLong(remote) > BuildConfig.VERSION_CODE;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        String[] remoteParts = remote.replaceFirst("^[vV]", "").split("\\.");
        String[] localParts = BuildConfig.VERSION_NAME.split("\\.");
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            int remotePart = i < remoteParts.length ? toInt(remoteParts[i]) : 0;
            int localPart = i < localParts.length ? toInt(localParts[i]) : 0;
            if (remotePart != localPart) {
                return remotePart > localPart;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpdateDialog(UpdateVerBean bean) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NormalDialog(activity);
        dialog.title("发现新版本")
                .content("检测到新版本（" + bean.getV_number() + "），当前版本 v" + BuildConfig.VERSION_NAME + "，是否前往更新？")
                .style(NormalDialog.STYLE_TWO)
                .btnText("以后再说", "立即更新")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                openStorePage();
            }
        });
    }

    /** The reply names no download file, so the app's page in an installed app store is opened. */
    private void openStorePage() {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到可用的应用市场");
        }
    }
}
