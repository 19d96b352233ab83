package com.example.yuduo.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 需要依赖微信的
 **/

public class WeChatShareUtil {
    private Context context;
    private static WeChatShareUtil weChatShareUtil;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";  // APPID
    public static final String APPSECRET = "YOUR_WECHAT_APP_SECRET";  // APPSECRET
    private IWXAPI api;
    /**
     * isSupportWX compares the API level that the installed WeChat reports against this constant.
     * A lower level counts as unsupported.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    public static String mTag;
    public static String mPluginName;
    public static String mPluginClassName;
    public static String mPluginMethodName;

    private WeChatShareUtil() {
    }

    /**
     * Returns the one shared instance. Each call drops the previous registration and registers
     * again with the given context, so the API holds the most recent caller's context.
     */
    public static WeChatShareUtil getInstance(Context context) {
        if (weChatShareUtil == null) {
            weChatShareUtil = new WeChatShareUtil();
        }
        if (weChatShareUtil.api != null) {
            weChatShareUtil.api.unregisterApp();
        }
        weChatShareUtil.context = context;
        weChatShareUtil.regToWx();
        return weChatShareUtil;
    }

    /**
     * Works like the one-argument overload, but also overwrites the static plugin fields. Those
     * values stay set for later calls of the other overload.
     */
    public static WeChatShareUtil getInstance(Context context, String tag, String pluginName, String pluginClassName, String pluginMethodName) {
        if (weChatShareUtil == null) {
            weChatShareUtil = new WeChatShareUtil();
        }
        if (weChatShareUtil.api != null) {
            weChatShareUtil.api.unregisterApp();
        }
        weChatShareUtil.context = context;
        mTag = tag;
        mPluginName = pluginName;
        mPluginClassName = pluginClassName;
        mPluginMethodName = pluginMethodName;
        weChatShareUtil.regToWx();
        return weChatShareUtil;
    }

    /**
     * Every getInstance call sets api, so this returns null only before the first one.
     */
    public IWXAPI getAPI() {
        if (api != null)
            return api;
        return null;
    }

    /**
     * 注册到微信
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }


    /**
     * 分享文本。
     *
     * @param text  要分享的文本
     * @param which 分享类型
     * @return 是否分享成功
     */
    public boolean shareText(String text, int which) {
        // 初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // The text is also passed on as the message description.
        return share(textObj, text, which);
    }

    /**
     * 分享图片。
     *
     * @param bitmap bitmap
     * @param which  分享类型
     * @return 是否分享成功
     */
    public boolean sharePic(Bitmap bitmap, int which) {
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        // The thumbnail is made from a compressed copy, and the full bitmap goes into the image
        // object.
        Bitmap imageData = BitmapUtil.compressImageToBitmap(bitmap);
        // share encodes the thumbnail with needRecycle false, so the caller's bitmaps stay usable.
        return share(imageObject, imageData, which);
    }

    /**
     * 分享图片。
     *
     * @param bitmap    bitmap
     * @param zipBitmap 缩略图
     * @param which     分享类型
     * @return 是否分享成功
     */
    public boolean sharePicNew(Bitmap bitmap, Bitmap zipBitmap, int which) {
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        // The caller supplies the thumbnail. It is still squeezed toward 32768 bytes by
        // bmpToByteArray.
        return share(imageObject, zipBitmap, which);
    }

