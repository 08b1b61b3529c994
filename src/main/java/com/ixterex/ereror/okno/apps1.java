/*
 * Main screen activity that sets up a toolbar with a navigation drawer and two RecyclerViews, then
 * stores the device language in appstants. When a connection is available it starts ContentTask
 * for the main list and AppsTask for the drawer list. Both tasks receive lists owned here, append
 * to them and attach adapters later, while the activity only sets layout managers and an initial
 * drawer adapter. Button clicks go to Utils helpers, and Back shows an interstitial through Ads
 * after the default handling.
 */
package com.ixterex.ereror.okno;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixterex.ereror.R;
import com.ixterex.ereror.adaptiruem.NavigationAdapter;
import com.ixterex.ereror.appsModel;
import com.ixterex.ereror.appstants;
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.klasi.Utils;
import com.ixterex.ereror.netuklass.AppsTask;
import com.ixterex.ereror.netuklass.ContentTask;

import java.util.ArrayList;
import java.util.List;

public class apps1 extends AppCompatActivity{

    RecyclerView recyclerViewMain;
    RecyclerView recyclerViewNav;
    NavigationView navigation;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    LinearLayout linearLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Filled by ContentTask. Each onCreate creates a fresh list, so entries never carry over from
     * an earlier instance.
     */
    List<appsModel> list;
    /**
     * Filled by AppsTask and shared with the adapter installed below, so both see the same list
     * object.
     */
    List<appsModel> navList;
    Button buttonMore;
    Button buttonBonus;
    TextView textViewNoApps;
    TextView textViewApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.main_layout);

        buttonMore = findViewById(R.id.buttonMore);
        buttonBonus = findViewById(R.id.buttonBonus);
        textViewNoApps = findViewById(R.id.textNoApps);
        textViewApps = findViewById(R.id.textViewApps);
        recyclerViewMain = findViewById(R.id.main_recyclerview);
        recyclerViewNav = findViewById(R.id.nav_recyclerview);
        navigation = findViewById(R.id.left_navigation);
        drawerLayout = findViewById(R.id.drawer_layout);
        linearLayout = findViewById(R.id.adViewLiner);
        toolbar = findViewById(R.id.toolbar);
        list = new ArrayList<>();
        navList = new ArrayList<>();

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        // The toggle ties the toolbar's drawer icon to the DrawerLayout, and syncState matches the
        // icon to the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // The language must be set before the tasks start, because ContentTask reads it in
        // onPostExecute to decide whether the bonus button appears.
        appstants.language = getResources().getConfiguration().locale.getLanguage();
        // A locale with no language gives an empty string here. Falling back to "en" then keeps
        // the bonus button hidden.
        if (appstants.language == null || appstants.language.equals("")) {
            appstants.language = "en";
        }
        // Without a connection neither task starts, so the lists stay empty and no ads, progress
        // dialog or bonus button come from them.
        if (Utils.isInternet(apps1.this)) {
            // The AppsTask URL is the decoded adminka value with urlRandomApps appended as is,
            // without decoding.
            new ContentTask(apps1.this, list, recyclerViewMain, linearLayout, buttonBonus).
                    execute(Utils.decode(appstants.urlContent));
            new AppsTask(apps1.this, navList, recyclerViewNav, textViewApps, textViewNoApps).
                    execute(Utils.decode(appstants.adminka)+appstants.urlRandomApps);
        }
        else {
            Utils.dialogNoConnect(apps1.this);
        }
        // Setting layout managers after starting the tasks is fine, because onPostExecute is
        // posted to the UI thread and cannot run before onCreate returns.
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewNav.setHasFixedSize(true);
        recyclerViewNav.setLayoutManager(new LinearLayoutManager(this));
        // The drawer gets an adapter straight away over the still-empty navList. AppsTask sets a
        // new one once entries arrive.
        recyclerViewNav.setAdapter(new NavigationAdapter(this, navList));

        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDeveloper(apps1.this);
            }
        });

        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startBonusUrl(apps1.this);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, which normally finishes the activity, and the
        // interstitial is requested after that.
        super.onBackPressed();

        Ads.showAdsInter();
    }
}
