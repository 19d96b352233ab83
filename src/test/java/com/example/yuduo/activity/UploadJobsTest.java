/*
 * Drives the activity sign-up and work-upload screens under Robolectric, then checks what reached
 * the stub server: the sign-up request's parameters and the bytes stored as OSS objects. Each test
 * writes the picker's files into the app cache with file() and hands them over with pick().
 * uploaded() turns a returned URL back into stored bytes by cutting off the bucket prefix to get
 * the object key. The legacy screens finish only after a MyEvent with code 1 is posted on the
 * default EventBus, so those tests post one and advance the looper before checking the success
 * dialog. OssHelper is also called directly, outside any screen.
 */
package com.example.yuduo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.oss.OssHelper;
import com.example.yuduo.ui.activity.ActActivityDown;
import com.example.yuduo.ui.activity.ActActivityUp;
import com.example.yuduo.ui.activity.ActActivityUp2;
import com.example.yuduo.ui.activity.ActActivityUpUpload;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.UploadFileAct;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A work uploaded for an online activity, the legacy sign-up screens, the upload screen (UploadFileAct) and OssHelper's uploads. */
public class UploadJobsTest extends ActivityAreaTest {

    /**
     * Prefix every uploaded URL must carry; uploaded() strips exactly this much, so what remains
     * is the object key the stub server stored.
     */
    private static final String OSS = "https://yuduo.oss-cn-beijing.aliyuncs.com/";

    /** A file on the device, as the picker would hand it over. */
    private static File file(String name, String content) throws IOException {
        // The file sits in the application's cache directory, so the screens and OssHelper read a
        // real path, as they would for a picked file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Try-with-resources closes the stream before the File is returned, so the whole UTF-8
        // content is on disk before any screen reads it.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** The OSS object an uploaded URL names. */
    private static byte[] uploaded(String url) {
        // Fails with the URL as the message when it points outside the bucket, rather than looking
        // up a meaningless key.
        assertTrue(url, url.startsWith(OSS));
        // For example, a URL ending in android/image/x.jpg looks up the key android/image/x.jpg.
        return server.ossObject(url.substring(OSS.length()));
    }

    @Test
    public void uploadAWorkToSignUpForAnOnlineActivity() throws IOException {
        // The online path runs detail screen, then name-and-phone form, then upload screen; each
        // step is reached through a click and picked up with next().
        logInDemo();
        ActivityDetailAct detail = start(ActivityDetailAct.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityDetailAct.class).putExtra("activity_id", "1"));
        // The join button is tapped only once the join bar is shown, since the bar appears only
        // after the detail request has loaded.
        waitUntil("member-free: the join bar", () -> detail.findViewById(R.id.rl_vote).isShown());
        click(detail, R.id.tv_join);
        ActActivityUp2 form = next(ActActivityUp2.class);
        assertEquals("下一步，上传作品", textOf(form, R.id.tv_confirm));
        type(form, R.id.et_name, "王小朵");
        type(form, R.id.et_phone, "13912345678");
        click(form, R.id.tv_confirm);
        ActActivityUpUpload upload = next(ActActivityUpUpload.class);

        // The upload screen checks the brief before the files: the first tap with nothing filled
        // in reports the missing brief, and only the second reports the missing files.
        click(upload, R.id.tv_confirm);
        assertEquals("请输入作品名称/简介", lastToast());
        type(upload, R.id.et_info, "我家的小画家");
        click(upload, R.id.tv_confirm);
        assertEquals("请选择要上传的文件", lastToast());

        // Without camera permission, tapping the picker shows a permission dialog and not the
        // picker (the last test checks this), so permission is granted first.
        grantCamera();
        File a = file("drawing-1.jpg", "first drawing");
        File b = file("drawing-2.jpg", "second drawing");
        click(upload.findViewById(R.id.img_pic));
        pick(upload, a, b);
        click(upload, R.id.tv_confirm);
        // Only one sign-up request is sent, and only after both uploads return URLs.
        waitForRequests("/index/activitySignupOnline", 1);
        waitUntil("success dialog", () -> dialogText().contains("已成功报名"));

        java.util.Map<String, String> sent = server.requests("/index/activitySignupOnline").get(0).params;
        assertEquals("我家的小画家", sent.get("brief"));
        assertEquals("王小朵", sent.get("name"));
        // data holds the uploaded URLs joined by commas, so two picked files give two entries.
        List<String> urls = Arrays.asList(sent.get("data").split(","));
        assertEquals(2, urls.size());
        assertTrue(urls.get(0), urls.get(0).matches(".*/android/image/.+\\.jpg"));
        List<byte[]> got = Arrays.asList(uploaded(urls.get(0)), uploaded(urls.get(1)));
        byte[] first = Files.readAllBytes(a.toPath());
        byte[] second = Files.readAllBytes(b.toPath());
        // The two uploads may finish in either order, so each pairing of stored object and source
        // file is accepted.
        assertTrue(Arrays.equals(got.get(0), first) && Arrays.equals(got.get(1), second)
                || Arrays.equals(got.get(0), second) && Arrays.equals(got.get(1), first));
        assertEquals("1", server.requests("/index/activitySignupOnline").get(0).code);
        // After success the confirm button reads 已报名 (signed up).
        assertEquals("已报名", textOf(upload, R.id.tv_confirm));
    }