    /**
     * 分享网页。
     *
     * @param url         网址
     * @param title       标题
     * @param thumbBitmap 缩略图
     * @param description 描述
     * @param which       分享类型
     * @return
     */
    public boolean shareUrl(String url, String title, Bitmap thumbBitmap,
                            String description, int which) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        return share(webpage, title, thumbBitmap, description, which);

    }

    public void ShareFile(String path, String title, String description) {
//初始化一个 WXFileObject 对象
        WXFileObject msg = new WXFileObject();
//设置文件大小上限
        msg.setContentLengthLimit(10 * 1024 * 1024);
        // The limit set above is 10 * 1024 * 1024 = 10,485,760 bytes.
        msg.filePath = path;//filePath是要发送的文件的路径


//初始化一个 WXMediaMessage对象
        WXMediaMessage mediaMessage = new WXMediaMessage(msg);
        mediaMessage.title = title;
        mediaMessage.description = description;
        mediaMessage.mediaObject = msg;
        //初始化一个 SendMessageToWX.Req 对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp is used as the transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // The scene is always 0, the friend chat scene noted further down. The sendReq result is
        // not returned, so the caller cannot tell whether the request was handed over.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param webPageUrl      要分享的链接  兼容低版本的现实微信网页的链接
     * @param mUserName       分享小程序的原始id
     * @param mPath           分享小程序的路径
     * @param title           想用与微信消息收的标题
     * @param description     想用与微信消息收的描述
     * @param thumbBmp        微信消息的图片
     */
    public void shareSmallProgram(String webPageUrl, String mUserName, String mPath, String title, String description, Bitmap thumbBmp) {
        //初始化一个WXMiniProgramObject，填写url
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;   //兼容低版本的网页链接
        // This overload always shares the release build.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;       // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = mUserName;      // 小程序原始id
        miniProgramObj.path = mPath;            //小程序页面路径
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 0表示发送的是好友   1是微信朋友圈,    2是微信收藏
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param webPageUrl      要分享的链接  兼容低版本的现实微信网页的链接
     * @param mUserName       分享小程序的原始id
     * @param mPath           分享小程序的路径
     * @param title           想用与微信消息收的标题
     * @param description     想用与微信消息收的描述
     * @param thumbBmp        微信消息的图片
     * @param miniprogramType 正式版  测试版  体验版
     */
    public void shareSmallProgram(String webPageUrl, String mUserName, String mPath, String title, String description, Bitmap thumbBmp, int miniprogramType) {
        //初始化一个WXMiniProgramObject，填写url
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;   //兼容低版本的网页链接
        // The value is passed straight through and is expected to be 0, 1 or 2, as the comment
        // lists.
        miniProgramObj.miniprogramType = miniprogramType;       // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = mUserName;      // 小程序原始id
        miniProgramObj.path = mPath;            //小程序页面路径
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 0表示发送的是好友   1是微信朋友圈,    2是微信收藏
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param webPageUrl      要分享的链接  兼容低版本的现实微信网页的链接
     * @param mUserName       分享小程序的原始id
     * @param mPath           分享小程序的路径
     * @param title           想用与微信消息收的标题
     * @param description     想用与微信消息收的描述
     * @param thumbBmp        微信消息的图片
     * @param miniprogramType 正式版  测试版  体验版
     */
    public void shareSmallProgramType(String webPageUrl, String mUserName, String mPath, String title, String description, Bitmap thumbBmp, String miniprogramType) {
        //初始化一个WXMiniProgramObject，填写url
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;   //兼容低版本的网页链接
        // Only the exact, case-sensitive strings "test" and "preview" select those types. Null,
        // empty or any other value falls back to release.
        miniProgramObj.miniprogramType = !TextUtils.isEmpty(miniprogramType) && miniprogramType.equals("test") ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST :
                (!TextUtils.isEmpty(miniprogramType) && miniprogramType.equals("preview")) ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW :
                        WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;       // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = mUserName;      // 小程序原始id
        miniProgramObj.path = mPath;            //小程序页面路径
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 0表示发送的是好友   1是微信朋友圈,    2是微信收藏
        api.sendReq(req);
    }

    /**
     * 直接打开小程序，前端指定小程序用户名username 小程序打开页面pagepath，小程序类型
     *
     * @param userName
     * @param path
     * @param miniprogramType
     */
    public void openMiniProjectByNative(String userName, String path, String miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // This uses the same mapping as shareSmallProgramType: "test", "preview", otherwise
        // release. The WXMiniProgramObject constants are reused for the launch request.
        req.miniprogramType = !TextUtils.isEmpty(miniprogramType) && miniprogramType.equals("test") ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST :
                (!TextUtils.isEmpty(miniprogramType) && miniprogramType.equals("preview")) ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW :
                        WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // The boolean from sendReq is dropped.
        api.sendReq(req);
    }

    /**
     * inputputStream转byte转方法
     *
     * @param inStream
     * @return
     * @throws IOException
     */
    private byte[] InputStreamToByte(InputStream inStream) throws IOException {
        // Reads one byte at a time until end of stream. The stream is not closed here; the caller
        // owns it.
        ByteArrayOutputStream byStream = new ByteArrayOutputStream();
        int readByte = -1;
        while ((readByte = inStream.read()) != -1) {
            byStream.write(readByte);
        }
        byte[] bytes = byStream.toByteArray();
        byStream.close();
        return bytes;
    }

    /**
     * 根据地址路径转成byte数组
     *
     * @param videopath
     * @return
     */
    public byte[] inputStreamToByte(String videopath) {
        FileInputStream fis = null;
        byte[] b = null;
        try {
            // Any failure, such as a missing path or a read error, is printed and leaves b null.
            // Callers must handle a null result.
            fis = new FileInputStream(videopath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int c = 0;
            while ((c = fis.read()) != -1) {
                bos.write(c);
            }
            b = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * 分享。
     *
     * @param mediaObject 分享内容
     * @param which       分享类型
     * @return
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, int which) {
        return share(mediaObject, null, null, null, which);
    }


    /**
     * 分享。
     *
     * @param mediaObject 分享内容
     * @param thumbBmp    缩略图bitmap
     * @param which       分享类型
     * @return
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, Bitmap thumbBmp,
                          int which) {
        return share(mediaObject, null, thumbBmp, null, which);
    }

    /**
     * 分享。
     *
     * @param mediaObject 分享内容
     * @param description 描述
     * @param which       分享类型
     * @return
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, String description, int which) {
        // A bare null as the middle argument would not compile, because both this overload and the
        // Bitmap one match it. Callers pass typed values.
        return share(mediaObject, null, null, description, which);
    }


    /**
     * 判断微信是否支持。
     *
     * @return
     */
    public boolean isSupportWX() {
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    /**
     * 分享。
     *
     * @param mediaObject 分享内容
     * @param title       标题
     * @param thumbBmp    缩略图bitmap
     * @param description 描述
     * @param which       分享类型
     * @return
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumbBmp, String description, int which) {
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(mediaObject);

        // A null title or description leaves the message's own default in place.
        if (title != null) {
            msg.title = title;
        }

        if (description != null) {
            msg.description = description;
        }
        // 缩略图的最大大小不能超过32K
        if (thumbBmp != null) {
            // needRecycle is false, so the caller's bitmap is not recycled.
            msg.thumbData = bmpToByteArray(thumbBmp, false);
        }

        // 初始化 SendMessageToWX.Req 对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // which is used as the scene unchanged; its range is not checked here.
        req.scene = which;

        // The result reflects only sendReq. Nothing here learns what the user then does in WeChat.
        return api.sendReq(req);
    }

    /**
     * 根据大小压缩
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    private byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect. This first pass keeps small
        // thumbnails exact.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // 判断微信分享是否限制大小,通过图片质量进行压缩尺寸
        int quality = 100;
        // 32768 bytes is the 32K thumbnail cap. Each pass re-encodes as JPEG at 10 lower quality:
        // 90, 80, down to 10, so at most nine passes run.
        while (output.toByteArray().length > 32768) {
            // At quality 10 the loop stops even if the data is still over 32768 bytes, so the
            // result can exceed the cap.
            if (quality == 10) {
                // 最多压缩到10, 10的质量已经够捞了
                break;
            }
            quality -= 10;
            // reset drops the previous encoding, so only the latest one is measured and returned.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            // Recycling happens after the last encode. The bitmap cannot be drawn or encoded after
            // this.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
