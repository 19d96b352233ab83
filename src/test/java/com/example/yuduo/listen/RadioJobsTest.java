/*
 * Drives the radio screens against the stub server: a guest browses the 电台 section, then a new
 * account logged in with NEW_USER opens programmes, plays one, comments and favourites. Most tests
 * first try the action as a guest and expect a popup, then log in and repeat it, checking the
 * screen, the toasts and the requests the server recorded. Request counts per path add up over a
 * whole test, so each wait names a running total.
 */
package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.RadioCommentAct;
import com.example.yuduo.ui.activity.RadioDetailAct;
import com.example.yuduo.ui.fragment.RadioFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Radio: browsing, playing, comments and favourites. */
public class RadioJobsTest extends ListenTestBase {

    /**
     * Phone number that every test in this class logs in with as a new user.
     */
    private static final String NEW_USER = "13900004444";

    /**
     * Starts the detail screen straight from an intent, with the id passed as a string extra. The
     * detail-request count is read first because a test may open several programmes, so waiting
     * for before + 1 waits for this screen's own request. It then waits for the programme's
     * abstract from the server's catalogue; for example, openProgramme(3) returns once RADIOS item
     * 3's abstract is shown.
     */
    private RadioDetailAct openProgramme(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioDetailAct.class).putExtra("id", "" + id);
        int before = server.requests("/index/broadcast/detail").size();
        RadioDetailAct detail = start(RadioDetailAct.class, intent);
        waitForRequests("/index/broadcast/detail", before + 1);
        waitShown(detail, item(Store.RADIOS, id).getString("abstract"));
        return detail;
    }

    @Test
    public void browsesRadioAndOpensAProgrammeOnceLoggedIn() {
        RadioFrag page = openSection(guestHome(), "电台", RadioFrag.class);
        waitForRequests("/index/broadcast/list", 1);
        // 爸爸电台 is the last of the three in the checked order, so waiting for it lets the index
        // comparisons below see the whole list.
        waitShown(page.getView(), "爸爸电台");
        String shown = shownText(page.getView());
        assertTrue(shown.indexOf("早安育儿") < shown.indexOf("晚安故事台"));
        assertTrue(shown.indexOf("晚安故事台") < shown.indexOf("爸爸电台"));
        // As a guest, tapping a row only has to bring up a popup.
        clickRow(page.getView(), "晚安故事台");
        assertTrue(lastPopup().isShowing());

        // After login the section is opened again, which makes the second list request, and the
        // same row now starts RadioDetailAct.
        MainAct main = logInNewUser(NEW_USER);
        page = openSection(main, "电台", RadioFrag.class);
        waitForRequests("/index/broadcast/list", 2);
        waitShown(page.getView(), "晚安故事台");
        clickRow(page.getView(), "晚安故事台");
        RadioDetailAct detail = next(RadioDetailAct.class);
        waitForRequests("/index/broadcast/detail", 1);
        waitShown(detail, "睡前故事电台");
    }

    @Test
    public void playsAProgramme() {
        // The url registered here must come back as the filePath extra of the service that the
        // play tap starts.
        String url = "http://api.example/media/audio/radio-2.mp3";
        mediaAt(url);
        logInNewUser(NEW_USER);
        RadioDetailAct detail = openProgramme(2);
        View play = detail.findViewById(R.id.img_play_state);
        click(play);
        Intent started = startedService();
        assertEquals(url, started.getStringExtra("filePath"));
        // Robolectric only records a started service, so the service is built and given its start
        // command here; the play icon turning into radio_pause shows the screen has seen playback
        // begin.
        Robolectric.buildService(PlayAudioService.class, started).create().startCommand(0, 1);
        waitUntil("playing", () -> icon(play) == R.mipmap.radio_pause);
    }

    @Test
    public void commentsOnAProgrammeAndReadsComments() {
        pastFirstLaunch();
        // The guest's send only brings up a popup; the guest screen is finished before logging in.
        RadioDetailAct guest = openProgramme(1);
        type(guest, R.id.edt_evaluate, "好听");
        click(guest, R.id.tv_send);
        assertTrue(lastPopup().isShowing());
        guest.finish();

        logInNewUser(NEW_USER);
        RadioDetailAct detail = openProgramme(1);
        assertTrue(shownText(detail).contains("暂无评论"));
        click(detail, R.id.tv_send);
        assertEquals("请输入你的评论", lastToast());
        type(detail, R.id.edt_evaluate, "每天早上都听");
        click(detail, R.id.tv_send);
        waitForRequests("/index/broadcast/comment", 1);
        waitShown(detail, "每天早上都听");
        assertEquals("评论成功", lastToast());

        click(detail, R.id.tv_comment_more);
        // The comment list is driven through its controller so it can be taken through pause, stop
        // and destroy below.
        ActivityController<RadioCommentAct> screen = nextController(RadioCommentAct.class);
        RadioCommentAct comments = screen.get();
        waitForRequests("/index/broadcast/commentList", 1);
        waitShown(comments, "每天早上都听");
        click(comments, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());
        type(comments, R.id.edt_evaluate, "主播声音好");
        click(comments, R.id.tv_send);
        waitForRequests("/index/broadcast/commentList", 2);
        waitShown(comments, "主播声音好");
        // Destroying the comment screen must bring a third detail request: the guest opening and
        // the logged-in opening made the first two. The comment added on the list screen then
        // shows on the detail screen.
        screen.pause().stop().destroy();
        waitForRequests("/index/broadcast/detail", 3);
        waitShown(detail, "主播声音好");
    }

    @Test
    public void favouritesAProgramme() {
        pastFirstLaunch();
        RadioDetailAct guest = openProgramme(3);
        click(guest, R.id.img_rightLeft);
        assertTrue(lastPopup().isShowing());
        guest.finish();

        logInNewUser(NEW_USER);
        RadioDetailAct detail = openProgramme(3);
        click(detail, R.id.img_rightLeft);
        waitForRequests("/index/broadcast/favorite", 1);
        waitForToast("收藏成功");
        assertEquals(R.mipmap.icon_collected, icon(detail.findViewById(R.id.img_rightLeft)));
        // A newly opened detail screen for the same programme must also show the collected icon,
        // so the state holds across a fresh load.
        assertEquals(R.mipmap.icon_collected, icon(openProgramme(3).findViewById(R.id.img_rightLeft)));
        // A second tap on the first screen un-favourites through the same favorite path; opening
        // the programme again added no favorite request, so this one is the second.
        click(detail, R.id.img_rightLeft);
        waitForRequests("/index/broadcast/favorite", 2);
        waitForToast("取消收藏成功");
        assertEquals(R.mipmap.icon_uncollect, icon(detail.findViewById(R.id.img_rightLeft)));
    }
}
