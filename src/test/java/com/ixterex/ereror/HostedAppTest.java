package com.ixterex.ereror;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.ixterex.ereror.host.AppStart;
import com.ixterex.ereror.host.Backend;
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.okno.apps1;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

/** Runs the app as its manifest joins it, against the backend stand-in; the app's static state starts anew each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedAppTest {
    Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        AppStart.deploy(backend, "1");
        appstants.counterInter = 1;
        Ads.interAdmob = null;
        Ads.adsStartApp = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The colour that an image view shows, once Picasso has had the time (at most 5 s) to change it from the placeholder's. */
    static int shownColour(ImageView view) throws InterruptedException {
        int placeholder = 0xff9e9e9e;
        for (int i = 0; i < 100 && colour(view) == placeholder; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return colour(view);
    }

    private static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The main screen once the feed of the category and the drawer's apps have loaded. */
    apps1 open(String category, String locale) {
        apps1 activity = AppStart.launch(backend, category, locale);
        AppStart.settle();
        return activity;
    }
}
