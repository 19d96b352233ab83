/*
 * Exercises the consultation screens against the stub server: the hot list and the guest login
 * prompt, asking a normal or VIP consultation, attaching an uploaded picture, the VIP quota and
 * the offers shown when it is spent or missing, replies and likes, unread marks, and the rules
 * page. Tests read titles from the Store through consultTitle, reach the ask screen through
 * askFromMyConsultations, and open a detail by intent through detail(id). Server effects are
 * checked on Store items, Store users and the request log. Screen effects are checked through
 * toasts, dialogs, popups and started activities.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.LoginAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.MineToZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunAct;
import com.example.yuduo.ui.activity.MineZiXunDetailAct;
import com.example.yuduo.ui.activity.MineZiXunExplainAct;
import com.example.yuduo.ui.activity.MyMessageAct;
import com.example.yuduo.ui.activity.OpenVipAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/** Browsing, asking, detail / reply / like and the rules of the consultations. */
public class ConsultJobsTest extends MineAreaTest {

    /**
     * Reads the title from the Store item, so assertions follow the seed data rather than fixed
     * text.
     */
    private String consultTitle(int id) {
        return server.store().item(Store.CONSULTS, id).getString("title");
    }

    @Test
    public void browsingShowsTheHotListAndAsksGuestsToLogInForTheirOwn() {
        pastFirstLaunch();
        MineZiXunAct screen = start(MineZiXunAct.class);
        waitShown(screen, consultTitle(4));
        String shown = shownText(screen);
        // The hot list must order consultation 4 before 2 and 2 before 1. A missing title gives
        // index -1 and makes a comparison fail, which matters because only the first title is
        // awaited.
        assertTrue(shown, shown.indexOf(consultTitle(4)) < shown.indexOf(consultTitle(2)) && shown.indexOf(consultTitle(2)) < shown.indexOf(consultTitle(1)));

        // For a guest, the 我的咨询 tab opens a login popup and the pager stays on page 0 instead of
        // turning.
        click(viewWithText(screen.getWindow().getDecorView(), "我的咨询"));
        PopupWindow login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(login.isShowing());
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        // The popup's phone-login button leads to LoginAct. The list screen behind it still takes
        // the row tap that follows.
        click(login.getContentView().findViewById(R.id.bt_phone_login));
        next(LoginAct.class);

        clickRow(screen.getWindow().getDecorView(), consultTitle(2));
        MineZiXunDetailAct detail = next(MineZiXunDetailAct.class);
        waitShown(detail, "把蔬菜切碎混进米饭里");
    }

    /**
     * Opens the Mine tab and then MyMessageAct. It waits until the server has received one
     * /index/userTation request, so the tap on tv_to_zixun comes after the list was requested.
     */
    private MineToZiXunAct askFromMyConsultations(MainAct main) {
        click(mineTab(main), R.id.tv_my_consult);
        MyMessageAct mine = next(MyMessageAct.class);
        waitForRequests("/index/userTation", 1);
        click(mine, R.id.tv_to_zixun);
        return next(MineToZiXunAct.class);
    }

    @Test
    public void askingANormalConsultationNeedsTitleAndContent() {
        MineToZiXunAct ask = askFromMyConsultations(logInDemo());
        // Validation runs title first, then content. Neither refusal sends
        // /index/userLaunchTation, as the zero count confirms.
        click(ask, R.id.tv_normal_consult);
        assertEquals("请输入咨询标题", lastToast());
        type(ask, R.id.edt_title, "宝宝夜里总醒怎么办？");
        click(ask, R.id.tv_normal_consult);
        assertEquals("请输入咨询内容", lastToast());
        assertEquals(0, server.requests("/index/userLaunchTation").size());
        type(ask, R.id.edt_content, "八个月，每晚醒三四次。");
        click(ask, R.id.tv_normal_consult);
        waitForToast("咨询提交成功");
        // A successful submit finishes the ask screen.
        assertTrue(ask.isFinishing());

        MyMessageAct mine = start(MyMessageAct.class);
        waitShown(mine, "宝宝夜里总醒怎么办？");
        // A normal consultation leaves the user's ltationNumber at 3. The VIP test below starts
        // from the same count and sees it drop to 2.
        assertEquals(3, server.user(DEMO_MOBILE).ltationNumber);
    }

