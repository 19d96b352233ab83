/*
 * Sets up process-wide state when the application starts: media helper singletons, preferences
 * named "YuDuo", background library setup, and an optional service start once the policy flag is
 * set. A foreground/background listener shows the Mp3Utils window on return and hides it on
 * leaving. A static activity list lets screens register themselves and later be finished together.
 */
package com.example.yuduo;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.example.yuduo.service.InitializeService;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.AppFrontBackHelper;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.example.yuduo.utils.zhy.Mp4Utils;
import com.zlw.main.recorderlib.RecordManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApp extends MultiDexApplication {
    private static MyApp instance;
    /**
     * Shared by addActivity and removeAllActivity and holds activities until they are pruned or
     * cleared.
     */
    private static List<Activity> activities = new ArrayList<>();
    private Mp3Utils mMp3Utils;
    private Mp4Utils mMp4Utils;
    public static MyApp getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mMp3Utils = Mp3Utils.getInstans(getApplicationContext());
        mMp4Utils = Mp4Utils.getInstans(getApplicationContext());
        instance = this;
        // Runs on the main thread, before the isKnowPolicy check below reads preferences.
        SPUtils.init(MyApp.getInstance(),"YuDuo");
        // This thread runs alongside the rest of onCreate, so later steps cannot assume these
        // libraries are ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.init(MyApp.getInstance());
                x.Ext.init(MyApp.getInstance());
                x.Ext.setDebug(true);
                RecordManager.getInstance().init(MyApp.getInstance(), false);
                SPUtils.setLogoVisi("");
            }
        }).start();
       // InitializeService starts only when isKnowPolicy returns true; otherwise nothing here
       // starts it.
       if (SPUtils.isKnowPolicy()){
           InitializeService.start(this);
       }
        AppFrontBackHelper listener = new AppFrontBackHelper();
        listener.register(this,new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                mMp3Utils.showWindow();
            }

            @Override
            public void onBack() {
                mMp3Utils.hideWindow();
            }
        });
    }
    public static void addActivity(Activity act){
        // Walks backwards so removing index i never shifts an entry that has not been checked yet.
        for (int i=activities.size()-1;i>=0;i--){
            if (activities.get(i).isFinishing()){
                activities.remove(i);
            }
        }
        activities.add(act);
    }

    public static void removeAllActivity(){
        // Finishes each entry not already finishing, then empties the list whatever state the
        // entries were in.
        for (int i=0;i<activities.size();i++){
            if (!activities.get(i).isFinishing()){
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

}
