/*
 * Creates and shows banner and interstitial ads from AdMob or StartApp, choosing by the flags and
 * ids in appstants that ContentTask fills from the server settings. bannerSmallLoad adds a banner
 * view to a given layout. loadAdsInter prepares an interstitial in the static field interAdmob or
 * adsStartApp. showAdsInter later shows it on every intervalInterAds-th call, counting in
 * appstants.counterInter. AdMob wins whenever showAdsAdmob is true; StartApp is used only when
 * that flag is false and showAdsStartapp is true.
 */
package com.ixterex.ereror.klasi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixterex.ereror.appstants;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Ads {




    /**
     * Nothing is added unless showAds is on and the chosen network's id is non-empty; each
     * successful call adds one more child to the layout.
     */
    public static void bannerSmallLoad(final Context context, final LinearLayout linearLayout){
        if (appstants.showAds) {
            if (appstants.showAdsAdmob) {
                if (appstants.admobBannerId != null && !appstants.admobBannerId.equals("")) {
                    final AdView adView = new AdView(context);
                    // SMART_BANNER sizes the ad to the screen width.
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(appstants.admobBannerId);
                    linearLayout.addView(adView);
                    adView.loadAd(adRequest);
                    // A loaded ad makes the view VISIBLE and a failed one makes it GONE, so a
                    // failed banner takes no room in the layout.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            adView.setVisibility(View.GONE);
                        }
                    });
                }
            } else if (appstants.showAdsStartapp){
                // Only the app id is checked here; StartAppSDK.init is called in loadAdsInter, not
                // in this method.
                if (appstants.startappIdApp != null && !appstants.startappIdApp.equals("")) {
                    Banner startAppBanner = new Banner(context, new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
                    linearLayout.addView(startAppBanner);
                }
            }
        }
    }

    /**
     * Static, so showAdsInter, which takes no context and is called from the adapters, reaches the
     * ad loaded here.
     */
    public static InterstitialAd interAdmob;
    public static StartAppAd adsStartApp;
    public static void loadAdsInter(final Context context){
        if (appstants.showAds) {
            if (appstants.showAdsAdmob) {
                if (appstants.admobInterBannerId != null && !appstants.admobInterBannerId.equals("")) {
                    interAdmob = new InterstitialAd(context);
                    interAdmob.setAdUnitId(appstants.admobInterBannerId);
                    interAdmob.loadAd(adRequest);
                    // Closing, opening and clicking each request a new ad, so a fresh one is
                    // usually ready for the next showAdsInter; isLoaded covers the time in
                    // between.
                    interAdmob.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            interAdmob.loadAd(adRequest);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            interAdmob.loadAd(adRequest);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            interAdmob.loadAd(adRequest);
                        }
                    });
                }
            } else if (appstants.showAdsStartapp){
                if (appstants.startappIdApp != null && !appstants.startappIdApp.equals("")) {
                    StartAppSDK.init(context, appstants.startappIdApp, true);
                    adsStartApp = new StartAppAd(context);
                    adsStartApp.loadAd();
                }
            }
        }
    }

    // Shows an interstitial once every intervalInterAds calls
    public static void showAdsInter(){
        // showAds is not checked here; nothing shows when the chosen network's ad object was never
        // created or, for AdMob, has not loaded, yet the counter still moves. With
        // intervalInterAds 3 and the counter at 1, two calls raise it to 3 and the third shows the
        // ad and resets it.
        if (appstants.counterInter == appstants.intervalInterAds) {
            if (appstants.showAdsAdmob) {
                if (interAdmob != null && interAdmob.isLoaded()) {
                    interAdmob.show();
                }
            } else if (appstants.showAdsStartapp){
                if (adsStartApp != null) {
                    adsStartApp.showAd();
                    // A new StartApp ad is requested right after showing, so the next interval has
                    // one.
                    adsStartApp.loadAd();
                }
            }
            // Reset to 1, not 0, so exactly intervalInterAds calls pass between ads.
            appstants.counterInter = 1;
        } else {appstants.counterInter++;}
    }

    /**
     * Built once when the class loads and shared by every banner and interstitial request; the two
     * registered devices receive test ads.
     */
    public static AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
            .addTestDevice("2BDA60DF3775FE30088246B20A878420")
            .build();



}
