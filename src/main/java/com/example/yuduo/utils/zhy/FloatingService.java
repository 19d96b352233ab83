/*
 * A started service that shows the float_window layout as an overlay near the bottom of the screen
 * and removes it when the service is destroyed. Each start command calls showFloatingWindow, which
 * adds the view only on Android M and newer, only with overlay permission granted, and only if
 * none is shown yet. floatView records the added view so that onDestroy can remove it. The inner
 * touch listener drags a view by adding finger movement to the shared params and updating its
 * layout.
 */
package com.example.yuduo.utils.zhy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.yuduo.R;

public class FloatingService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View floatView;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Below M nothing is shown; repeated start commands are ignored while floatView is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (floatView == null && Settings.canDrawOverlays(this)){
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                params = new WindowManager.LayoutParams();
                // API 26 and newer require TYPE_APPLICATION_OVERLAY for app overlays, and older
                // versions use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // Not focusable, so key input stays with whatever window is underneath.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                params.format = PixelFormat.TRANSLUCENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y is the offset up from the bottom edge, so the full-width
                // window sits 250 pixels above it.
                params.y = 250;
                params.gravity = Gravity.BOTTOM;

                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.float_window , null);
                // Only one view is added while the service is running.
                windowManager.addView(view,params);
                floatView = view;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Guards against destruction when no window was shown, as on devices below M or without
        // permission.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }

    /**
     * 实现悬浮窗口的移动
     */
    private class FloatingOnTouchListener implements View.OnTouchListener{
        private int x;
        private int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Each move adds only the change since the last event: a pointer going from
                    // 300 to 320 in x moves params.x by 20, and x becomes 320 for the next step.
                    int moveX = nowX - x;
                    int moveY = nowY - y;
                    x = nowX;
                    y = nowY;
                    params.x = params.x + moveX;
                    params.y = params.y + moveY;
                    // 更新悬浮窗口位置
                    windowManager.updateViewLayout(v,params);
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Returning false does not consume the event.
            return false;
        }
    }
}
