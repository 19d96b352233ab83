/*
 * Uploads a batch of picked media files to an Alibaba Cloud OSS bucket and reports one
 * comma-joined string of their public URLs through OSSListener. uploadFile resets the batch,
 * builds an object key per file from a date string and the MD5 of its local path, and starts one
 * asynchronous put per file. Completion callbacks arrive on SDK threads and update the shared
 * success and failure lists under a lock on this helper. Success is reported once the success
 * count reaches the batch size. When one round's failures account for every file not yet uploaded,
 * those files are re-uploaded under fresh keys, for up to three rounds, and after that whatever
 * succeeded is reported.
 */
package com.example.yuduo.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.MD5Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OssHelper {

    /**
     * Handed to each new OSSClient.
     */
    private Context mContext;

    /**
     * Copy of the current batch; its size is the target both for reporting success and for
     * deciding when a failure round is complete.
     */
    private List<LocalMedia> fileList = new ArrayList<>();
    /**
     * URLs of finished uploads, each stored with a trailing comma so getString can join them by
     * plain concatenation. uploadFile does not empty it, so clearList has to be called between
     * batches for the size check against fileList to line up.
     */
    private List<String> successList = new ArrayList<>();
    /**
     * Local paths that failed in the current round; fileUploadFail drains it into its retry list.
     */
    private List<String> failList = new ArrayList<>();

    /**
     * Retry rounds left: starting at 3, fileUploadFail retries while it is 3, 2 and 1, and on the
     * fourth failed round, at 0, reports the partial result instead.
     */
    private int reUpload = 3;

    public OssHelper(Context context) {
        this.mContext = context;
    }

    private OSSListener ossListener;

    public void setOssListener(OSSListener ossListener) {
        this.ossListener = ossListener;
    }

    public void clearList() {
        successList.clear();
    }

    /**
     * Builds a fresh client for every upload with a plain-text key pair, the Beijing endpoint, 15
     * s connect and socket timeouts, at most 5 concurrent requests and 2 SDK-level retries; those
     * retries are separate from the reUpload rounds.
     */
    private OSS getOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时
        clientConfiguration.setSocketTimeout(15 * 1000); // socket超时
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数
        clientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数

        return new OSSClient(mContext, "oss-cn-beijing.aliyuncs.com", credentialProvider, clientConfiguration);
    }

    /**
     * Starts one asynchronous put of filePath under key, and the outcome comes back only through
     * the callbacks below. An exception while setting up the request is printed, and the file is
     * then counted neither as a success nor as a failure.
     */
    private void upload(String key, String filePath, final int pos, final int type) {
        PutObjectRequest put = new PutObjectRequest("yuduo", key, filePath);
        try {
            OSS oss = getOSSClient();
            // Progress callbacks are received but ignored.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Parallel uploads finish on the SDK's own threads; the lists are shared.
                    synchronized (OssHelper.this) {
                        // The URL is the fixed bucket host, a slash and the object key.
                        String url = "https://yuduo.oss-cn-beijing.aliyuncs.com" + "/" + request.getObjectKey();
                        successList.add(url + ",");
                        // The listener fires only on the success that makes the count equal the
                        // batch size, on the SDK thread and while holding the lock.
                        if (successList.size() == fileList.size()) {
                            ossListener.ossSuccess(getString());
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    synchronized (OssHelper.this) {
                        // The local path, not the key, is kept so that a retry can derive a new
                        // key from it.
                        failList.add(filePath);
                        // 剩余的文件全部结束后再重传失败的文件
                        if (failList.size() == fileList.size() - successList.size()) {
                            // Example: with 3 files and 1 success, the round is complete when the
                            // second failure arrives, since 2 == 3 - 1.
                            fileUploadFail(pos, type);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs inside the lock taken in onFailure. It snapshots and clears failList before
     * re-uploading, so the new round's failures count from zero. Each retried file gets a key
     * built from the current date string, so the key may differ from the one used on the first
     * attempt.
     */
    private void fileUploadFail(int pos, int type) {
        if (reUpload > 0) {
            List<String> retryList = new ArrayList<>(failList);
            failList.clear();
            for (int i = 0; i < retryList.size(); i++) {
                String originalPath = retryList.get(i);
                String fileName = MD5Utils.MD5(originalPath);
                String date = DateUtils.date2String(new Date());
                String key;
                // Same type-to-folder mapping as uploadFile: any type other than 2 or 3 goes to
                // the image folder with .jpg.
                if (type == 1) {
                    key = String.format("android/image/%s%s.jpg", date, fileName);
                } else if (type == 2) {
                    key = String.format("android/video/%s%s.mp4", date, fileName);
                } else if (type == 3) {
                    key = String.format("android/audio/%s%s.mp3", date, fileName);
                } else {
                    key = String.format("android/image/%s%s.jpg", date, fileName);
                }
                upload(key, originalPath, pos, type);
            }
        } else {
            // Out of retries, so only the URLs that succeeded are reported; this may be an empty
            // string.
            ossListener.ossSuccess(getString());
        }
        reUpload--;

    }

    /**
     * Concatenates the stored entries and drops the final character, which is the last trailing
     * comma: entries "a," and "b," give "a,b", and no entries give an empty string.
     */
    private String getString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < successList.size(); i++) {
            stringBuilder.append(successList.get(i));
        }
        String s = stringBuilder.toString();
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    // 图片type 1 视频 2 音频 3
    public void uploadFile(List<LocalMedia> fileList, int type) {
        // Resets fileList, failList and the retry budget; an empty batch then returns without ever
        // calling the listener.
        this.fileList.clear();
        this.fileList.addAll(fileList);
        reUpload = 3;
        failList.clear();
        if (this.fileList.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.fileList.size(); i++) {
            String originalPath;
            if (this.fileList.get(i).isCompressed()) {
                //已压缩则上传压缩后的文件
                originalPath = this.fileList.get(i).getCompressPath();
            } else {
                originalPath = this.fileList.get(i).getPath();
            }
            // Key is folder, date string, MD5 of the local path and an extension chosen by type,
            // so the same path with the same date string maps to the same key.
            String fileName = MD5Utils.MD5(originalPath);
            String date = DateUtils.date2String(new Date());
            String key;
            if (type == 1) {
                key = String.format("android/image/%s%s.jpg", date, fileName);
            } else if (type == 2) {
                key = String.format("android/video/%s%s.mp4", date, fileName);
            } else if (type == 3) {
                key = String.format("android/audio/%s%s.mp3", date, fileName);
            } else {
                key = String.format("android/image/%s%s.jpg", date, fileName);
            }
            // Uploads are started back to back without waiting on each other; the index is passed
            // along but plays no part in the key.
            upload(key, originalPath, i, type);
        }
    }

    /**
     * Receives the comma-joined URLs of a batch, called from an SDK callback thread.
     */
    public interface OSSListener {
        void ossSuccess(String s);
    }

}
