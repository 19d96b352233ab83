/*
 * Follows a user from a club's chapter list into the article, audio and video screens of its
 * chapters, and checks the daily-sign card built from a chapter. Each chapter screen loads its
 * content through readingChapterDetail, so the test counts those requests as a running total, 1 to
 * 4, to know which screen has loaded. The audio screen hands playback to PlayAudioService through
 * a started-service intent, while the video screen gives its URL to the shared GSYVideoManager,
 * where the test reads it back. A guest case checks that chapter rows require login.
 */
package com.example.yuduo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.yuduo.R;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.ui.activity.ReaderChapterArticleAct;
import com.example.yuduo.ui.activity.ReaderChapterAudioAct;
import com.example.yuduo.ui.activity.ReaderChapterVideoAct;
import com.example.yuduo.ui.activity.ReaderDaySignAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A chapter's article, audio and video, the daily-sign card. */
public class ReaderChapterJobsTest extends ReaderTestBase {

    private static int chapterRequests() {
        return server.requests("/index/reading/readingChapterDetail").size();
    }

    @Test
    public void openAChaptersArticleAudioAndVideoAndSwitchBetweenThem() {
        logInNewUser("13900000011");
        ReaderDetailAct club = openClub(1);

        // The article row of the first chapter; its request must carry chapter id 3101.
        click(inRow(decor(club), "导读", R.id.tv_article));
        ReaderChapterArticleAct article = next(ReaderChapterArticleAct.class);
        waitForRequests("/index/reading/readingChapterDetail", 1);
        assertEquals("3101", server.requests("/index/reading/readingChapterDetail").get(0).params.get("chapter_id"));
        waitUntil("article title", () -> "导读".equals(textOf(article, R.id.tv_title2)));

        click(inRow(decor(club), "第一讲 音频", R.id.tv_audio));
        ReaderChapterAudioAct audio = next(ReaderChapterAudioAct.class);
        waitForRequests("/index/reading/readingChapterDetail", 2);
        // The file size label appears only after the detail answer is bound, so it marks the audio
        // screen as loaded.
        waitUntil("audio title", () -> shownText(audio).contains("4.6M"));
        assertTrue(shownText(audio).contains("第一讲 音频"));
        click(audio, R.id.img_play_state);
        // Play starts a service rather than playing inside the activity; the intent's filePath
        // extra carries the chapter's audio URL.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayAudioService.class.getName(), play.getComponent().getClassName());
        assertEquals("http://api.example/media/audio/reader-1-2.mp3", play.getStringExtra("filePath"));

        // From the audio screen's chapter list to the video of the next chapter.
        click(inRow(decor(audio), "第二讲 视频", R.id.tv_video));
        ReaderChapterVideoAct video = next(ReaderChapterVideoAct.class);
        waitForRequests("/index/reading/readingChapterDetail", 3);
        waitUntil("video title", () -> "第二讲 视频".equals(textOf(video, R.id.tv_title2)));
        // GSYVideoManager is a process-wide singleton, so its play URL shows what the video screen
        // handed to the player.
        assertEquals("http://api.example/media/video/reader-1-3.mp4", GSYVideoManager.instance().getPlayUrl());

        // A chapter without a video: the video screen says the link is bad.
        click(inRow(decor(video), "导读", R.id.tv_video));
        next(ReaderChapterVideoAct.class);
        // The fourth detail request is the article-only chapter opened in video mode.
        waitForRequests("/index/reading/readingChapterDetail", 4);
        waitForToast("播放链接异常");
    }

    @Test
    public void aGuestMustLogInToOpenAChapter() throws Exception {
        pastFirstLaunch();
        ReaderDetailAct club = openClub(1);
        click(inRow(decor(club), "第一讲 音频", R.id.tv_audio));
        assertTrue(loginPopupShown());
        // Null means no chapter screen was started, so the login popup is the only outcome.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void makeTheDailySignCardOfAChapter() {
        logInNewUser("13900000012");
        // Starts the audio screen directly with chapter id 3202, skipping the club, so its detail
        // request is the test's first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderChapterAudioAct.class);
        intent.putExtra("id", "3202");
        ReaderChapterAudioAct audio = start(ReaderChapterAudioAct.class, intent);
        waitForRequests("/index/reading/readingChapterDetail", 1);
        click(audio, R.id.tv_day_sign);
        waitForRequests("/index/reading/daySignParams", 1);
        // The card screen opens only once daySignParams answers.
        waitForScreen();
        ReaderDaySignAct card = next(ReaderDaySignAct.class);
        String shown = shownText(card);
        assertTrue(shown, shown.contains("第二章 鼓励合作"));
        assertTrue(shown, shown.contains("描述问题而非指责。"));
        // The card shows the new user's generated name ending in 0012 and a single day of study.
        assertTrue(shown, shown.contains("育朵用户0012"));
        assertTrue(shown, shown.contains("学习了1天"));
        click(card, R.id.tv_save);
        assertTrue(card.isFinishing());
    }
}
