package com.example.yuduo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.dialog.base.CenterDialog;
import com.example.yuduo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * First-launch dialog for the user agreement and privacy policy. It cannot be cancelled: "同意"
 * stores the acceptance (SPUtils agreement) and posts MyEvent(IntConstants.use_agreement), on
 * which SplashAct resumes its start flow; "不同意" closes the host screen.
 */
public class AgreementDialog extends CenterDialog {

    private static final String USER_AGREE_URL = "file:///android_asset/index.html?file:///android_asset/user_agree.pdf";
    private static final String PRIVACY_POLICY_URL = "file:///android_asset/index.html?file:///android_asset/privacy_policy.pdf";

    public AgreementDialog(Context context) {
        super(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        fillAgreementText(context, tvContent,
                "欢迎使用！在使用前请仔细阅读",
                "。我们会按照其中的约定收集、使用和保护你的个人信息。点击“同意”即表示你已阅读并同意上述内容。");
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the event is posted, so the next launch skips this dialog even if
                // the start flow is interrupted.
                SPUtils.setUseAgreement("1");
                dismissDialog();
                MyEvent event = new MyEvent();
                event.setCode(IntConstants.use_agreement);
                EventBus.getDefault().post(event);
            }
        });
        return view;
    }

    /**
     * Writes prefix + 《用户协议》和《隐私政策》 + suffix into textView, the two titles being links that
     * open the local documents in ActH5Advertisement (type "2").
     */
    static void fillAgreementText(final Context context, TextView textView, String prefix, String suffix) {
        textView.setText(prefix);
        textView.append(link(context, "《用户协议》", USER_AGREE_URL, "用户协议"));
        textView.append("和");
        textView.append(link(context, "《隐私政策》", PRIVACY_POLICY_URL, "隐私政策"));
        textView.append(suffix);
        // Without a movement method the spans never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static SpannableString link(final Context context, String text, final String url, final String title) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1698A4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ActH5Advertisement.class)
                        .putExtra("url", url)
                        .putExtra("type", "2")
                        .putExtra("title", title);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
