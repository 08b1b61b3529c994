/*
 * Robolectric tests for the bonus button and page, the banners and interstitials of both ad
 * networks, and back on the main screen. The tests count interstitials through
 * ShadowToast.shownToastCount and check appstants.counterInter directly after back presses.
 */
package com.ixterex.ereror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.ixterex.ereror.host.AppStart;
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.okno.apps1;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The bonus page, the ads and back on the main screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BonusAdsBackTest extends HostedAppTest {

    /**
     * Clicks the bonus button and brings up the activity that the click started.
     */
    private Activity openBonus(apps1 activity) {
        activity.findViewById(R.id.buttonBonus).performClick();
        return AppStart.open(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bonusButtonShowsOnlyForAnotherLanguageWithTheBonusOn() {
        // VISIBLE needs both a non-English language and the bonus setting on. Key "2" with "ru"
        // stays hidden, so that configuration has the bonus off.
        assertEquals(View.VISIBLE, open("1", "ru").findViewById(R.id.buttonBonus).getVisibility());
        assertEquals(View.GONE, open("1", "en").findViewById(R.id.buttonBonus).getVisibility());
        assertEquals(View.GONE, open("2", "ru").findViewById(R.id.buttonBonus).getVisibility());
    }

    @Test
    public void bonusPageLoadsFullScreenAndBackWalksItsHistoryBeforeLeaving() {
        Activity bonus = openBonus(open("1", "ru"));
        WebView web = bonus.findViewById(R.id.webView);
        View progress = bonus.findViewById(R.id.progressBarView);
        // The page URL is the bonus URL with the app package added as the app query value.
        assertEquals("https://bonus.example/?app=com.ixterex.ereror", web.getUrl());
        assertTrue((bonus.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The progress view stays up until the page finishes loading; then it hides and the
        // WebView shows.
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppStart.pageFinished(web);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        web.loadUrl("https://bonus.example/next");
        AppStart.pageFinished(web);
        // The first back goes back in the WebView history and keeps the page open. The second
        // back, with no history left, finishes it and moves counterInter from 1 to 2.
        bonus.onBackPressed();
        assertEquals("https://bonus.example/?app=com.ixterex.ereror", web.getUrl());
        assertFalse(bonus.isFinishing());
        assertEquals(1, appstants.counterInter);
        bonus.onBackPressed();
        assertTrue(bonus.isFinishing());
        assertEquals(2, appstants.counterInter);
    }

    @Test
    public void emptyBonusUrlClosesTheBonusPage() {
        // Key "3" has an empty bonus URL, and the page finishes at once.
        assertTrue(openBonus(open("3", "ru")).isFinishing());
    }

    @Test
    public void admobBannerShowsAndItsInterstitialShowsEveryIntervalCalls() {
        ViewGroup ads = open("1", "en").findViewById(R.id.adViewLiner);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            Ads.showAdsInter();
            AppStart.settle();
            shown[i] = ShadowToast.shownToastCount();
        }
        // Ads on the 2nd and 4th call: the first call moves the counter from 1 to 2, the second
        // finds it equal to an interval of 2, shows an ad and resets it to 1, and the pattern
        // repeats.
        assertEquals("[0, 1, 1, 2]", java.util.Arrays.toString(shown));
    }

    @Test
    public void startAppBannerAndInterstitialShowWhenAdMobIsOff() {
        ViewGroup ads = open("2", "en").findViewById(R.id.adViewLiner);
        assertTrue(ads.getChildAt(0) instanceof Banner);
        Ads.showAdsInter();
        Ads.showAdsInter();
        // Both calls show an ad, which fits an interval of 1: each call finds the counter at 1,
        // shows an ad and resets it to 1.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withAdsOffNoBannerOrInterstitialShows() {
        ViewGroup ads = open("3", "en").findViewById(R.id.adViewLiner);
        // With ads off no banner child is added, and the loop below shows no interstitial.
        assertEquals(0, ads.getChildCount());
        for (int i = 0; i < 3; i++) {
            Ads.showAdsInter();
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backOnTheMainScreenLeavesAndCountsTowardTheInterstitial() {
        apps1 activity = open("1", "en");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back on the main screen finishes it and raises counterInter from 1 to 2.
        assertEquals(2, appstants.counterInter);
    }
}
