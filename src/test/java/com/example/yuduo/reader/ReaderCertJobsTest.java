/*
 * Drives a reading club's detail screen through the certificate flow, the gift claim form, the
 * share poster and the share sheets, checking both what is shown and which stub-server requests
 * are sent. Tests reach the certificate dialog through a private helper that first joins the club
 * and then clocks in, because the certificate button asks the server to clock in before it asks
 * for a certificate. Request counts passed to the wait helpers are running totals for the test, so
 * a second clock-in waits for 2. Club 2 is the one the demo user can finish; club 1 leaves that
 * user one day short.
 */
package com.example.yuduo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.MineCertAct;
import com.example.yuduo.ui.activity.ReaderChapterVideoAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.ReaderGetGiftAct;
import com.example.yuduo.ui.activity.ReaderPosterAct;

import org.junit.Test;

/** Clock in and get the certificate, claim the gift, share poster, share. */
public class ReaderCertJobsTest extends ReaderTestBase {


    /**
     * Waits on the button's label as well as the toast, so later clicks run against a screen that
     * already shows the user as joined.
     */
    private void join(ReaderDetailAct club) {
        click(club, R.id.tv_join);
        waitForToast("参与成功");
        waitUntil("joined", () -> "已参加".equals(textOf(club, R.id.tv_join)));
    }

    /** The demo user has checked in on two earlier days in club 2, which asks for two. */
    private Dialog certificateDialogOfClub2(ReaderDetailAct club) {
        // Joining comes first because without membership the certificate click only ends in a
        // join-first toast, as the second test shows, and no dialog opens.
        join(club);
        click(club, R.id.tv_certificate);
        // The certificate click sends clock first and getCert after it; these are the test's first
        // requests, so each total is 1.
        waitForRequests("/index/reading/clock", 1);
        waitForRequests("/index/reading/getCert", 1);
        waitUntil("certificate dialog", () -> dialogText().contains("恭喜您完成打卡任务"));
        return lastDialog();
    }

    @Test
    public void clockInAndSeeTheCertificate() {
        logInDemo();
        ReaderDetailAct club = openClub(2);
        Dialog done = certificateDialogOfClub2(club);
        assertTrue(done.isShowing());
        // The view-certificate action dismisses the dialog and opens the user's certificate list,
        // which loads through myCert.
        click(done.findViewById(R.id.tv_see_certificate));
        assertFalse(done.isShowing());
        MineCertAct certs = next(MineCertAct.class);
        waitForRequests("/index/reading/myCert", 1);
        waitUntil("certificate listed", () -> shownText(certs).contains("《如何说孩子才会听》读书会结业证书"));
    }

    @Test
    public void clockingInNeedsMembershipAndEnoughDays() {
        logInDemo();
        // Club 1 is used because the demo user has two check-in days there against three needed,
        // so clocking in succeeds without earning a certificate.
        ReaderDetailAct club = openClub(1);
        // Before joining, the click still reaches the clock endpoint but only yields the
        // join-first toast.
        click(club, R.id.tv_certificate);
        waitForRequests("/index/reading/clock", 1);
        waitForToast("请先参加读书会");

        join(club);
        click(club, R.id.tv_certificate);
        // The total is 2 because the rejected attempt above counted too.
        waitForRequests("/index/reading/clock", 2);
        waitUntil("clock dialog", () -> dialogText().contains("打卡提醒"));
        String text = dialogText();
        assertTrue(text, text.contains("打卡完成，你已累计打卡2天\n再坚持打卡1天即可获得证书！"));
        // No getCert request shows the certificate is fetched only once the required days are met.
        assertTrue(server.requests("/index/reading/getCert").isEmpty());
    }

