/*
 * Exercises the club and chapter message screens: posting check-in messages, sorting and liking
 * messages and replies, making a message card, watching the check-in ranking change, and replying
 * with an uploaded picture, voice clip and video. Screens are reached as a user reaches them,
 * through messagesOf, which opens a club's detail and then its messages and waits for one more
 * commentList request than it saw before. Like toggles replace rows in place, so waitForRedraw
 * advances about a frame between checks. The reply test follows media end to end: three files go
 * to the stub OSS host, and the posted comment must name each uploaded object's URL.
 */
package com.example.yuduo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.StubServer;
import com.example.yuduo.ui.activity.ReaderAllCommentAct;
import com.example.yuduo.ui.activity.ReaderCardAct;
import com.example.yuduo.ui.activity.ReaderChapterAudioAct;
import com.example.yuduo.ui.activity.ReaderChapterCommentListAct;
import com.example.yuduo.ui.activity.ReaderCommentAct;
import com.example.yuduo.ui.activity.ReaderDakaRankAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderReplyAct;
import com.example.yuduo.ui.activity.ReaderReplyCommentListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;

/** Check-in messages, replies with media, browse / sort / like, message card, ranking. */
public class ReaderMessageJobsTest extends ReaderTestBase {

    /** The club's messages screen, opened from its detail screen as a user does. */
    private ReaderAllCommentAct messagesOf(int clubId) {
        ReaderDetailAct detail = openClub(clubId);
        // Counting before the click lets a test open the messages more than once, since request
        // counts are running totals.
        int before = server.requests("/index/reading/commentList").size();
        click(detail, R.id.tv_msg_num);
        ReaderAllCommentAct messages = next(ReaderAllCommentAct.class);
        waitForRequests("/index/reading/commentList", before + 1);
        return messages;
    }

