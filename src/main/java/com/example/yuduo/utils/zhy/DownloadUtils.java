/*
 * Downloads a URL into a folder on external storage and then notifies a listener through a
 * Handler. download first asks for storage permissions through ZhyPermissionsUtils, then stores
 * the listener and, on a new thread, creates the folder and runs download2. download2 copies the
 * stream in 1 KB chunks and, on success, sends a message to mHandler, whose handleMessage calls
 * the listener. getFiles separately lists what a folder holds.
 */
package com.example.yuduo.utils.zhy;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载文件工具类
 */
public class DownloadUtils {

    public static final String KEY_MP3_PATH = Environment.getExternalStorageDirectory() + "/yudu/MP3/";
    public static final String KEY_LUYIN_PATH = Environment.getExternalStorageDirectory() + "/yudu/luyin/" ;//自己录制的音频
    public static final String KEY_MP4_PATH = Environment.getExternalStorageDirectory() + "/yudu/mp4/";

    /**
     * Shared by every call on this instance: a second download started before the first finishes
     * replaces the listener that both will notify.
     */
    private OnFinish mOnFinish;

    public void download(Context context, final String url, final String path , OnFinish onFinish ){
        ZhyPermissionsUtils.start(context, "访问文件权限暂未开启，请在设置中开启", () -> {
            mOnFinish = onFinish;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The folder path is also used as a file-name prefix in download2, so it
                    // should end with a separator, as the KEY_ paths do.
                    new File(path).mkdirs();    //创建文件夹
                    download2(url,path);
                }
            }).start();
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    final boolean download2(String urlStr , String path){
        OutputStream fos = null;
        InputStream is = null;
        String filePath = path;
        try {
            if (urlStr.contains("http")) {
                String[] split = urlStr.split("/");
                String fileName = split[split.length - 1];
                filePath = path + fileName;
            }else {
                urlStr = "";
            }
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            is = conn.getInputStream();
            int contentLength = conn.getContentLength();
            Log.e("haha","文件长度 = " + contentLength);
            byte[] buf = new byte[1024];
            Log.e("haha","fileName:::"+filePath);
            // The output file is created only after the connection opens, so a failed connection
            // leaves fos null and nothing is deleted.
            fos = new FileOutputStream(filePath);
            int num;
            while (true)
            {
                num = is.read(buf);
                if(num==-1)
                {
                    break;
                }else{
                    fos.write(buf, 0, num);
                }
            }
            Log.e("文件下载","下载完成");
            // Only a complete copy sends the message; any failure jumps to the catch block, and
            // the listener is not called.
            mHandler.sendEmptyMessage(0);
            fos.close();
            is.close();
            // Both return paths give false, so callers learn of success only through OnFinish.
            return false;
        } catch (Exception e) {
            Log.e("haha","e::"+e.toString());
            e.printStackTrace();
            // A download that breaks off leaves no partial file behind.
            if (fos != null) {
                new File(filePath).delete();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this DownloadUtils; creating the instance on the main thread makes onFinish run
     * there.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mOnFinish!=null){
                mOnFinish.onFinish();
            }
        }
    };

    public interface OnFinish{
        void onFinish();
    }

    /**
     * 将目录下的文件路径存储为map
     */
    public Map<String, String> getFiles(String path) {
        // Keys and values are both the absolute path; a missing path or a plain file gives an
        // empty map, and subfolders are listed like files.
        File root = new File(path);
        Map<String, String> filePaths = new HashMap<>();
        if (!root.isDirectory()) {
            return filePaths;
        }
        File[] files = root.listFiles();
        if (files !=null ) {
            for (int i = 0; i < files.length; i++) {
                filePaths.put(files[i].getAbsoluteFile().getPath(), files[i].getAbsoluteFile().getPath());
            }
        }
        return filePaths;
    }
}
