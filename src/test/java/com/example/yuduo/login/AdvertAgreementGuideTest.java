/*
 * Robolectric tests for the start-up screens, built on the LoginTestBase helpers: the splash's two
 * agreement dialogs and the document pages their links open, the startup advert's countdown button
 * and image tap, and the guide pager. Each test starts a screen and acts on its views. It then
 * checks the next started activity with next(), or polls the shadow application's queue of started
 * activities and expects it to be empty. The advert intent is built from the stub server's store,
 * so the URL the test expects comes from the same record that fed the screen.
 */
package com.example.yuduo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.ui.activity.ActH5Advertisement;
import com.example.yuduo.ui.activity.ActivityIndexUrl;
import com.example.yuduo.ui.activity.GuideAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.SplashAct;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What StartTest leaves out: the agreement dialogs' document links, the advert's skip button and tap, the guide's pages. */
public class AdvertAgreementGuideTest extends LoginTestBase {

    /** Taps the link span that reads text inside the text view. */
    private static void tapLink(TextView view, String text) {
        // The view's text must be a Spanned. Each ClickableSpan's covered text is compared exactly
        // with text, and the first match gets onClick with the view, as a tap would. If no span
        // matches, the test fails with the full text in the message.
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + spanned);
    }

    private ActivityIndexUrl advert() {
        // ActivityIndexUrl is fed the store's "startup" advert: its picture goes under "urlIm" and
        // its link under "url".
        JSONObject startup = server.store().advert("startup");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityIndexUrl.class)
                .putExtra("urlIm", startup.getString("picture")).putExtra("url", startup.getString("url"));
        return start(ActivityIndexUrl.class, intent);
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheDocuments() {
        // This run never calls pastFirstLaunch, and the splash shows its agreement dialog, which
        // lastDialog picks up.
        SplashAct splash = start(SplashAct.class);
        Dialog agreement = lastDialog();
        tapLink(agreement.findViewById(R.id.tv_content), "《隐私政策》");
        ActH5Advertisement page = next(ActH5Advertisement.class);
        assertEquals("隐私政策", textOf(page, R.id.tv_title));
        // The document page loads the asset index.html and passes the PDF's asset URL as the query
        // string.
        assertEquals("file:///android_asset/index.html?file:///android_asset/privacy_policy.pdf",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Going back from the document must start nothing and must leave the agreement dialog
        // showing.
        page.onBackPressed();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(agreement.isShowing());

        click(agreement.findViewById(R.id.tv_agree));
        // idleFor advances 2250 ms so that whatever the splash schedules after agreeing has run
        // before the second dialog is read.
        idleFor(2250);
        Dialog privacy = lastDialog();
        tapLink(privacy.findViewById(R.id.tv_privacy_content), "《用户协议》");
        page = next(ActH5Advertisement.class);
        assertEquals("用户协议", textOf(page, R.id.tv_title));
        assertEquals("file:///android_asset/index.html?file:///android_asset/user_agree.pdf",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening a document from either dialog must not finish the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void advertCountsDownAndItsButtonSkipsAhead() {
        // With the agreement recorded as accepted, the advert's count starts at "2" and one idle
        // second brings it to "1".
        SPUtils.setUseAgreement("1");
        ActivityIndexUrl advert = advert();
        assertEquals("2", textOf(advert, R.id.bt_count_down));
        idleFor(1000);
        assertEquals("1", textOf(advert, R.id.bt_count_down));
        // Tapping the count button moves on before the countdown has run out.
        click(advert, R.id.bt_count_down);
        // First run, not logged in: the guide comes next, and only once.
        next(GuideAct.class);
        assertTrue(advert.isFinishing());
        // Idling past the countdown's end must not queue a second screen after the tap.
        idleFor(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdvertOpensItsPageAndBackGoesHome() {
        // Here the first launch is behind, and leaving the advert page leads to MainAct instead of
        // the guide.
        pastFirstLaunch();
        ActivityIndexUrl advert = advert();
        click(advert, R.id.iv);
        assertTrue(advert.isFinishing());
        ActH5Advertisement page = next(ActH5Advertisement.class);
        // The page loads the same url that advert() put into the intent from the store.
        assertEquals(server.store().advert("startup").getString("url"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        idleFor(3000);
        assertNull("the countdown must not route too", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // img_back on the advert page must lead to MainAct.
        click(page, R.id.img_back);
        next(MainAct.class);
    }

    @Test
    public void guideShowsFourPagesAndTheLastOneEntersTheApp() {
        // The agreement is marked accepted before GuideAct starts, as in the countdown test.
        SPUtils.setUseAgreement("1");
        GuideAct guide = start(GuideAct.class);
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        LinearLayout dots = guide.findViewById(R.id.lin_viewGroup);
        // The adapter and the dot row must both hold four entries, one dot per page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Pages 1 to 3 are selected in turn, and 500 ms of idle time lets each change settle
        // before its check.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            idleFor(500);
            assertEquals(page, pager.getCurrentItem());
        }
        View last = null;
        // The view that enters the app is taken to be the last pager child with a click listener.
        // If no child has one, last stays null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        click(last);
        // Tapping it clears the first-launch flag before MainAct starts.
        assertFalse(SPUtils.isFirstInto());
        next(MainAct.class);
    }
}
