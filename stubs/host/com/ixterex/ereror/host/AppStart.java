// The host's part of the app's start (Robolectric is its host here): serves the backend stand-in, points the
// app's Base64 URL settings at it, gives AppMetrica a run key, opens the launcher activity and prints what the
// screens show, then does what -Dactions asks, as a user would, e.g. -Dactions=post:1,back,app:2,more,bonus,back
// (post:N and app:N tap the Nth feed item and drawer app; link:URL is a page that the bonus web view opens).
// Run: mvn -q test -Dtest=AppStart [-Dlocale=ru] [-Dcategory=1] [-Dactions=...]
package com.ixterex.ereror.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixterex.ereror.R;
import com.ixterex.ereror.appstants;
import com.ixterex.ereror.okno.apps1;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStart {

    /** Points the app at the backend stand-in's category and opens the launcher activity, as a device would; its loads are still on their way. */
    public static apps1 launch(Backend backend, String category, String locale) {
        deploy(backend, category);
        RuntimeEnvironment.setQualifiers("+" + locale);
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(apps1.class).setup().get();
    }

    /** What the one who deploys the app sets: its Base64 URLs, pointed at the backend stand-in, and an AppMetrica key. */
    public static void deploy(Backend backend, String category) {
        appstants.urlContent = Base64.getEncoder().encodeToString(backend.feedUrl(category).getBytes());
        appstants.adminka = Base64.getEncoder().encodeToString(backend.url().getBytes());
        appstants.metricaKey = UUID.randomUUID().toString();
    }

    /** Waits (at most 10 s) for the AsyncTasks' threads, then runs what they handed to the main thread. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 1000 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible children of a list as the user sees them, laid out on a phone-sized screen. */
    public static ViewGroup laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Deque<Activity> screens = new ArrayDeque<>();
            screens.push(launch(backend, System.getProperty("category", "1"), System.getProperty("locale", "en")));
            settle();
            print(screens.peek());
            String actions = System.getProperty("actions", "");
            for (String action : actions.isEmpty() ? new String[0] : actions.split(",")) {
                System.out.println("> " + action);
                act(screens, action.split(":", 2)[0], action.contains(":") ? action.split(":", 2)[1] : "");
                settle();
                while (!screens.isEmpty() && screens.peek().isFinishing()) {
                    System.out.println("closed " + screens.pop().getLocalClassName());
                }
                if (ShadowToast.shownToastCount() > 0) {
                    System.out.println("interstitial: " + ShadowToast.getTextOfLatestToast());
                    ShadowToast.reset();
                }
                if (screens.isEmpty()) {
                    break;
                }
                print(screens.peek());
            }
        } finally {
            backend.stop();
        }
    }

    private static void act(Deque<Activity> screens, String action, String argument) {
        Activity top = screens.peek();
        if (action.equals("back")) {
            top.onBackPressed();
            return;
        }
        if (action.equals("link")) {
            WebView web = top.findViewById(R.id.webView);
            web.loadUrl(argument);
            pageFinished(web);
            return;
        }
        View target = action.equals("more") ? top.findViewById(R.id.buttonMore)
                : action.equals("bonus") ? top.findViewById(R.id.buttonBonus)
                : laidOut((RecyclerView) top.findViewById(action.equals("post") ? R.id.main_recyclerview
                : R.id.nav_recyclerview)).getChildAt(Integer.parseInt(argument) - 1);
        if (target == null || target.getVisibility() != View.VISIBLE) {
            System.out.println("nothing to tap: " + action + " is not on the screen");
            return;
        }
        target.performClick();
        Intent intent = shadowOf(top).getNextStartedActivity();
        if (intent != null && intent.getComponent() != null) {
            Activity opened = open(intent);
            WebView web = opened.findViewById(R.id.webView);
            if (web != null && web.getUrl() != null) {
                pageFinished(web);
            }
            screens.push(opened);
        } else if (intent != null) {
            System.out.println("opened " + intent.getAction() + " " + intent.getData());
        }
    }

    /** What the web engine does once the page that a WebView was asked for has loaded. */
    public static void pageFinished(WebView web) {
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
    }

    /** Opens the screen that an intent of the app names, as the device would. */
    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("[" + screen.getLocalClassName() + "]");
        if (screen instanceof apps1) {
            System.out.println("title: " + ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
            printList("feed", laidOut((RecyclerView) screen.findViewById(R.id.main_recyclerview)));
            printList("drawer apps", laidOut((RecyclerView) screen.findViewById(R.id.nav_recyclerview)));
            for (int id : new int[] {R.id.textViewApps, R.id.textNoApps, R.id.buttonMore, R.id.buttonBonus}) {
                TextView view = screen.findViewById(id);
                System.out.println((view.getVisibility() == View.VISIBLE ? "shown: " : "hidden: ") + view.getText());
            }
            ViewGroup ads = screen.findViewById(R.id.adViewLiner);
            System.out.println("banner: " + (ads.getChildCount() == 0 ? "none" : ((TextView) ads.getChildAt(0)).getText()
                    + (ads.getChildAt(0).getVisibility() == View.VISIBLE ? "" : " (hidden)")));
        } else if (screen.findViewById(R.id.webView) != null) {
            WebView web = screen.findViewById(R.id.webView);
            System.out.println("web page: " + web.getUrl() + (web.getVisibility() == View.VISIBLE
                    ? "" : " (hidden)") + ", progress bar " + (screen.findViewById(R.id.progressBarView).getVisibility()
                    == View.VISIBLE ? "shown" : "hidden"));
        } else {
            System.out.println("title: " + ((TextView) screen.findViewById(R.id.textName)).getText());
            System.out.println("text: " + ((TextView) screen.findViewById(R.id.textPost)).getText());
        }
    }

    private static void printList(String name, ViewGroup list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() == 0 ? "" : " | ").append(i + 1).append(". ")
                        .append(((TextView) item.findViewById(R.id.textView)).getText());
            }
        }
        System.out.println(name + ": " + (shown.length() == 0 ? "(empty)" : shown));
    }
}
