/*
 * Exercises the main screen against the local HTTP backend that HostedAppTest starts: the category
 * feed and the settings it copies into appstants, the post screen, the drawer's app list and the
 * more-apps button. Most tests open the screen through open, which launches it and waits with
 * AppStart.settle until the loads are done. Two tests swap ShadowPausedAsyncTask's executor for a
 * list so they can look at the screen while the loads are held back. Image colours are read
 * through shownColour, which polls until Picasso has replaced the grey placeholder.
 */
package com.ixterex.ereror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixterex.ereror.host.AppStart;
import com.ixterex.ereror.okno.apps1;
import com.ixterex.ereror.okno.apps2;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The feed, the post screen, the drawer apps and the more-apps button. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedAndDrawerTest extends HostedAppTest {

    @Test
    public void feedLoadsSettingsAndListsPostsInOrderWithTheirImages() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Queued tasks don't start, so the progress dialog can be checked while the feed is still
        // on its way.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        apps1 activity = AppStart.launch(backend, "1", "en");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Runs the held loads on the test thread; settle then idles the main looper so their
        // results reach the screen and the dialog is dismissed.
        loads.forEach(Runnable::run);
        AppStart.settle();
        assertFalse(progress.isShowing());

        // These values come from the backend's settings row for category 1, which HostedAppTest's
        // setup deploys before the launch.
        assertTrue(appstants.showAds && appstants.showAdsAdmob && !appstants.showAdsStartapp && appstants.showBonusButton);
        assertEquals("", appstants.startappIdApp);
        assertEquals("ca-app-pub-test/banner", appstants.admobBannerId);
        assertEquals("ca-app-pub-test/inter", appstants.admobInterBannerId);
        assertEquals(2, appstants.intervalInterAds);
        assertEquals("https://bonus.example/?app=", appstants.bonusUrl);
        assertEquals("market://search?q=pub:Ereror", appstants.urlDeveloper);

        // A RecyclerView creates no child views until it is measured and laid out, so without
        // laidOut getChildCount would be 0.
        ViewGroup feed = AppStart.laidOut((RecyclerView) activity.findViewById(R.id.main_recyclerview));
        String[] titles = {"Как начать", "Советы недели", "Новая версия"};
        int[] colours = {0xff1e88e5, 0xff43a047, 0xffe53935};
        assertEquals(3, feed.getChildCount());
        for (int i = 0; i < 3; i++) {
            ViewGroup item = (ViewGroup) feed.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.textView)).getText().toString());
            // The first child differs by position: items 0 and 2 start with their ImageView and
            // item 1 does not.
            assertEquals(i % 2 == 0, item.getChildAt(0) instanceof ImageView);
            // Reads pixel (0,0) of the loaded bitmap, waiting up to 5 s for the placeholder colour
            // to change.
            assertEquals(colours[i], shownColour((ImageView) item.findViewById(R.id.imageView)));
        }
    }

    @Test
    public void feedArrivingAfterTheScreenWasRotatedLeavesTheOldScreenAlone() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // AppStart.launch normally registers Picasso's provider; this test builds the activity
        // itself, so it registers it here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<apps1> screen = Robolectric.buildActivity(apps1.class).setup();
        // The token is taken before recreate, because after recreate screen.get() returns the new
        // activity.
        IBinder rotated = screen.get().getActivityToken();
        screen.recreate();
        // What the device does with the windows of a destroyed activity, its progress dialog's among them.
        WindowManagerGlobal.getInstance().closeAll(rotated, apps1.class.getName(), "Activity");
        // Runs both the old screen's load and the new one's; the check is that the reply for the
        // destroyed screen doesn't disturb the new one.
        loads.forEach(Runnable::run);
        AppStart.settle();
        assertEquals(3, ((RecyclerView) screen.get().findViewById(R.id.main_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void failedRepliesListNothingButStillLoadTheAds() {
        appstants.showAds = true;
        appstants.showAdsAdmob = true;
        appstants.admobBannerId = "earlier-banner";
        // With the server stopped every request fails, including the drawer's apps load.
        backend.stop();
        // The preset ad settings are what the screen must still act on, because no settings
        // arrive.
        apps1 activity = open("1", "en");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) activity.findViewById(R.id.main_recyclerview)).getAdapter());
        // A single banner view is added from the earlier settings even though the feed failed.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adViewLiner)).getChildCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.nav_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textNoApps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textViewApps).getVisibility());
    }

    @Test
    public void replyWithoutASettingKeepsEarlierSettingsAndListsNoPost() {
        appstants.admobInterBannerId = "earlier-inter";
        appstants.showBonusButton = false;
        apps1 activity = open("4", "en");
        assertEquals("ca-app-pub-test/banner4", appstants.admobBannerId);
        // A missing key leaves the earlier static value in place instead of clearing it.
        assertEquals("earlier-inter", appstants.admobInterBannerId);
        assertFalse(appstants.showBonusButton);
        assertNull(((RecyclerView) activity.findViewById(R.id.main_recyclerview)).getAdapter());
    }

    @Test
    public void tappingAPostOpensItAndCountsTowardTheInterstitial() {
        apps1 activity = open("1", "en");
        // Taps the second item, the one titled "Советы недели".
        AppStart.laidOut((RecyclerView) activity.findViewById(R.id.main_recyclerview)).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(apps2.class.getName(), intent.getComponent().getClassName());
        // The click only records the intent in Robolectric, so AppStart.open builds the post
        // screen from it as a device would.
        apps2 post = (apps2) AppStart.open(intent);
        assertEquals("Советы недели", ((TextView) post.findViewById(R.id.textName)).getText().toString());
        assertEquals("Три совета, которые экономят время каждый день.",
                ((TextView) post.findViewById(R.id.textPost)).getText().toString());
        // HostedAppTest's setup sets counterInter to 1, so the single tap brings it to 2.
        assertEquals(2, appstants.counterInter);
    }

    @Test
    public void drawerListsAppsWithIconsAndOpensTheirStorePage() throws Exception {
        apps1 activity = open("1", "en");
        ViewGroup apps = AppStart.laidOut((RecyclerView) activity.findViewById(R.id.nav_recyclerview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewApps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textNoApps).getVisibility());
        assertEquals("Заметки", ((TextView) apps.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(0xfffdd835, shownColour((ImageView) apps.getChildAt(0).findViewById(R.id.imageView)));
        // The second app's row is shown and the third's is hidden, so a drawer row can be present
        // but GONE.
        assertEquals(View.VISIBLE, apps.getChildAt(1).getVisibility());
        assertEquals(View.GONE, apps.getChildAt(2).getVisibility());

        apps.getChildAt(0).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.notes"), shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.weather");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this web URL resolves to an activity: the browser entry registered here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent that nothing resolves throws, as on a device
        // without a store app. The second app's click is therefore expected to end on the web URL,
        // not a market one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        apps.getChildAt(1).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        apps1 activity = open("1", "en");
        activity.findViewById(R.id.buttonMore).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // This is the urlDeveloper value the first test reads from the category 1 reply.
        assertEquals(Uri.parse("market://search?q=pub:Ereror"), intent.getData());
    }
}
