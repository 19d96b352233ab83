/*
 * Drives the app's playback screens under Robolectric, from logging in through to checking the
 * player's state. The flows covered are the floating-window playlist player, the details screen
 * opened from that window, the single-audio PlayAudioService with the home screen's mini-bar, the
 * video preview cut-off, and the overlay-permission gate. Each test logs in, opens a course and
 * starts playback by tapping a catalogue row. It then checks the player returned by
 * Mp3Utils.getInstans, the stub server's request log, toasts and dialogs. Time is advanced with
 * idleFor, so lesson ends and the preview limit fire without real waiting, and the overlay flag is
 * switched through ShadowSettings.
 */
package com.example.yuduo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.yuduo.R;
import com.example.yuduo.model.bean.ColumnDetailBean;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.DetailsActivity;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MediaAct;
import com.example.yuduo.utils.zhy.Mp3Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/** Playback: floating playlist, its detail, service and mini-bar, media screen, preview limit, overlay permission. */
public class MediaJobsTest extends CourseTestBase {

    /** Opens course 1's catalogue and plays its first audio lesson in the floating window. */
    private Mp3Utils playFirstLesson(CourseDetailAct detail) {
        showTab(detail, 1);
        clickRow(detail, "第一课：倾听的力量");
        // The player is fetched after the row tap, so the caller gets the instance that tap
        // started. Later calls in a test keep using this one reference to observe play state.
        return Mp3Utils.getInstans(detail);
    }

    /**
     * Needs a non-null window view, so it cannot be used after m_close, when getWindowView returns
     * null.
     */
    private static String windowTitle(Mp3Utils player) {
        return ((TextView) player.getWindowView().findViewById(R.id.m_title)).getText().toString();
    }