    @Test
    public void aConsultationCarriesItsUploadedPicture() throws IOException {
        // The camera permission is granted before the ask screen opens, so the picture tap goes
        // straight to a picker.
        grantCamera();
        MineToZiXunAct ask = askFromMyConsultations(logInDemo());
        // Empties the queue of for-result starts left from reaching the screen, so only the
        // img_pic tap's start is queued when pickPhoto runs.
        while (shadowOf(ask).getNextStartedActivityForResult() != null) {
            // the screens opened on the way here
        }
        click(ask.findViewById(R.id.img_pic));
        pickPhoto(ask);
        type(ask, R.id.edt_title, "湿疹");
        type(ask, R.id.edt_content, "脸上起了红疹。");
        click(ask, R.id.tv_normal_consult);
        waitForToast("咨询提交成功");
        // Exactly one upload reaches the server. The newest consultation's picture is the bucket
        // URL prefix followed by that upload's key.
        List<String> uploads = server.ossKeys();
        assertEquals(1, uploads.size());
        List<JSONObject> all = server.store().items(Store.CONSULTS);
        assertEquals("https://yuduo.oss-cn-beijing.aliyuncs.com/" + uploads.get(0),
                all.get(all.size() - 1).getString("picture"));
    }

    @Test
    public void aVipConsultationSpendsAFreeOneAndOthersAreOfferedToBuy() {
        MineToZiXunAct ask = askFromMyConsultations(logInDemo());
        type(ask, R.id.edt_title, "断奶的时机");
        type(ask, R.id.edt_content, "一岁了还在吃夜奶。");
        click(ask, R.id.tv_vip_consult);
        waitForToast("咨询提交成功");
        // One VIP ask spends one free consultation, so 3 becomes 2.
        assertEquals(2, server.user(DEMO_MOBILE).ltationNumber);

        // Zeroing the count on the server user makes the next VIP ask show the used-up price
        // dialog instead of submitting.
        server.user(DEMO_MOBILE).ltationNumber = 0;
        MineToZiXunAct usedUp = askFromMyConsultations(logInDemo());
        click(usedUp, R.id.tv_vip_consult);
        waitUntil("price dialog", () -> lastDialog() != null && lastDialog().isShowing()
                && shownText(decor(lastDialog())).contains("你的会员权益已用完"));

        // A freshly created user has no membership, so the VIP button shows the membership offer
        // instead.
        server.store().createUser("13900002222", "abcdef");
        MineToZiXunAct notVip = askFromMyConsultations(logIn("13900002222", "abcdef"));
        click(notVip, R.id.tv_vip_consult);
        waitUntil("VIP offer", () -> lastDialog() != null && lastDialog().isShowing()
                && shownText(decor(lastDialog())).contains("成为育朵年卡会员"));
        // The offer's year-pay button opens OpenVipAct.
        click(lastDialog().findViewById(R.id.tv_year_pay));
        next(OpenVipAct.class);
        // Counts consultations that carry a uid key. The result 1 means only the first VIP ask was
        // stored, and neither refused attempt added one.
        long mine = server.store().items(Store.CONSULTS).stream().filter(c -> c.containsKey("uid")).count();
        assertEquals(1, mine);
    }

