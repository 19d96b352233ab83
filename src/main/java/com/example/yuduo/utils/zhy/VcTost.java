/*
 * Shows a short toast built from a custom layout through one shared instance that holds the
 * application context. It drops any message that comes within two seconds of the last one shown.
 */
package com.example.yuduo.utils.zhy;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yuduo.R;

public class VcTost {
    /**
     * Created lazily by newInstance; the context passed on later calls is not used once this
     * exists.
     */
    private static VcTost mVcTost;
    private Context mContext;
    private View layout;
    private long lastTime;

    public static VcTost newInstance(Context context) {
        if (mVcTost == null) {
            mVcTost = new VcTost(context);
        }
        return mVcTost;
    }

    private VcTost(Context context) {
        // The shared instance keeps only the application context, so it never holds on to the
        // caller's screen.
        mContext = context.getApplicationContext();
    }

    public void toast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Throttle example: a toast shown at 10000 ms blocks every call until past 12000 ms, and
        // blocked texts are dropped rather than queued.
        if (System.currentTimeMillis() - lastTime > 2000) {
            lastTime = System.currentTimeMillis();
            // A new view is inflated for each toast that passes the throttle.
            layout = LayoutInflater.from(mContext).inflate(R.layout.toastal, null);
            TextView text1 = (TextView) layout.findViewById(R.id.toast_text);
            text1.setText(text);
            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.CENTER, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }
}
