package com.ixterex.ereror;

import com.ixterex.ereror.host.AppStart;
import com.ixterex.ereror.host.Backend;
import com.ixterex.ereror.klasi.appsSettingapps;
import com.ixterex.ereror.okno.apps1;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Runs the app as its manifest joins it, against the backend stand-in; the app's static state starts anew each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedAppTest {
    Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        AppStart.deploy(backend, "1");
        appstants.counterInter = 1;
        appsSettingapps.interAdmob = null;
        appsSettingapps.adsStartApp = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The main screen once the feed of the category and the drawer's apps have loaded. */
    apps1 open(String category, String locale) {
        apps1 activity = AppStart.launch(backend, category, locale);
        AppStart.settle();
        return activity;
    }
}