    @Test
    public void ossHelperUploadsEachKindAndRetriesFailures() throws Exception {
        File video = file("clip.mp4", "a short video");
        LocalMedia ok = new LocalMedia();
        ok.setPath(video.getAbsolutePath());
        LocalMedia missing = new LocalMedia();
        // The path names a file that was never written, so this entry of the batch cannot upload.
        missing.setPath(new File(video.getParentFile(), "gone.mp4").getAbsolutePath());

        AtomicReference<String> result = new AtomicReference<>();
        OssHelper helper = new OssHelper(RuntimeEnvironment.getApplication());
        helper.setOssListener(result::set);
        // The batch holds one readable and one missing file; the listener set above receives the
        // batch's result string once the batch settles.
        helper.uploadFile(Arrays.asList(ok, missing), 2);
        waitUntil("the batch settled after its retries", () -> result.get() != null);
        // No comma means a single URL: the missing file adds nothing to the result, and the
        // readable file is still reported.
        assertFalse(result.get().contains(","));
        assertTrue(result.get(), result.get().matches("https://yuduo\\.oss-cn-beijing\\.aliyuncs\\.com/android/video/.+\\.mp4"));
        // The stored object has the file's bytes, so the failed entry did not replace or corrupt
        // the good one.
        assertArrayEquals(Files.readAllBytes(video.toPath()), uploaded(result.get()));

        File voice = file("voice.mp3", "a voice message");
        LocalMedia audio = new LocalMedia();
        audio.setPath(voice.getAbsolutePath());
        AtomicReference<String> audioUrl = new AtomicReference<>();
        // A new helper with its own listener, so the audio result cannot be mistaken for the video
        // batch's.
        OssHelper second = new OssHelper(RuntimeEnvironment.getApplication());
        second.setOssListener(audioUrl::set);
        second.uploadFile(Arrays.asList(audio), 3);
        waitUntil("uploaded", () -> audioUrl.get() != null);
        assertTrue(audioUrl.get(), audioUrl.get().contains("/android/audio/") && audioUrl.get().endsWith(".mp3"));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), uploaded(audioUrl.get()));
    }

    @Test
    public void legacyUploadSignUpChecksItsFormAndUploads() throws IOException {
        // This test stays logged out and starts the legacy screen directly.
        pastFirstLaunch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActActivityUp.class)
                .putExtra("activity_id", "1").putExtra("purseType", 1);
        ActActivityUp up = start(ActActivityUp.class, intent);
        // Each tap on confirm reports the first missing or invalid field, in the order name,
        // phone, phone format, brief, file.
        click(up, R.id.tv_confirm);
        assertEquals("请输入您的姓名", lastToast());
        type(up, R.id.et_name, "王小朵");
        click(up, R.id.tv_confirm);
        assertEquals("请输入您的手机号", lastToast());
        // A number in the wrong format gets past the empty check and fails the format check.
        type(up, R.id.et_phone, "0101234567");
        click(up, R.id.tv_confirm);
        assertEquals("手机号格式不正确", lastToast());
        type(up, R.id.et_phone, "13912345678");
        click(up, R.id.tv_confirm);
        assertEquals("请输入作品名称/简介", lastToast());
        type(up, R.id.et_info, "全家福");
        click(up, R.id.tv_confirm);
        assertEquals("请选择要上传的文件", lastToast());

        grantCamera();
        File photo = file("family.jpg", "family photo");
        click(up.findViewById(R.id.img_pic));
        pick(up, photo);
        click(up, R.id.tv_confirm);
        // No sign-up request is checked here; the upload shows up as exactly one new object on the
        // stub server.
        waitUntil("uploaded", () -> server.ossKeys().size() == 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.ossObject(server.ossKeys().get(0)));

        // The screen completes sign-up only on a code-1 MyEvent from the default bus, so the test
        // posts one itself.
        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        // Advances the looper 700 ms so the screen's handling of the event runs before the dialog
        // is read.
        idleFor(700);
        assertTrue(dialogText().contains("已成功报名"));
        assertEquals("已报名", textOf(up, R.id.tv_confirm));
    }

    @Test
    public void legacyOfflineSignUpChecksItsForm() {
        pastFirstLaunch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActActivityDown.class)
                .putExtra("activity_id", "3").putExtra("purseType", 1);
        ActActivityDown down = start(ActActivityDown.class, intent);
        // Name and phone are filled first, so the first refusal is for the child's name.
        type(down, R.id.et_name, "王小朵");
        type(down, R.id.et_phone, "13912345678");
        click(down, R.id.tv_confirm);
        assertEquals("请输入宝宝的姓名", lastToast());
        type(down, R.id.et_baby_name, "朵朵");
        type(down, R.id.et_baby_age, "4");
        click(down, R.id.tv_confirm);
        assertEquals("请选择宝宝的性别", lastToast());
        // The sex picker is a dialog: choosing 女 and then 确定 copies the choice into tv_baby_sex.
        click(down, R.id.rl_select_sex);
        Dialog picker = lastDialog();
        click(viewWithText(picker.getWindow().getDecorView(), "女"));
        click(viewWithText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("女", textOf(down, R.id.tv_baby_sex));
        // With every field filled the form goes through; completion again waits for the posted
        // event.
        click(down, R.id.tv_confirm);

        MyEvent paid = new MyEvent();
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        idleFor(700);
        assertTrue(dialogText().contains("已成功报名"));
        // A finished sign-up disables the confirm button, so it cannot be sent twice.
        assertFalse(down.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void uploadFileScreenUploadsThePickedFile() throws IOException {
        pastFirstLaunch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadFileAct.class)
                .putExtra("activity_id", "2").putExtra("activity_type", "1");
        UploadFileAct screen = start(UploadFileAct.class, intent);
        // This screen checks the name first, then the file.
        click(screen, R.id.tv_confirm);
        assertEquals("名称不能为空", lastToast());
        type(screen, R.id.edt_content, "才艺照");
        click(screen, R.id.tv_confirm);
        assertEquals("请选择要上传的文件", lastToast());

        // Without camera permission the tap opens a permission alert and no picker activity is
        // started for a result.
        click(screen.findViewById(R.id.img_pic));
        assertNotNull("asks for the camera first", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());

        grantCamera();
        File photo = file("talent.jpg", "talent photo");
        click(screen.findViewById(R.id.img_pic));
        pick(screen, photo);
        click(screen, R.id.tv_confirm);
        waitUntil("uploaded", () -> server.ossKeys().size() == 1);
        String key = server.ossKeys().get(0);
        // A .jpg lands under android/image/ in the bucket.
        assertTrue(key, key.startsWith("android/image/") && key.endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.ossObject(key));
    }
}
