/*
 * Static helpers that turn a URL and a parameter map into xUtils RequestParams and hand them to
 * x.http() for GET, POST, multipart upload or download. The token variants put the stored login
 * token into the caller's map before copying it. Every map-taking variant copies the entries into
 * the params during the call, so the map can be cleared or reused once the method returns. The
 * upload and download helpers return the Cancelable from x.http() so callers can stop them; the
 * plain GET and POST helpers return nothing.
 */
package com.example.yuduo.model.http;

import android.util.Log;

import com.example.yuduo.utils.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * 联网库是 ：xutils
 * 针对xutils，封装的一个工具类
 */

public class XUtils {

    /**
     * 不要token的GET请求
     */
    public static <T> void GetNoToken(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url); // 这里才是你要请求的网址
        // Retry counts differ: this no-token GET allows 2 retries, the POST helpers set 0, and Get
        // keeps the library default.
        params.setMaxRetryCount(2); // 异常后重复访问次数

        if (map != null) {
            Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
            for (Map.Entry<String, Object> entry : set) {
                // Each value is cast to String, so a non-String value such as an Integer throws
                // ClassCastException here.
                params.addBodyParameter(entry.getKey(), (String) entry.getValue());
            }
        }
        x.http().get(params, callback);
    }

    /**
     * 要token的GET请求
     */
    public static <T> void Get(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        Log.e("Get", "url:" + url);
        // map must be non-null and mutable, and the token entry stays in the caller's map after
        // the call.
        map.put("token", SPUtils.getLoginToken());
        RequestParams params = new RequestParams(url); // 这里才是你要请求的网址
        Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
        for (Map.Entry<String, Object> entry : set) {
            params.addBodyParameter(entry.getKey(), (String) entry.getValue());
            // The token is still sent but is kept out of the log.
            if (!"token".equals(entry.getKey())) {
                Log.e("参数", entry.getKey() + ":::" + (String) entry.getValue());
            }
        }
        x.http().get(params, callback);
    }

    /**
     * 不要token的POST请求
     */
    public static <T> void PostNoToken(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        Log.e("PostNoToken", "url:" + url);
        RequestParams params = new RequestParams(url); // 这里才是你要请求的网址
        // With no retries, a failed POST is not sent again.
        params.setMaxRetryCount(0); // 异常后重复访问次数

        if (map != null) {
            Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
            for (Map.Entry<String, Object> entry : set) {
                params.addBodyParameter(entry.getKey(), (String) entry.getValue());
                Log.e("参数", entry.getKey() + ":::" + (String) entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    /**
     * 要token的POST请求   这里才是你要请求的网址
     */
    public static <T> void Post(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        Log.e("Post", "url:" + url);
        // 在加入token之前打印参数，避免token进入日志
        Log.d("xutils", "请求参数" + map.toString());
        map.put("token", SPUtils.getLoginToken());
        RequestParams params = new RequestParams(url); // 这里才是你要请求的网址
        params.setMaxRetryCount(0); // 异常后重复访问次数
        Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
        for (Map.Entry<String, Object> entry : set) {
            params.addBodyParameter(entry.getKey(), (String) entry.getValue());
            if (!"token".equals(entry.getKey())) {
                Log.e("参数", entry.getKey() + ":::" + (String) entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    /**
     * 上传文件专用
     *
     * @param url      网址
     * @param map      参数
     * @param callback 回调监听着
     * @param <T>
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url); // 请求的网址
        if (map != null) {
            Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
            for (Map.Entry<String, Object> entry : set) {
                // addParameter takes the value as an Object with no String cast, so entries that
                // are not strings pass through to the multipart request.
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        params.setMultipart(true);//多文件上传
        return x.http().post(params, callback);
    }

    /**
     * 多图上传
     *
     * @param url        网址
     * @param list_Value 带有Tag的参数(非图片以key/value传参)
     * @param callback   回调
     * @param <T>
     */
    public static <T> Callback.Cancelable UpLoadFileList(String url, List<KeyValue> list_Value, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        // The KeyValue list is encoded directly as a UTF-8 multipart body instead of being added
        // one parameter at a time.
        params.setRequestBody(new MultipartBody(list_Value, "UTF-8"));
        params.setMultipart(true);
        //连接超时
        params.setConnectTimeout(1000 * 60);
        //读写超时
        params.setReadTimeout(1000 * 60);
        // Both timeouts set above are 1000 * 60 = 60000 ms, which is one minute for connecting and
        // one minute for each read or write.
        return x.http().post(params, callback);
    }

    /**
     * 文件下载
     *
     * @param url      网络资源的url
     * @param filePath 下载到的本地路径
     * @param callback 重写的下载的回调
     * @param <T>
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String filePath, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setCancelFast(true);//设置是否可以被立即停止.
        params.setSaveFilePath(filePath);
        // Returns the Cancelable so a caller can stop the download through cancel().
        return x.http().get(params, callback);
    }

    /**
     * 文件下载(有参)
     *
     * @param url      网络资源的url
     * @param filePath 下载到的本地路径
     * @param callback 重写的下载的回调
     * @param <T>
     */
    public static <T> Callback.Cancelable DownLoadFile2(String url, String filePath, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            Set<Map.Entry<String, Object>> set = map.entrySet();  // 取出map中的每一个键值对映射关系
            for (Map.Entry<String, Object> entry : set) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setCancelFast(true);//设置是否可以被立即停止.
        params.setSaveFilePath(filePath);
        // Uses the same download settings as DownLoadFile but sends the request as a POST, so the
        // map entries go with it.
        return x.http().post(params, callback);
    }
}
