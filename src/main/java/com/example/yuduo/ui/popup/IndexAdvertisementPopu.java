/*
 * Static helpers that show full-screen PopupWindows centred over a host layout. One shows an
 * advertisement image that opens a detail screen when tapped. The other shows the user agreement
 * in two WebViews with a checkbox. Both store their window in the shared static popup field, so
 * dismiss() closes whichever window was shown most recently. Ticking the agreement box saves the
 * choice through SPUtils, closes the window and posts a MyEvent with code
 * IntConstants.use_agreement on the default EventBus.
 */
package com.example.yuduo.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.model.bean.IndexAdvertisementBean;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.LiveDetailAct;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class IndexAdvertisementPopu {

    /**
     * Each show call overwrites this field, and the window stays referenced here after it closes.
     */
    private static PopupWindow popup;

    /**
     * Shows the advertisement at once; the bean's picture is loaded into the image, and its type
     * picks the screen that a tap opens.
     */
    public static void indexPopu(final Context mContext, final IndexAdvertisementBean indexAdvertisementBean, LinearLayout ll_main) {

        // 加载popupWindow的布局文件
        View contentView = View.inflate(mContext, R.layout.act_index_advertisement, null);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ImageView iv_img = contentView.findViewById(R.id.iv_img);
        RelativeLayout rl = contentView.findViewById(R.id.rl);
        TextView tv = contentView.findViewById(R.id.tv);

        GlideUtils.show(mContext, iv_img, indexAdvertisementBean.picture);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ad's click handlers close this exact window through this local copy, even if
        // userAgreementPopu later replaces the shared field.
        final PopupWindow adPopup = popup;
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // 设置位置
        popup.showAtLocation(ll_main, Gravity.CENTER, 0, 0);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adPopup.dismiss();
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;
                // course_id is passed as a string for every type, under a key that depends on the
                // target. For example, type 4 with course_id 7 opens ActivityDetailAct with
                // "activity_id" = "7". Any other type, such as 3, leaves it null, so the tap only
                // closes the popup.
                switch (indexAdvertisementBean.type) {
                    // 课程
                    case 1:
                        it = new Intent(mContext, CourseDetailAct.class);
                        it.putExtra("column_id", indexAdvertisementBean.course_id + "");
                        break;
                    // 专栏
                    case 2:
                        it = new Intent(mContext, ColumnDetailAct.class);
                        it.putExtra("column_id", indexAdvertisementBean.course_id + "");
                        break;
                    // 线下活动
                    case 4:
                        it = new Intent(mContext, ActivityDetailAct.class);
                        it.putExtra("activity_id", indexAdvertisementBean.course_id + "");
                        break;
                    // 公开课/直播
                    case 5:
                        it = new Intent(mContext, LiveDetailAct.class);
                        it.putExtra("ids", indexAdvertisementBean.course_id + "");
                        break;
                }
                // The popup is closed before any navigation, and an activity is started only when
                // the type matched a case.
                adPopup.dismiss();
                if (it != null) {
                    mContext.startActivity(it);
                }
            }
        });
    }

    /**
     * The title argument is not read. Each WebView loads its own fixed agreement page.
     */
    public static void userAgreementPopu(Context mContext, String title, LinearLayout ll_main) {
        // 加载popupWindow的布局文件
        View contentView = View.inflate(mContext, R.layout.act_h5_agreement, null);
        WebView webview = contentView.findViewById(R.id.webView);
        WebView webview2 = contentView.findViewById(R.id.webView2);
        CheckBox cb_agreement = contentView.findViewById(R.id.rb_agreement);

        webview.loadUrl("https://agreement.example/web/agreeUser.html");
        webview2.loadUrl("https://agreement.example/web/agree.html");

        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchable(true);
        // Because the window is not focusable, it does not take key events such as Back.
        popup.setFocusable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // 设置位置
        popup.showAtLocation(ll_main, Gravity.CENTER, 0, 0);

        //监听dismiss
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This goes through the static dismiss(), so it acts on whatever the shared field
                // holds at that moment.
                dismiss();
            }
        });

        //监听checkbox
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking the box does anything. Unticking is ignored, and ticking closes the
                // window at once.
                if (isChecked) {
                    // The flag is stored as the string "true", not as a boolean.
                    SPUtils.setUseAgreement("true");
                    dismiss();
                    MyEvent myEvent = new MyEvent();
                    myEvent.setCode(IntConstants.use_agreement);
                    EventBus.getDefault().post(myEvent);
                }
            }
        });
    }

    /**
     * Does nothing if no popup has been shown yet.
     */
    public static void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
