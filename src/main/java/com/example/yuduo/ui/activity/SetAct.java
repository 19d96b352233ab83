/*
 * Runs the settings screen: it shows the app version, a cache size label and a logout button only
 * for logged-in users, and it opens the about, agreement, privacy and update screens. doBusiness
 * reads the cache size by starting GlideGetCacheUtils on the image disk cache folder. myEvent then
 * fills the label from a GET_CACHE_SUCCESS event, so EventBus is registered in doBusiness and
 * unregistered in onDestroy. Clearing the cache and logging out each go through a two-button
 * confirm dialog.
 */
package com.example.yuduo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.yuduo.MyApp;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.update_app.UpdateVerController;
import com.example.yuduo.utils.GlideClearCacheUtils;
import com.example.yuduo.utils.GlideGetCacheUtils;
import com.example.yuduo.utils.SPUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetAct extends BaseTitleActivity {

   @BindView(R.id.tv_ver)            //显示当前版本号
   TextView tvVer;
   @BindView(R.id.tv_cache)          //显示缓存大小
   TextView tvCache;
   @BindView(R.id.btn_quitLogin)             //退出登录按钮显示
   Button btnQuitLogin;
   /**
    * Created on the first update tap and reused afterwards.
    */
   private UpdateVerController updateVerCon; //检查更新控制器

   @Override
   public int bindLayout() {
      return R.layout.act_set;
   }

   @Override
   public void initView(Bundle savedInstanceState, View contentView) {
      tvTitle.setText("设置");
      if (SPUtils.isLogin()){
         btnQuitLogin.setVisibility(View.VISIBLE); 
      }else {
         btnQuitLogin.setVisibility(View.GONE);
      }

// 获取当前的版本号名
      String versionName = AppUtils.getAppVersionName();
      // Shown with a leading v, e.g. version 1.2 as "v1.2".
      tvVer.setText(String.format("v%s", versionName));
   }

   @Override
   public void doBusiness() {
      EventBus.getDefault().register(this); //注册EventBus

      getGlideCache();
   }

   private void getGlideCache(){
// 读取缓存
      GlideGetCacheUtils cacheUtils = new GlideGetCacheUtils(this);
      // Measures the folder named image_manager_disk_cache under the app cache directory.
      File file = new File(mContext.getCacheDir(), "image_manager_disk_cache");
      cacheUtils.execute(file);
   }
   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this); //ondestory时注销EventBus
   }

   @OnClick({R.id.rel_about_us, R.id.rl_update_ver,R.id.btn_quitLogin,R.id.rel_clear_cache,R.id.rel_user_agree,R.id.rel_privacy_policy})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.rl_update_ver: 	//检查版本更新
            if (updateVerCon == null) {
               updateVerCon = new UpdateVerController(SetAct.this);
            }
            updateVerCon.updateVer();
            break;
         case  R.id.btn_quitLogin:        //退出登录
            showLogoutDialog();
            break;
         case R.id.rel_about_us://关于我们
               ActivityUtils.startActivity(AboutUsAct.class);
            break;

         case R.id.rel_privacy_policy: //隐私政策
            // Both documents open in ActH5Advertisement, which gets an asset page URL with the PDF
            // path after the "?", plus type "2".
            startActivity(new Intent(mContext, ActH5Advertisement.class)
                    .putExtra("url","file:///android_asset/index.html?file:///android_asset/privacy_policy.pdf")
                    .putExtra("type","2"));
            break;

         case R.id.rel_user_agree: //用户协议
            startActivity(new Intent(mContext, ActH5Advertisement.class)
                    .putExtra("url","file:///android_asset/index.html?file:///android_asset/user_agree.pdf")
                    .putExtra("type","2"));
            break;

         case R.id.rel_clear_cache://点击清除缓存
            String cache = tvCache.getText().toString();
            // Only the exact labels "0.00 B" and "0 B" count as empty; any other text goes on to
            // the dialog.
            if ("0.00 B".equals(cache) || "0 B".equals(cache)) {
               ToastUtils.showShort("已经很干净了，不需要清理啦！");
               return;
            }
            clearCacheDialog();
            break;
      }
   }


   public void clearCacheDialog() {
      final NormalDialog dialog = new NormalDialog(mContext);
      dialog.content("您确定清空缓存吗？")
              .style(NormalDialog.STYLE_TWO)
              .titleTextSize(18)
              .contentTextSize(16)
              .show();
      dialog.setOnBtnClickL(new OnBtnClickL() {
         @Override
         public void onBtnClick() {
            dialog.dismiss();
         }
      }, new OnBtnClickL() {
         @Override
         public void onBtnClick() {
// 清除缓存
            GlideClearCacheUtils clearCacheUtils = new GlideClearCacheUtils(SetAct.this);
            clearCacheUtils.execute();
// 清理
            Glide.get(MyApp.getInstance().getApplicationContext()).clearMemory();
            getGlideCache();
            ToastUtils.showShort("缓存清理成功");
            tvCache.setText("0 B");
            dialog.dismiss();
         }
      });
   }

   //询问是否退出登录弹框
   private void showLogoutDialog() {
      final NormalDialog dialog = new NormalDialog(mContext);
      dialog.content("您确定退出登录吗？")
              .style(NormalDialog.STYLE_TWO)
              .titleTextSize(18)
              .contentTextSize(16)
              .show();
      dialog.setOnBtnClickL(new OnBtnClickL() {
         @Override
         public void onBtnClick() {
            dialog.dismiss();
         }
      }, new OnBtnClickL() {
         @Override
         public void onBtnClick() {

//清除登录信息
            SPUtils.setLoginToken(null);
            SPUtils.setUid(null);
            SPUtils.setPlainUid(null);
            SPUtils.setLoginState(false);
            SPUtils.setLogoVisi("VISIBLE");

            Intent intent = new Intent(mContext, MainAct.class);
            intent.putExtra("quit_login", "退出登录");
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_in,R.anim.welcome_out);
            MyApp.removeAllActivity();
            if (!isFinishing()) {
               dialog.dismiss();
            }
         }
      });
   }

   //接收缓存大小事件
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void myEvent(MyEvent event) {
      // Converts a size string to a short unit. For example, "12.5兆字节" gives unit "兆字节" and number
      // "12.5", shown as "12.5MB".
      if (event.getCode() == IntConstants.GET_CACHE_SUCCESS) {
         String str = event.getInfo();
         // Keeps only characters in the CJK ideograph range as the unit; the rest of the string is
         // taken as the number.
         String unit = str.replaceAll("[^\u4e00-\u9fa5]", "");//去掉所有非中文字符，得到单位
//去掉单位，得到数值
         String number = str.replaceAll(unit, "");
         // Units map to B, KB, MB and G, e.g. "512千字节" shows "512KB"; any other unit shows the
         // number alone.
         if (unit.equals("字节")) {
            tvCache.setText(number + "B");
         } else if (unit.equals("千字节")) {
            tvCache.setText(number + "KB");
         } else if (unit.equals("兆字节")) {
            tvCache.setText(number + "MB");
         } else if (unit.equals("千兆字节")) {
            tvCache.setText(number + "G");
         } else {
            tvCache.setText(number + "");
         }
      }
   }
}