    /**
     * Starts MineZiXunDetailAct directly, with the id as the string extra manag_id (3 gives "3").
     * Returns once the consultation's title is shown.
     */
    private MineZiXunDetailAct detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineZiXunDetailAct.class)
                .putExtra("manag_id", "" + id);
        MineZiXunDetailAct screen = start(MineZiXunDetailAct.class, intent);
        waitShown(screen, consultTitle(id));
        return screen;
    }

    @Test
    public void detailTakesRepliesAndLikes() {
        logInDemo();
        MineZiXunDetailAct screen = detail(3);
        JSONObject consult = server.store().item(Store.CONSULTS, 3);
        // An empty reply is refused with a toast and nothing is posted.
        click(screen, R.id.tv_ziXun_reply);
        assertEquals("回复内容不能为空", lastToast());
        type(screen, R.id.et_ziXun_reply, "多陪老大单独玩一会儿。");
        click(screen, R.id.tv_ziXun_reply);
        waitForToast("回复成功");
        waitShown(screen, "多陪老大单独玩一会儿。");
        // The new reply shows under the logged-in user's nickname, and the input field is cleared
        // afterwards.
        assertTrue(shownText(screen).contains("小朵妈妈"));
        assertEquals("", textOf(screen, R.id.et_ziXun_reply));

        // The Store item fetched above is the same object the server updates, so its thumbsup
        // count can be read after each tap. A like moves it from 19 to 20, and the second tap
        // takes it back to 19, with the screen's tv_count matching each time.
        click(screen, R.id.ll_zan);
        waitForToast("点赞成功");
        assertEquals("20", textOf(screen, R.id.tv_count));
        assertEquals(20, consult.getIntValue("thumbsup"));
        click(screen, R.id.ll_zan);
        waitForToast("已取消点赞");
        assertEquals("19", textOf(screen, R.id.tv_count));
        assertEquals(19, consult.getIntValue("thumbsup"));
    }

    @Test
    public void repliesToMyConsultationShowAsUnreadUntilOpened() {
        MineToZiXunAct ask = askFromMyConsultations(logInDemo());
        type(ask, R.id.edt_title, "辅食过敏");
        type(ask, R.id.edt_content, "吃鸡蛋起疹子。");
        click(ask, R.id.tv_normal_consult);
        waitForToast("咨询提交成功");
        List<JSONObject> all = server.store().items(Store.CONSULTS);
        // The last Store consultation is the one just asked; its id is reused to open the detail
        // as another user.
        int id = all.get(all.size() - 1).getIntValue("id");

        // A second user replies, which should leave the demo user's consultation marked unread.
        server.store().createUser("13900003333", "abcdef");
        logIn("13900003333", "abcdef");
        MineZiXunDetailAct other = detail(id);
        type(other, R.id.et_ziXun_reply, "先停掉鸡蛋，看医生。");
        click(other, R.id.tv_ziXun_reply);
        waitForToast("回复成功");

        // logInDemo switches back to the demo user. findViewById returns the first
        // tv_mine_xiZun_or_read in the tree, so only the first row's mark is checked.
        click(mineTab(logInDemo()), R.id.tv_my_consult);
        MyMessageAct mine = next(MyMessageAct.class);
        waitShown(mine, "辅食过敏");
        assertTrue(mine.findViewById(R.id.tv_mine_xiZun_or_read).isShown());
        clickRow(mine.getWindow().getDecorView(), "辅食过敏");
        MineZiXunDetailAct opened = next(MineZiXunDetailAct.class);
        waitShown(opened, "先停掉鸡蛋，看医生。");
        // A fresh MyMessageAct reloads the list, so the hidden mark reflects the server's state
        // after the detail was opened.
        MyMessageAct again = start(MyMessageAct.class);
        waitShown(again, "辅食过敏");
        assertTrue(!again.findViewById(R.id.tv_mine_xiZun_or_read).isShown());
    }

    @Test
    public void rulesPageShowsTheServersText() {
        pastFirstLaunch();
        MineZiXunAct screen = start(MineZiXunAct.class);
        // The title bar's tv_right is the link to the rules screen.
        assertTrue(screen.findViewById(R.id.tv_right).isShown());
        click(screen, R.id.tv_right);
        MineZiXunExplainAct rules = next(MineZiXunExplainAct.class);
        waitForRequests("/index/consultInfo", 1);
        WebView web = rules.findViewById(R.id.mwv);
        // The rules are loaded into the WebView with loadDataWithBaseURL. The wait lasts until the
        // shadow has recorded such a load.
        waitUntil("rules loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会员每年享12次免费VIP咨询"));
    }
}
