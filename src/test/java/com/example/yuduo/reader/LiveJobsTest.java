/*
 * Exercises the live features: the live list reached from a home shortcut and the push screen it
 * opens, buying a live lesson for a friend from a home banner, and the live room's bridge calls
 * for voice and pictures. It also covers the empty my-lives screen and the live web page. Tests
 * change the server's store, such as banners and push URLs, before opening screens. They then
 * check requests, toasts, and the URLs or scripts the WebViews were given. Bridge methods run on a
 * separate thread through fromPage, and uploads are checked through the object keys the server
 * received.
 */
package com.example.yuduo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.bus.MyEvent;
import com.example.yuduo.ui.activity.AcLive;
import com.example.yuduo.ui.activity.ActH5Live;
import com.example.yuduo.ui.activity.LiveDetailAct;
import com.example.yuduo.ui.activity.LiveListAct;
import com.example.yuduo.ui.activity.LivePushActivity;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineZhiBoAct;
import com.example.yuduo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Browse lives and push, buy a live lesson, the live room, my lives, the live page. */
public class LiveJobsTest extends ReaderTestBase {

    /**
     * Base room address. The live screens append the live id, the user id and view=1 to it.
     */
    private static final String ROOM = "https://cs1.live.example/web/broadcast.html?";

    /** The live list, opened from the home screen's 直播 shortcut. */
    private LiveListAct liveList() {
        // Waits for three titles, the number of lives these tests expect in the list.
        LiveListAct list = fromHomeShortcut(R.id.tv_live, LiveListAct.class);
        waitForRequests("/index/liveLists", 1);
        waitUntil("lives listed", () -> column(list, R.id.tv_title).size() == 3);
        return list;
    }

    @Test
    public void browseLivesAndStartAPush() {
        LiveListAct list = liveList();
        // Lives are listed in store order, and each state label matches its row: in progress, not
        // started, ended.
        assertEquals(Arrays.asList("绘本共读直播课", "新手妈妈答疑直播", "辅食制作直播"), column(list, R.id.tv_title));
        assertEquals(Arrays.asList("直播进行中", "直播未开始", "直播已结束"), column(list, R.id.tv_state));

        click(rowOf(viewWithText(list.getWindow().getDecorView(), "绘本共读直播课")));
        LivePushActivity push = next(LivePushActivity.class);
        SurfaceView preview = push.findViewById(R.id.preview_view);
        // The fake holder never reports a surface on its own, so each registered callback is told
        // the preview surface was created; that lets the push screen start streaming.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // Runs queued main-thread work so the status text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("直播中 25fps", textOf(push, R.id.tv_status));
        // Tapping push while streaming stops the stream and resets the button label.
        click(push, R.id.tv_push);
        assertEquals("未推流", textOf(push, R.id.tv_status));
        assertEquals("开始推流", textOf(push, R.id.tv_push));
    }