    @Test
    public void playAudioPlaylistInTheFloatingWindow() {
        logInDemo();
        CourseDetailAct detail = openCourse(1);
        Mp3Utils player = playFirstLesson(detail);
        // A single row tap starts playback at once, attaches the window view and titles it with
        // the tapped lesson.
        assertTrue(player.isPlaying());
        View window = player.getWindowView();
        assertTrue(window.isAttachedToWindow());
        assertEquals("第一课：倾听的力量", windowTitle(player));

        // m_open toggles between pause and play, so two clicks bring it back to playing.
        click(window.findViewById(R.id.m_open));
        assertFalse("paused", player.isPlaying());
        click(window.findViewById(R.id.m_open));
        assertTrue("playing again", player.isPlaying());

        // m_hz opens a speed dialog, and picking m_hz1_5 relabels the same button, which is why
        // the label is read back from the window.
        click(window.findViewById(R.id.m_hz));
        click(lastDialog().findViewById(R.id.m_hz1_5));
        assertEquals("x1.5", ((TextView) window.findViewById(R.id.m_hz)).getText().toString());

        // The two-second lesson ends and the next audio lesson of the course plays.
        idleFor(2100);
        // Position is an index into the playlist. After the first lesson ends it is 1, and the
        // window title follows the new entry.
        assertEquals(1, player.getPosition());
        assertTrue(player.isPlaying());
        assertEquals("第三课：化解冲突", windowTitle(player));
        // After the last lesson the list wraps to the start and stops.
        idleFor(2100);
        // A second wait of just over two seconds ends index 1. The position returns to 0 and
        // playback stays stopped instead of looping.
        assertEquals(0, player.getPosition());
        assertFalse(player.isPlaying());

        // The window is kept in a local variable because closing both detaches the view and clears
        // getWindowView.
        click(window.findViewById(R.id.m_close));
        assertNull(player.getWindowView());
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void openTheFloatingPlayersDetail() {
        // A freshly registered number has no membership, which the refusal checked below relies
        // on.
        logInNewUser("13900000021");
        CourseDetailAct detail = openCourse(1);
        Mp3Utils player = playFirstLesson(detail);
        // m_click opens DetailsActivity for the current lesson and sets the floating window to
        // GONE while that screen is shown.
        click(player.getWindowView().findViewById(R.id.m_click));
        DetailsActivity details = next(DetailsActivity.class);
        assertEquals("第一课：倾听的力量", textOf(details, R.id.m_name));
        assertEquals(View.GONE, player.getWindowView().getVisibility());

        // A paid lesson of a member-free course is refused to a non-member.
        clickRow(details, "第三课：化解冲突");
        // The refusal leaves the playlist position at 0. The popup is dismissed so that the next
        // tap reaches the screen.
        assertTrue(shows(lastPopup().getContentView(), "本专栏为付费专栏，请购买或开通vip后观看"));
        assertEquals(0, player.getPosition());
        lastPopup().dismiss();

        // m_play on the details screen toggles the same player, which was playing until now, so it
        // ends up paused.
        click(details, R.id.m_play);
        assertFalse(player.isPlaying());
        // Dragging the bar while paused moves the position but does not play.
        SeekBar seek = details.findViewById(R.id.m_seek);
        // setProgress alone never calls onStartTrackingTouch or onStopTrackingTouch, since those
        // come only from touch. They are invoked directly to imitate a drag.
        seek.setProgress(1);
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertFalse(player.isPlaying());

        // img_right opens a share dialog. The tv_wechat target's app is not installed on the test
        // device, so a toast appears instead of a share.
        click(details, R.id.img_right);
        click(lastDialog().findViewById(R.id.tv_wechat));
        assertEquals("您未安装微信", lastToast());
    }

    @Test
    public void singleAudioPlaysThroughTheServiceAndTheMiniBar() throws Exception {
        // main is kept so that its mini-bar field can be read and back keys can be sent to it
        // later.
        MainAct main = logInDemo();
        CourseDetailAct detail = openCourse(1);
        // The bean is read by reflection so the media screen gets the same brief and bean extras
        // it would get from the mini-bar.
        ColumnDetailBean bean = (ColumnDetailBean) field(detail, "columnDetailBean");

        // The media screen's audio page, opened with the extras the mini-bar gives it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MediaAct.class)
                .putExtra("course_id", "1").putExtra("course_hour_id", "101").putExtra("brief", bean.brief)
                .putExtra("is_collection", "false").putExtra("type", "2").putExtra("beans", bean)
                .putExtra("pageType", "1");
        // setup runs create, start and resume, which triggers exactly one audio-details request.
        ActivityController<MediaAct> media = Robolectric.buildActivity(MediaAct.class, open).setup();
        waitForRequests("/index/coursesAudioDetails", 1);
        // startService is only recorded by Robolectric and does not run the service. The test
        // waits for the recorded intent and then builds the service itself from it.
        waitUntil("service started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent play = startedService();
        // The file path comes from the audio-details reply for course 1, lesson 1.
        assertEquals("http://api.example/media/audio/course-1-1.mp3", play.getStringExtra("filePath"));
        // startCommand(0, 1) delivers the recorded intent. idleFor(100) then lets the media player
        // prepare and start.
        PlayAudioService service = Robolectric.buildService(PlayAudioService.class, play).create().startCommand(0, 1).get();
        idleFor(100);
        assertTrue("playing", player(service).isPlaying());
        assertEquals("第一课：倾听的力量", textOf(media.get(), R.id.tv_title));

        // The play/pause button of the audio page (code 23).
        click(media.get(), R.id.img_play_state);
        assertFalse(player(service).isPlaying());
        click(media.get(), R.id.img_play_state);
        assertTrue(player(service).isPlaying());

        // Leaving the page puts the mini-bar on the home screen.
        media.pause().stop().destroy();
        idleFor(10);
        View bar = (View) field(main, "viewPopu");
        assertTrue(bar.isAttachedToWindow());
        assertEquals("第一课：倾听的力量", ((TextView) bar.findViewById(R.id.tv_audio_title)).getText().toString());
        // The download icon posts addUserDownload; its first request must carry download_type 1.
        click(bar.findViewById(R.id.img_audio_download));
        waitForToast("已加入下载列表");
        assertEquals("1", server.requests("/index/addUserDownload").get(0).params.get("download_type"));

        // The bar opens the media screen again.
        click(bar);
        MediaAct again = next(MediaAct.class);
        waitForRequests("/index/coursesAudioDetails", 2);
        assertFalse(bar.isAttachedToWindow());
        assertEquals("第一课：倾听的力量", textOf(again, R.id.tv_title));

        // A start without an address is refused.
        service.onStartCommand(new Intent(), 0, 2);
        assertEquals("播放链接异常", lastToast());
        service.onDestroy();

        // Two backs leave the app while the bar is already down.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The two presses come back to back, so the second falls inside the exit window the first
        // one opens and finishes MainAct.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void videoPreviewStopsAfterSixtySecondsWithoutEntitlement() {
        // Gives the lesson URL a 180,000 ms duration with a 0 ms preparation delay, so a 60-second
        // preview limit falls well inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/media/video/course-2-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // A new number means no entitlement, so the preview limit applies.
        logInNewUser("13900000022");
        CourseDetailAct detail = openCourse(2);
        showTab(detail, 1);
        clickRow(detail, "感官启蒙");
        MediaAct media = next(MediaAct.class);
        waitForRequests("/index/coursesVideoDetails", 1);
        waitUntil("lesson title", () -> "感官启蒙".equals(textOf(media, R.id.tv_title)));
        // At 50 s, which is inside the first minute, no popup may be showing. Twelve more seconds
        // reach 62 s, past the 60-second limit, and the paid-content popup must appear.
        idleFor(50_000);
        assertTrue("the first minute plays", lastPopup() == null || !lastPopup().isShowing());
        idleFor(12_000);
        assertTrue(shows(lastPopup().getContentView(), "本专栏为付费专栏，请购买或开通vip后观看"));
    }

    @Test
    public void overlayPermissionIsAskedBeforePlaying() {
        // Overlay drawing is denied before the app starts.
        ShadowSettings.setCanDrawOverlays(false);
        // Lets the package manager resolve the overlay-permission settings intent for this
        // package. The last test registers no handler and checks what happens then.
        Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "OverlaySettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(settings, settingsApp);

        MainAct main = logInDemo();
        // Tapping the home tab without permission shows a toast and starts the settings screen for
        // a result.
        click(main, R.id.tv_home);
        assertEquals("当前无权限，请授权", lastToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        CourseDetailAct detail = openCourse(1);
        Mp3Utils player = playFirstLesson(detail);
        // Playback is refused: nothing plays and no window is made. The settings intent is started
        // through the application context, so it is the application shadow that records it.
        assertEquals("需要悬浮窗权限", lastToast());
        assertFalse(player.isPlaying());
        assertNull(player.getWindowView());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Once permission is granted, a row tap plays directly and opens the window.
        ShadowSettings.setCanDrawOverlays(true);
        clickRow(detail, "第三课：化解冲突");
        assertTrue(player.isPlaying());
        assertNotNull(player.getWindowView());
    }

    @Test
    public void withNoOverlaySettingsTheListPlaysToItsEndWithoutAWindow() {
        // Without permission and with no settings handler registered, playback still goes ahead
        // but without a window. Two waits of 2.1 s then end both playlist entries, so the position
        // wraps to 0 and stays stopped.
        ShadowSettings.setCanDrawOverlays(false);
        logInDemo();
        Mp3Utils player = playFirstLesson(openCourse(1));
        assertTrue(player.isPlaying());
        assertNull(player.getWindowView());
        idleFor(2100);
        idleFor(2100);
        assertEquals(0, player.getPosition());
        assertFalse(player.isPlaying());
    }

    /**
     * Reads the service's private mediaPlayer field by reflection, and throws if that field is
     * absent.
     */
    private static android.media.MediaPlayer player(PlayAudioService service) throws ReflectiveOperationException {
        return (android.media.MediaPlayer) field(service, "mediaPlayer");
    }
}
