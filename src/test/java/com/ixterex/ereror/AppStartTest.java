/*
 * Robolectric tests for the start of the app: AppMetrica activation by the application class, the
 * main screen apps1 after a successful load, and the no-connection dialog. The screens come from
 * helpers of HostedAppTest and AppStart. The second argument of open becomes appstants.language.
 */
package com.ixterex.ereror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.content.DialogInterface;

import com.ixterex.ereror.host.AppStart;
import com.ixterex.ereror.okno.apps1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The app start and the main screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest extends HostedAppTest {

    /**
     * With LazyApplication ON, the application is created only at the first getApplication call,
     * so setting metricaKey first makes that creation use the invalid key. Reaching the
     * AssertionError means no exception was thrown.
     */
    @Test
    public void manifestApplicationActivatesAppMetricaWithTheConfiguredKey() {
        appstants.metricaKey = "not-a-key";
        try {
            RuntimeEnvironment.getApplication();
            throw new AssertionError("AppMetrica was not activated with the configured key");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Invalid ApiKey=not-a-key"));
            // The stack trace check ties the exception to appsetrica.onCreate, the application's
            // own startup, and not to some later call.
            assertTrue(Arrays.toString(e.getStackTrace()).contains("appsetrica.onCreate"));
        }
    }

    @Test
    public void mainScreenShowsTitleAndDrawerToggleAndLoadsFeedAndApps() {
        apps1 activity = open("1", "en");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals("en", appstants.language);
        // Each list gets an adapter only when its task parsed at least one item; this test expects
        // three items in each list.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.main_recyclerview)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.nav_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void withoutConnectionTheDialogRetriesOrCloses() {
        // Marks the default network inactive before the activity is built, so it takes its
        // no-connection path during setup().
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        ActivityController<apps1> controller = Robolectric.buildActivity(apps1.class).setup();
        apps1 first = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The feed adapter stays unset while offline.
        assertEquals(null, ((RecyclerView) first.findViewById(R.id.main_recyclerview)).getAdapter());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // recreate replaces the instance the controller holds, so a different activity comes back,
        // and because the network is still down it shows a new dialog.
        assertFalse(first == controller.get());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(again == dialog);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();
        // The negative button finishes the recreated activity.
        assertTrue(controller.get().isFinishing());
    }
}