    @Test
    public void aLiveWithoutAPushUrlOrWithAnotherKindOfUrlOpensNothing() {
        // Store item 1 loses its push URL, and item 3 gets a plain http address.
        server.store().item("lives", 1).put("push_url", "");
        server.store().item("lives", 3).put("push_url", "http://live.example/app/live-3");
        LiveListAct list = liveList();
        click(rowOf(viewWithText(list.getWindow().getDecorView(), "新手妈妈答疑直播")));
        assertEquals("无推流地址", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Only rtmp:// and artc:// addresses are pushed to; another one is let go without a word.
        click(rowOf(viewWithText(list.getWindow().getDecorView(), "辅食制作直播")));
        // Still only the one earlier toast: the second tap adds none and starts nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The live detail screen, opened from the home screen's first banner (a live, type 5). */
    private LiveDetailAct liveFromHomeBanner(MainAct main) {
        ViewGroup banner = main.findViewById(R.id.banner_top);
        // The banner's first child is its pager. Started screens are forgotten after a page
        // appears, so next sees only the screen the banner tap opens.
        waitUntil("banner shown", () -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        forgetStartedScreens();
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        LiveDetailAct live = next(LiveDetailAct.class);
        // The live id reaches the detail screen as the string extra ids.
        assertEquals("2", live.getIntent().getStringExtra("ids"));
        return live;
    }

    @Test
    public void buyALiveLessonForAFriend() throws Exception {
        // Turning the first banner listed for "8" into type 5 with course 2 makes that banner open
        // the detail for live 2.
        JSONObject first = server.store().banners("8").get(0);
        first.put("course_type", 5);
        first.put("course_id", 2);
        pastFirstLaunch();
        LiveDetailAct guest = liveFromHomeBanner(start(MainAct.class));
        click(guest, R.id.tv_buy_friend);
        // A guest tapping buy-for-a-friend is stopped by the login popup.
        assertTrue(loginPopupShown());

        server.store().createUser("13900000041", "654321");
        LiveDetailAct live = liveFromHomeBanner(logIn("13900000041", "654321", true));
        click(live, R.id.tv_buy_friend);
        Dialog pay = lastDialog();
        assertTrue(pay.isShowing());
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForRequests("/index/generateOrder", 1);
        Map<String, String> order = server.requests("/index/generateOrder").get(0).params;
        // The order request carries course type 5, live 2, and purch_type 2 for a gift.
        assertEquals("5", order.get("course_types"));
        assertEquals("2", order.get("course_id"));
        assertEquals("2", order.get("purch_type"));
        waitForRequests("/index/aliPay", 1);
        waitForToast("订单取消");

        // Paid (as the Alipay result handler would report it).
        MyEvent paid = new MyEvent();
        // Posts the same success event, code 1, that simulatePaid posts, but the store is left
        // unchanged.
        paid.setCode(1);
        EventBus.getDefault().post(paid);
        idleFor(600);
        assertEquals("购买成功", lastToast());
    }

    /** Runs a bridge method on another thread, as the web page's calls arrive. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // The thread is named after the bridge. join waits at most 5 s, so a call that hangs lets
        // the test continue instead of blocking it.
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        t.join(5000);
    }

    private static WebView webViewOf(Activity screen) {
        ViewGroup container = screen.findViewById(R.id.lin_container);
        // The page is found by type among lin_container's children; the first WebView found is
        // returned.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) {
                return (WebView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no web page");
    }

    @Test
    public void theLiveRoomSendsAVoiceMessageAndAPicture() throws Exception {
        logInNewUser("13900000042");
        // Grants recording, camera and storage permissions so the bridge calls do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device plays the uploaded recording back to learn its length: 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Opens the room for live 2. The loaded URL appends the logged-in uid to the base address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActH5Live.class)
                .putExtra("liveId", "2").putExtra("url", ROOM);
        ActH5Live room = start(ActH5Live.class, intent);
        WebView page = webViewOf(room);
        assertEquals(ROOM + "live_id=2&user_id=" + SPUtils.getUid() + "&view=1", shadowOf(page).getLastLoadedUrl());

        // Voice: the page starts and stops the recorder; the recording goes to OSS, then addAudio.
        fromPage(room::recordStart);
        // Lets the recorder run briefly between start and stop.
        Thread.sleep(300);
        fromPage(() -> room.recordStop("1"));
        waitUntil("recording uploaded", () -> server.ossKeys().stream().anyMatch(k -> k.startsWith("android/audio/")));
        // addAudio is https: it reaches the stand-in through the https proxy setting, and the
        // message it answers goes into the page.
        waitForRequests("/web/addAudio", 1);
        String audio = server.ossKeys().stream().filter(k -> k.startsWith("android/audio/")).findFirst().get();
        assertEquals("https://yuduo.oss-cn-beijing.aliyuncs.com/" + audio,
                server.requests("/web/addAudio").get(0).params.get("audio_url"));
        waitUntil("voice message in the page", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript())
                .startsWith("javascript:audioUrl({\"audio_url\":{"));

        // Picture: the page asks for a photo; it goes to OSS and back into the page.
        fromPage(room::send_pic);
        // Runs main-thread work queued by the bridge call before the started picker request is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(room);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // Answers the picker as if a local file named live.jpg had been chosen.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("live.jpg", 1024))));
        waitUntil("picture uploaded", () -> server.ossKeys().stream().anyMatch(k -> k.startsWith("android/image/")));
        String image = server.ossKeys().stream().filter(k -> k.startsWith("android/image/")).findFirst().get();
        // The image address goes back to the page through picUpload with exactly the OSS address
        // of the uploaded key.
        waitUntil("picture in the page", () -> ("javascript:picUpload({\"image_src\":\"https://"
                + "yuduo.oss-cn-beijing.aliyuncs.com/" + image + "\"})").equals(shadowOf(page).getLastEvaluatedJavascript()));
    }

    @Test
    public void myLivesListIsEmptyAndAsksNothing() {
        pastFirstLaunch();
        // Without a login, the my-lives screen shows its title and an empty list, and makes no
        // server request at all.
        MineZhiBoAct mine = start(MineZhiBoAct.class);
        idleFor(500);
        assertTrue(shownText(mine).contains("我的微课"));
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }

    @Test
    public void theLiveWebPageOpensTheRoomOfTheLive() {
        pastFirstLaunch();
        // Sets the uid directly instead of logging in, since only the page URL uses it.
        SPUtils.setUid("uid-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcLive.class)
                .putExtra("liveId", "3").putExtra("url", ROOM);
        AcLive live = start(AcLive.class, intent);
        // This screen uses the X5 WebView, whose getUrl returns the address that was loaded.
        com.tencent.smtt.sdk.WebView x5 = live.findViewById(R.id.webView);
        assertEquals(ROOM + "live_id=3&user_id=uid-7&view=1", x5.getUrl());
        assertTrue(shownText(live).contains("微课详情"));
    }
}
