/*
 * Performs one-off app start-up setup on the IntentService worker thread. start() sends the init
 * action, using a foreground start on Android O and later. On those versions onCreate creates a
 * notification channel and calls startForeground before any intent is handled. onHandleIntent
 * passes only that action to performInit, which sets up the utility, logging, network, analytics
 * and share libraries and the file downloader's timeouts.
 */
package com.example.yuduo.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.example.yuduo.MyApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vondear.rxtool.RxTool;

import org.xutils.x;

public class InitializeService extends IntentService {

    /**
     * Channel id shared by createNotificationChannel and the foreground notification builder; both
     * must use the same id so the notification is attached to the channel just created.
     */
    private static final String CHANNEL_ID = "app_update_id";
    private static final CharSequence CHANNEL_NAME = "app_update_channel";
    public InitializeService() {
        super("InitializeService");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //创建通知渠道
        NotificationManager manager = (NotificationManager) MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // A service launched through startForegroundService must call startForeground soon after
        // starting, so this happens in onCreate rather than waiting for onHandleIntent; below O,
        // start() uses startService and no channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            //创建通知渠道
            manager.createNotificationChannel(channel);
            startForeground(1, new Notification.Builder(getApplicationContext(), CHANNEL_ID).build());
        }

    }
    /**
     * The only action onHandleIntent acts on; a null intent or any other action is ignored.
     */
    public static final String ACTION_INIT_WHEN_APP_CREATE = "com.example.yuduo.service.action.app.create";//app初始化

    /**
     * Starts this service to perform the app initialization. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    private void performInit() {
        //RXTool初始化
        RxTool.init(MyApp.getInstance());
        //Log工具类初始化
        LogUtils.getConfig().setLogSwitch(false);
        //初始化网络模块
        x.Ext.setDebug(false); // 是否输出debug日志
        //友盟处理
        initUM();

        // The downloader's URL connections time out after 15000 ms (15 s) both on connect and on
        // read; commit applies the configuration.
        FileDownloader.setupOnApplicationOnCreate(MyApp.getInstance())
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                )).commit();

    }
    private void initUM() {
        Log.d("@@@","初始化友盟");
        // UMConfigure logging is switched on, while LogUtils output is switched off in
        // performInit.
        UMConfigure.setLogEnabled(true);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",UMConfigure.DEVICE_TYPE_PHONE, "");

        // Registers app credentials for the WeChat, QQ Zone and Sina Weibo platforms; Weibo also
        // gets its OAuth redirect address.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
    }
}