    @Test
    public void claimTheGiftFillingEveryField() {
        logInDemo();
        ReaderDetailAct club = openClub(2);
        click(certificateDialogOfClub2(club).findViewById(R.id.tv_get_gift));
        ReaderGetGiftAct gift = next(ReaderGetGiftAct.class);

        // Each row holds name, phone, address and note, then the toast expected on confirm; rows
        // fill one more field at a time, and the seven-digit phone row checks the format rule
        // rather than emptiness.
        String[][] steps = {
                {"", "", "", "", "请输入您的姓名"},
                {"王芳", "", "", "", "请输入您的手机号"},
                {"王芳", "1380013", "", "", "手机号格式不正确"},
                {"王芳", "13800138000", "", "", "请输入您的地址"},
                {"王芳", "13800138000", "北京市朝阳区幸福路1号", "", "请输入备注信息"},
        };
        // Each confirm must stop at the first failing check in field order: name, then phone, then
        // address, then note.
        for (String[] s : steps) {
            type(gift, R.id.et_name, s[0]);
            type(gift, R.id.et_phone, s[1]);
            type(gift, R.id.et_address, s[2]);
            type(gift, R.id.et_info, s[3]);
            click(gift, R.id.tv_confirm);
            assertEquals(s[4], lastToast());
        }
        // None of the rejected confirms reached the server.
        assertTrue(server.requests("/index/reading/getGift").isEmpty());
        // Only the note was missing; the other fields keep the last row's values.
        type(gift, R.id.et_info, "工作日送达");
        click(gift, R.id.tv_confirm);
        waitForRequests("/index/reading/getGift", 1);
        waitForToast("领取成功，礼品将尽快寄出");
        assertTrue(gift.isFinishing());
        // The request carries 2, the id of the club the dialog was opened from.
        assertEquals("2", server.requests("/index/reading/getGift").get(0).params.get("reading_id"));
    }

    @Test
    public void makeASharePoster() {
        // A fresh user, so the poster shows the generated nickname ending in the phone's last four
        // digits, 0031, and one day of study.
        logInNewUser("13900000031");
        ReaderDetailAct club = openClub(1);
        click(club, R.id.tv_poster);
        waitForRequests("/index/reading/posterParams", 1);
        // The poster screen opens only after posterParams answers, so the test waits for it before
        // taking it.
        waitForScreen();
        ReaderPosterAct poster = next(ReaderPosterAct.class);
        String shown = shownText(poster);
        assertTrue(shown, shown.contains("21天读完一本好书"));
        assertTrue(shown, shown.contains("育朵用户0031"));
        assertTrue(shown, shown.contains("在育朵课堂学习了1天"));
        click(poster, R.id.tv_save);
        assertTrue(poster.isFinishing());
    }

    @Test
    public void shareAClubAndAChapter() throws Exception {
        // As a guest, the share button opens the login popup instead of the share sheet.
        pastFirstLaunch();
        ReaderDetailAct guest = openClub(1);
        click(guest, R.id.tv_share_friend);
        assertTrue(loginPopupShown());

        logInNewUser("13900000032");
        ReaderDetailAct club = openClub(1);
        click(club, R.id.tv_share_friend);
        Dialog sheet = lastDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.tv_wechat));
        // No WeChat app is installed in the test runtime, so choosing it only shows a toast, and
        // the sheet still closes.
        assertEquals("您未安装微信", lastToast());
        assertFalse(sheet.isShowing());

        // A chapter opened from the club shares the club.
        click(inRow(club.getWindow().getDecorView(), "第二讲 视频", R.id.tv_video));
        ReaderChapterVideoAct chapter = next(ReaderChapterVideoAct.class);
        click(chapter, R.id.tv_share_friend);
        Dialog chapterSheet = lastDialog();
        // The chapter screen builds its own sheet; comparing it with the club's sheet rules out
        // reading the earlier dialog again.
        assertTrue(chapterSheet != sheet && chapterSheet.isShowing());
        click(chapterSheet.findViewById(R.id.tv_qq));
        assertEquals("您未安装QQ", lastToast());
    }
}
