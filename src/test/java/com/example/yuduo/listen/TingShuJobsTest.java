/*
 * Drives the TingShu listening-book screens against the stub server: the 听书 home with its banner,
 * the hot, recommended, publisher and category lists, trial and paid chapters, member playback,
 * comments, favourites, buying and the chapter page. Ordinary books are opened through openBook
 * and recommended ones through openGoodBook. Both start a screen from an intent, wait for its own
 * detail request and a catalogue value, and return it loaded. Guest attempts expect a popup, and
 * logged-in steps check the screen, the toasts and the request parameters. Request counts per path
 * add up within a test, so waits name running totals.
 */
package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.yuduo.R;
import com.example.yuduo.service.PlayAudioService;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.activity.TingShuChapterDetailAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;
import com.example.yuduo.ui.activity.TingShuListAct;
import com.example.yuduo.ui.activity.TingShuListAllAct;
import com.example.yuduo.ui.activity.TingShuRecommendDetailAct;
import com.example.yuduo.ui.fragment.TingShuFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** TingShu (listening book): browsing, playing, comments, favourites, buying and chapter pages. */
public class TingShuJobsTest extends ListenTestBase {

    /**
     * Phone number that every new-user login in this class uses.
     */
    private static final String NEW_USER = "13900002222";

    /**
     * The count is read first so that before + 1 waits for this screen's request even after other
     * books were opened; the method returns once the book's title from the catalogue is shown.
     */
    private TingShuDetailAct openBook(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TingShuDetailAct.class).putExtra("id", "" + id);
        int before = server.requests("/index/listen/listenDetail").size();
        TingShuDetailAct detail = start(TingShuDetailAct.class, intent);
        waitForRequests("/index/listen/listenDetail", before + 1);
        waitShown(detail, item(Store.TINGSHU, id).getString("title"));
        return detail;
    }

    /**
     * Recommended books live under the tingshu_goods kind of the catalogue. The title is read
     * first because the screen's intent carries it. Loading is judged by the audio_size text, a
     * size such as the 4.4M checked for book 2 below.
     */
    private TingShuRecommendDetailAct openGoodBook(int id) {
        String title = item("tingshu_goods", id).getString("title");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TingShuRecommendDetailAct.class)
                .putExtra("id", "" + id).putExtra("title", title);
        int before = server.requests("/index/listen/goodBookDetail").size();
        TingShuRecommendDetailAct detail = start(TingShuRecommendDetailAct.class, intent);
        waitForRequests("/index/listen/goodBookDetail", before + 1);
        waitShown(detail, item("tingshu_goods", id).getString("audio_size"));
        return detail;
    }

    /**
     * As a guest, opens 听书 and waits for the first home-list request and the first book to be
     * shown.
     */
    private TingShuFrag tingShuPage() {
        TingShuFrag page = openSection(guestHome(), "听书", TingShuFrag.class);
        waitForRequests("/index/listen/homeListenList", 1);
        waitShown(page.getView(), "小熊的睡前故事");
        return page;
    }

    @Test
    public void browsesTheTingShuHomeAndOpensABook() {
        TingShuFrag page = tingShuPage();
        String shown = shownText(page.getView());
        // The home must list both categories, books from each, and both a price (¥15) and 免费.
        for (String text : new String[]{"睡前故事", "小熊的睡前故事", "安徒生童话精选", "国学经典", "三字经诵读", "¥15", "免费"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The banner's first child is a ViewPager whose adapter arrives later, so the test waits
        // for it before comparing its page count with the server's banners for carousel 12.
        assertTrue(server.requests("/index/carousel").stream().anyMatch(r -> "12".equals(r.params.get("carousel_id"))));
        waitUntil("banner filled", () -> ((ViewPager) ((ViewGroup) page.getView().findViewById(R.id.banner_top))
                .getChildAt(0)).getAdapter() != null);
        assertEquals(server.store().banners("12").size(), ((ViewPager) ((ViewGroup) page.getView()
                .findViewById(R.id.banner_top)).getChildAt(0)).getAdapter().getCount());

        // A home row opens the detail screen, the first listenDetail request of the test.
        clickRow(page.getView(), "三字经诵读");
        TingShuDetailAct detail = next(TingShuDetailAct.class);
        waitForRequests("/index/listen/listenDetail", 1);
        waitShown(detail, "三字经诵读");
        assertTrue(shownText(detail).contains("人之初"));
    }

    @Test
    public void browsesHotRecommendedAndPublisherLists() {
        TingShuFrag page = tingShuPage();
        // The hot list must keep the server's order: 小熊的睡前故事, then 三字经诵读, then 安徒生童话精选.
        click(page.getView().findViewById(R.id.tv_hot_book));
        TingShuListAct hot = next(TingShuListAct.class);
        waitForRequests("/index/listen/hotBookList", 1);
        waitShown(hot, "安徒生童话精选");
        String shown = shownText(hot);
        assertTrue(shown, shown.contains("热门好书"));
        assertTrue(shown.indexOf("小熊的睡前故事") < shown.indexOf("三字经诵读"));
        assertTrue(shown.indexOf("三字经诵读") < shown.indexOf("安徒生童话精选"));
        clickRow(hot, "安徒生童话精选");
        next(TingShuDetailAct.class);

        // Each list button is tapped on the same home page, and next picks up the screen it
        // starts.
        click(page.getView().findViewById(R.id.tv_recommend_book));
        TingShuListAct good = next(TingShuListAct.class);
        waitForRequests("/index/listen/goodsBookList", 1);
        waitShown(good, "好妈妈胜过好老师");
        clickRow(good, "正面管教");
        TingShuRecommendDetailAct recommended = next(TingShuRecommendDetailAct.class);
        waitForRequests("/index/listen/goodBookDetail", 1);
        // The recommended row 正面管教 is opened with book_id 2.
        assertEquals("2", server.requests("/index/listen/goodBookDetail").get(0).params.get("book_id"));
        waitShown(recommended, "4.4M");

        // Picking a publisher opens a second list whose listenList request shows that publisher's
        // books only, so 三字经诵读 must be absent.
        click(page.getView().findViewById(R.id.tv_press_book));
        TingShuListAct publishers = next(TingShuListAct.class);
        waitForRequests("/index/listen/publishList", 1);
        waitShown(publishers, "启蒙书局");
        clickRow(publishers, "童趣出版社");
        TingShuListAct books = next(TingShuListAct.class);
        waitForRequests("/index/listen/listenList", 1);
        waitShown(books, "安徒生童话精选");
        shown = shownText(books);
        assertTrue(shown, shown.contains("童趣出版社") && shown.contains("小熊的睡前故事"));
        assertFalse(shown, shown.contains("三字经诵读"));
    }

    @Test
    public void browsesByCategory() {
        TingShuFrag page = tingShuPage();
        // The all-categories screen makes a category request and a first book request, whose list
        // excludes 三字经诵读.
        click(page.getView().findViewById(R.id.tv_all_category));
        TingShuListAllAct all = next(TingShuListAllAct.class);
        waitForRequests("/index/listen/listenCategoryList", 1);
        waitForRequests("/index/listen/listenList", 1);
        waitShown(all, "安徒生童话精选");
        assertFalse(shownText(all).contains("三字经诵读"));

        // Choosing 国学经典 makes the second listenList request, with category_id 62, and the list
        // switches to that category's books.
        clickRow(all, "国学经典");
        waitForRequests("/index/listen/listenList", 2);
        assertEquals("62", server.requests("/index/listen/listenList").get(1).params.get("category_id"));
        waitShown(all, "三字经诵读");
        assertFalse(shownText(all).contains("安徒生童话精选"));
        clickRow(all, "三字经诵读");
        next(TingShuDetailAct.class);
    }

    @Test
    public void playsTrialChaptersAndAsksToBuyPaidOnes() {
        mediaAt("http://api.example/media/audio/tingshu-1-1.mp3");
        pastFirstLaunch();
        // As a guest, the trial chapter only brings up a popup, and the player stays stopped.
        TingShuDetailAct detail = openBook(1);
        clickRow(detail, "月亮船");
        assertTrue(lastPopup().isShowing());
        assertFalse(player().isPlaying());
        detail.finish();

        logInNewUser(NEW_USER);
        detail = openBook(1);
        // Logged in as a new user, paid chapter 星星糖 brings up the paid notice, while trial chapter
        // 月亮船 plays and its title shows in the player window.
        clickRow(detail, "星星糖");
        assertTrue(shownText(lastPopup().getContentView()).contains("本听书为付费听书，请购买后观看"));
        assertFalse(player().isPlaying());

        clickRow(detail, "月亮船");
        assertTrue(player().isPlaying());
        assertTrue(shownText(player().getWindowView()).contains("月亮船"));
    }

    @Test
    public void memberPlaysAMemberFreeBook() {
        mediaAt("http://api.example/media/audio/tingshu-1-2.mp3");
        // The demo account counts as a member: the member label reads 续费会员, paid chapter 星星糖
        // plays, and the buy button gives 会员免费 without any order request.
        logInDemo();
        TingShuDetailAct detail = openBook(1);
        assertEquals("续费会员", textOf(detail, R.id.tv_huiyuan));
        clickRow(detail, "星星糖");
        assertTrue(player().isPlaying());
        assertTrue(shownText(player().getWindowView()).contains("星星糖"));

        click(detail, R.id.tv_buy);
        assertEquals("会员免费", lastToast());
        assertEquals(0, server.requests("/index/listen/generateOrder").size());
    }

    @Test
    public void playsARecommendedBook() {
        // As on the radio screen, the started service must carry this url as filePath, and it is
        // run by hand until the play icon shows home_audio_pause.
        String url = "http://api.example/media/audio/goodbook-1.mp3";
        mediaAt(url);
        pastFirstLaunch();
        TingShuRecommendDetailAct detail = openGoodBook(1);
        assertTrue(shownText(detail).contains("好妈妈胜过好老师"));
        View play = detail.findViewById(R.id.img_play_state);
        click(play);
        Intent started = startedService();
        assertEquals(url, started.getStringExtra("filePath"));
        Robolectric.buildService(PlayAudioService.class, started).create().startCommand(0, 1);
        waitUntil("playing", () -> icon(play) == R.mipmap.home_audio_pause);
    }

    @Test
    public void commentsOnABook() {
        logInNewUser(NEW_USER);
        TingShuDetailAct paid = openBook(3);
        // The 评论 tab of unbought book 3 hides the comment bar and shows the buy bar instead.
        click(viewWithText(paid, "评论"));
        assertEquals(View.GONE, paid.findViewById(R.id.rl_comment).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rl_buy).getVisibility());

        TingShuDetailAct free = openBook(2);
        click(viewWithText(free, "评论"));
        assertEquals(View.VISIBLE, free.findViewById(R.id.rl_comment).getVisibility());
        // Free book 2 takes comments: an empty send only gives a toast, a typed one is posted to
        // commentListen, and a newly opened screen shows it too.
        click(free, R.id.tv_send);
        assertEquals("评论内容不能为空", lastToast());
        type(free, R.id.edt_evaluate, "孩子每天都听");
        click(free, R.id.tv_send);
        waitForRequests("/index/listen/commentListen", 1);
        waitForToast("评论成功");
        assertTrue(shownText(free).contains("孩子每天都听"));
        assertTrue(shownText(openBook(2)).contains("孩子每天都听"));

        // Recommended books post comments to their own path, commentGoodBook.
        TingShuRecommendDetailAct good = openGoodBook(2);
        click(viewWithText(good, "评论"));
        type(good, R.id.edt_evaluate, "讲得真好");
        click(good, R.id.tv_send);
        waitForRequests("/index/listen/commentGoodBook", 1);
        waitForToast("评论成功");
        assertTrue(shownText(openGoodBook(2)).contains("讲得真好"));
    }

    @Test
    public void favouritesBooks() {
        pastFirstLaunch();
        TingShuDetailAct detail = openBook(3);
        click(detail, R.id.img_collect);
        // As a guest, collecting only brings up a popup.
        assertTrue(lastPopup().isShowing());
        detail.finish();

        logInNewUser(NEW_USER);
        detail = openBook(3);
        click(detail, R.id.img_collect);
        waitForToast("收藏成功");
        assertEquals(R.mipmap.icon_collected, icon(detail.findViewById(R.id.img_collect)));
        assertEquals(R.mipmap.icon_collected, icon(openBook(3).findViewById(R.id.img_collect)));
        click(detail, R.id.img_collect);
        waitForToast("取消收藏成功");
        assertEquals(R.mipmap.icon_uncollect, icon(detail.findViewById(R.id.img_collect)));

        TingShuRecommendDetailAct good = openGoodBook(1);
        click(good, R.id.img_collect);
        waitForToast("收藏成功");
        // The third favorite request, after collecting and uncollecting book 3, comes from the
        // recommended book and carries type 2.
        assertEquals("2", server.requests("/index/listen/favorite").get(2).params.get("type"));
        assertEquals(R.mipmap.icon_collected, icon(good.findViewById(R.id.img_collect)));
    }

    @Test
    public void buysABookForSelfAndAsAGift() {
        logInNewUser(NEW_USER);
        TingShuDetailAct free = openBook(2);
        // The free book's buy button only gives the toast 免费的内容.
        click(free, R.id.tv_buy);
        assertEquals("免费的内容", lastToast());

        TingShuDetailAct detail = openBook(3);
        // Buying book 3 with alipay sends generateOrder with buy_friend 0, then aliPay. The alipay
        // step ends in 订单取消, and the server does not yet count the book as bought.
        click(detail, R.id.tv_buy);
        click(lastDialog().findViewById(R.id.rb_alipay));
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/listen/generateOrder", 1);
        waitForRequests("/index/aliPay", 1);
        waitForToast("订单取消");
        assertEquals("0", server.requests("/index/listen/generateOrder").get(0).params.get("buy_friend"));
        assertFalse(server.store().hasBought(server.user(NEW_USER), Store.TINGSHU, 3));

        // Once payLastOrder is done and 600 ms have passed, the screen fetches the detail a third
        // time, after the openings of books 2 and 3, and its buy button goes.
        payLastOrder(NEW_USER);
        idleFor(600);
        waitForToast("购买成功");
        waitForRequests("/index/listen/listenDetail", 3);
        waitUntil("buy button gone", () -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);

        // The gift dialog is paid straight away without choosing alipay; generateOrder's second
        // request has buy_friend 1, and the order has purch_type 2.
        click(detail, R.id.tv_buy_friend);
        click(lastDialog().findViewById(R.id.tv_pay));
        waitForRequests("/index/listen/generateOrder", 2);
        assertEquals("1", server.requests("/index/listen/generateOrder").get(1).params.get("buy_friend"));
        assertEquals(2, lastOrder().getIntValue("purch_type"));

        // a recommended book is bought in its shop
        TingShuRecommendDetailAct good = openGoodBook(1);
        click(good, R.id.tv_buy);
        // Buying a recommended book only starts ActH5Advertisement, whose url extra must equal the
        // item's link from the catalogue; the intent is read directly because the screen is not
        // brought up.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActH5Advertisement.class.getName(), shop.getComponent().getClassName());
        assertEquals(item("tingshu_goods", 1).getString("youzan_link"), shop.getStringExtra("url"));
    }

    @Test
    public void opensAChapterPageAndPlaysIt() {
        String url = "http://api.example/media/audio/tingshu-3-1.mp3";
        mediaAt(url);
        pastFirstLaunch();
        // The chapter page is opened straight for chapter 6301. It waits for its chapter request
        // and the size text, and tapping play starts the service with this chapter's url as
        // filePath.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TingShuChapterDetailAct.class)
                .putExtra("id", "6301").putExtra("title", "丑小鸭");
        TingShuChapterDetailAct chapter = start(TingShuChapterDetailAct.class, intent);
        waitForRequests("/index/listen/listenChapterDetail", 1);
        waitShown(chapter, "3.3M");
        assertTrue(shownText(chapter).contains("丑小鸭"));
        click(chapter, R.id.img_play_state);
        assertEquals(url, startedService().getStringExtra("filePath"));
    }
}
