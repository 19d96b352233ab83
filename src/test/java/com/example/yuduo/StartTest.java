/*
 * Drives SplashAct through three launch paths and checks which screen or state each path ends in.
 * On a first launch the order is agreement dialog, startup advert request, privacy notice, then
 * the advert page, the guide and home. Refusing the privacy notice finishes the splash without
 * starting a screen. A later launch with no startup advert goes straight to MainAct.
 */
package com.example.yuduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.example.yuduo.ui.activity.ActivityIndexUrl;
import com.example.yuduo.ui.activity.GuideAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.SplashAct;
import com.example.yuduo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start chain: first launch, a refused privacy notice, and later launches. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughAgreementAdvertAndGuideToHome() {
        start(SplashAct.class);
        Dialog agreement = lastDialog();
        assertTrue(agreement.isShowing());
        show("AgreementDialog", agreement.getWindow().getDecorView());
        click(agreement.findViewById(R.id.tv_agree));
        // The agreement tap triggers the startup advert request, and the privacy dialog only
        // appears after the splash delay that idleFor(2250) covers.
        waitForRequests("/index/startupAdvert", 1);
        idleFor(2250);
        Dialog privacy = lastDialog();
        assertTrue(show("privacy dialog", privacy.getWindow().getDecorView()).contains("《隐私政策》"));
        click(privacy.findViewById(R.id.tv_knowing));
        assertTrue(SPUtils.isKnowPolicy());
        // Accepting the notice both stores the choice and starts a service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);

        // The advert page stays up for about 3 s before the guide opens, hence idleFor(3100).
        show(next(ActivityIndexUrl.class));
        idleFor(3100);
        GuideAct guide = next(GuideAct.class);
        show(guide);
        click(guide, R.id.btn_skip);
        assertFalse(SPUtils.isFirstInto());

        MainAct main = next(MainAct.class);
        waitForRequests("/index/homeRecommend", 1);
        String home = show(main);
        // The home text must include the title of the first course in the stub store, so the
        // screen shows server data and not placeholders.
        String firstCourse = server.store().items("courses").get(0).getString("title");
        assertTrue(home, home.contains(firstCourse));
    }

    @Test
    public void refusingThePrivacyNoticeEndsTheApp() {
        // Marking the use agreement as accepted skips the agreement dialog, so the dialog shown
        // after the splash delay is the privacy notice with its refuse button.
        SPUtils.setUseAgreement("1");
        SplashAct splash = start(SplashAct.class);
        idleFor(2250);
        click(lastDialog().findViewById(R.id.tv_refuse));
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.isKnowPolicy());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToHome() {
        pastFirstLaunch();
        // With the startup advert removed from the catalogue, the splash has no advert page to
        // open and goes directly to MainAct.
        server.store().catalog().getJSONObject("adverts").remove("startup");
        SplashAct splash = start(SplashAct.class);
        waitForRequests("/index/startupAdvert", 1);
        idleFor(2250);
        next(MainAct.class);
        assertTrue(splash.isFinishing());
    }
}