    /** A row replaced in place shows its new text once the next frame is drawn. */
    private static void waitForRedraw(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Advancing 16 ms, about one frame, before each look gives the replaced row time to be
            // drawn; without it the check could keep seeing the old text.
            idleFor(16);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void postACheckInMessageToAClubAndToAChapter() {
        logInNewUser("13900000021");
        ReaderAllCommentAct messages = messagesOf(2);
        click(messages, R.id.tv_daka);
        ReaderCommentAct write = next(ReaderCommentAct.class);
        // An empty message is rejected locally with a toast, and nothing reaches submitComment.
        click(write, R.id.tv_send);
        assertEquals("请输入留言进行打卡", lastToast());
        assertTrue(server.requests("/index/reading/submitComment").isEmpty());
        type(write, R.id.et_info, "第一天打卡");
        click(write, R.id.tv_send);
        waitForRequests("/index/reading/submitComment", 1);
        waitForToast("评论成功");
        assertTrue(write.isFinishing());
        // The club message carries the club id, 2.
        assertEquals("2", server.requests("/index/reading/submitComment").get(0).params.get("reading_id"));

        // A chapter's comment box, then the chapter's messages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderChapterAudioAct.class);
        intent.putExtra("id", "3202");
        ReaderChapterAudioAct chapter = start(ReaderChapterAudioAct.class, intent);
        waitForRequests("/index/reading/readingChapterDetail", 1);
        // The chapter's comment box opens the same write screen, so this post is the second
        // submitComment.
        click(chapter, R.id.edt_evaluate);
        ReaderCommentAct chapterWrite = next(ReaderCommentAct.class);
        type(chapterWrite, R.id.et_info, "鼓励合作学到了");
        click(chapterWrite, R.id.tv_send);
        waitForRequests("/index/reading/submitComment", 2);
        waitUntil("posted", chapterWrite::isFinishing);
        click(chapter, R.id.tv_msg);
        ReaderChapterCommentListAct chapterMessages = next(ReaderChapterCommentListAct.class);
        // Two commentList requests so far: the club's messages screen, then this chapter list.
        waitForRequests("/index/reading/commentList", 2);
        waitUntil("the new message", () -> column(chapterMessages, R.id.tv_content).contains("鼓励合作学到了"));
        // The chapter list holds only the new message.
        assertEquals(Arrays.asList("鼓励合作学到了"), column(chapterMessages, R.id.tv_content));

        // Both count as check-ins in the club's messages.
        ReaderAllCommentAct again = messagesOf(2);
        // Four rows, two of them posted here, with the newest first.
        waitUntil("4 messages", () -> column(again, R.id.tv_content).size() == 4);
        assertEquals("鼓励合作学到了", column(again, R.id.tv_content).get(0));
    }

    @Test
    public void browseSortAndLikeMessagesAndReplies() {
        logInNewUser("13900000022");
        ReaderAllCommentAct messages = messagesOf(1);
        // Club 1 starts with three messages in the default order.
        waitUntil("rows", () -> column(messages, R.id.tv_nick).size() == 3);
        assertEquals(Arrays.asList("豆豆妈", "小朵妈妈", "阳光妈妈"), column(messages, R.id.tv_nick));
        assertEquals("3", textOf(messages, R.id.comment_num));
        // The header states the three check-in days needed for a certificate.
        assertEquals("累计打卡3天可领取证书", textOf(messages, R.id.tv_total_clock));

        click(messages, R.id.rbtn_zan);
        // Both radio buttons reload, the one losing its check too: a late answer would undo the like.
        waitForRequests("/index/reading/commentList", 3);
        waitUntil("sorted by likes", () -> column(messages, R.id.tv_nick).equals(Arrays.asList("阳光妈妈", "豆豆妈", "小朵妈妈")));
        // The second commentList request is the likes sort, which sends sort_field like_times.
        assertEquals("like_times", server.requests("/index/reading/commentList").get(1).params.get("sort_field"));
        assertEquals(Arrays.asList("9", "4", "2"), column(messages, R.id.tv_zan_num));

        // The row at index 1 after sorting starts with 4 likes; one tap makes it 5 and a second
        // tap on the same button takes it back to 4.
        click(inRow(decor(messages), "豆豆妈", R.id.tv_zan_num));
        waitForToast("点赞成功");
        waitForRedraw("5 likes", () -> column(messages, R.id.tv_zan_num).get(1).equals("5"));
        click(inRow(decor(messages), "豆豆妈", R.id.tv_zan_num));
        waitForToast("已取消点赞");
        waitForRedraw("4 likes", () -> column(messages, R.id.tv_zan_num).get(1).equals("4"));

        // The replies of a message, and a like on one.
        assertEquals("1", textIn(rowOf(viewWithText(decor(messages), "阳光妈妈")), R.id.tv_comment_num));
        // The reply count of 1 on this row opens that message's replies.
        click(inRow(decor(messages), "阳光妈妈", R.id.tv_comment_num));
        ReaderReplyCommentListAct replies = next(ReaderReplyCommentListAct.class);
        waitForRequests("/index/reading/commentReplyList", 1);
        waitUntil("reply", () -> column(replies, R.id.tv_content).equals(Arrays.asList("一起加油！")));
        click(inRow(decor(replies), "一起加油！", R.id.tv_zan_num));
        waitForToast("点赞成功");
        waitForRedraw("1 like", () -> column(replies, R.id.tv_zan_num).equals(Arrays.asList("1")));
        // The third likeOrDisLike request, after the like and the unlike, is the reply's like and
        // names a reply_id.
        assertTrue(server.requests("/index/reading/likeOrDisLike").get(2).params.containsKey("reply_id"));
    }

    @Test
    public void makeTheCardOfAMessage() {
        logInNewUser("13900000023");
        ReaderAllCommentAct messages = messagesOf(1);
        waitUntil("rows", () -> column(messages, R.id.tv_nick).size() == 3);
        // The card button of one message asks for cardParams and opens the card screen once they
        // arrive.
        click(inRow(decor(messages), "阳光妈妈", R.id.tv_card));
        waitForRequests("/index/reading/cardParams", 1);
        waitForScreen();
        ReaderCardAct card = next(ReaderCardAct.class);
        String shown = shownText(card);
        assertTrue(shown, shown.contains("每天读一点，坚持就是胜利。"));
        assertTrue(shown, shown.contains("来自阳光妈妈的学习留言"));
        // The card shows the author's message text, the author's name and three days of study.
        assertTrue(shown, shown.contains("在育朵课堂学习了3天"));
    }

    @Test
    public void checkInRankingRisesAfterACheckIn() {
        // Before the check-in every ranked row shows one check-in.
        logInDemo();
        ReaderAllCommentAct messages = messagesOf(1);
        click(messages, R.id.tv_daka_rank);
        ReaderDakaRankAct rank = next(ReaderDakaRankAct.class);
        waitForRequests("/index/reading/commentRank", 1);
        waitUntil("ranking", () -> column(rank, R.id.tv_nick).size() == 3);
        assertEquals(Arrays.asList("1", "1", "1"), column(rank, R.id.tv_daka_times));
        assertTrue(shownText(rank).contains("《正面管教》共读营"));

        // Checking in from the ranking screen posts through the same write screen.
        click(rank, R.id.tv_daka);
        ReaderCommentAct write = next(ReaderCommentAct.class);
        type(write, R.id.et_info, "今天也读完了");
        click(write, R.id.tv_send);
        waitForRequests("/index/reading/submitComment", 1);
        waitUntil("posted", write::isFinishing);

        // Restarting the ranking with its own intent reloads it for the same club.
        ReaderDakaRankAct again = start(ReaderDakaRankAct.class, rank.getIntent());
        waitForRequests("/index/reading/commentRank", 2);
        waitUntil("ranking", () -> column(again, R.id.tv_nick).size() == 3);
        // After the check-in the top row shows two check-ins and rank 1.
        assertEquals("小朵妈妈", column(again, R.id.tv_nick).get(0));
        assertEquals("2", column(again, R.id.tv_daka_times).get(0));
        assertEquals("1", column(again, R.id.tv_order).get(0));
    }

    @Test
    public void replyToAMessageWithAPictureAVoiceAndAVideo() throws IOException {
        logInNewUser("13900000024");
        // Camera and storage permissions are granted before the upload buttons are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReaderAllCommentAct messages = messagesOf(1);
        waitUntil("rows", () -> column(messages, R.id.tv_nick).size() == 3);
        click(rowOf(viewWithText(decor(messages), "阳光妈妈")));
        ReaderReplyAct reply = next(ReaderReplyAct.class);

        click(reply, R.id.tv_send);
        assertEquals("请输入留言进行打卡", lastToast());

        click(reply, R.id.iv_upload_pic);
        // The picked files differ in size, 2048, 4096 and 8192 bytes, so the stored video can be
        // matched by length later.
        pick(reply, file("reply.jpg", 2048));
        click(reply, R.id.iv_upload_audio);
        pick(reply, file("reply.mp3", 4096));
        click(reply, R.id.iv_upload_video);
        pick(reply, file("reply.mp4", 8192));
        // Each chosen medium adds a tab-ended marker to the selection line, in the order picked.
        assertEquals("[图片]\t[音频]\t[视频]\t", textOf(reply, R.id.tv_select_url));

        type(reply, R.id.et_info, "说得真好");
        click(reply, R.id.tv_send);
        waitForRequests("/index/reading/submitComment", 1);
        waitForToast("评论成功");
        Map<String, String> sent = server.requests("/index/reading/submitComment").get(0).params;
        List<String> keys = server.ossKeys();
        // Exactly three objects were uploaded, one per medium.
        assertEquals(keys.toString(), 3, keys.size());
        // A sent URL is the OSS host plus an object key, so each is rebuilt from the key found
        // under its type's prefix.
        String oss = "https://" + StubServer.HOST_OSS + "/";
        assertEquals(oss + find(keys, "android/image/"), sent.get("image"));
        assertEquals(oss + find(keys, "android/audio/"), sent.get("audio"));
        assertEquals(oss + find(keys, "android/video/"), sent.get("video"));
        // The stored video object holds all 8192 bytes that were picked.
        assertEquals(8192, server.ossObject(find(keys, "android/video/")).length);

        click(inRow(decor(messages), "阳光妈妈", R.id.tv_comment_num));
        ReaderReplyCommentListAct replies = next(ReaderReplyCommentListAct.class);
        waitForRequests("/index/reading/commentReplyList", 1);
        // The replies list now holds the earlier reply and the new one, in that order.
        waitUntil("the reply", () -> column(replies, R.id.tv_content).equals(Arrays.asList("一起加油！", "说得真好")));
    }

    /**
     * Returns the first key with the prefix; if none matches, the test fails with the whole key
     * list in the message.
     */
    private static String find(List<String> keys, String prefix) {
        for (String k : keys) {
            if (k.startsWith(prefix)) {
                return k;
            }
        }
        throw new AssertionError("no upload under " + prefix + " in " + keys);
    }
}
