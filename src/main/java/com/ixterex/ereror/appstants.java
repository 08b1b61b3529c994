/*
 * Static, mutable settings shared across the app: encoded endpoint strings, a relative API path,
 * the analytics key, and ad, bonus and language fields; fields without initializers stay null,
 * false or 0 until some code assigns them.
 */
package com.ixterex.ereror;

public class appstants {

    public static String urlContent = "aHR0cDovL29rcHVzaC5ydS9hcGtiYXphL2FwaS9nZXRfY2F0ZWdvcnlfcG9zdHM/aWQ9MjQz";
    public static String adminka = "aHR0cDovL29rcHVzaC5ydS9hcGtiYXphLw==";
    public static String urlRandomApps = "api/get_apps";

    public static String bonusUrl;
    /**
     * appsetrica.onCreate reads this value when building the AppMetrica config.
     */
    public static String metricaKey = "YOUR_APPMETRICA_API_KEY";

    public static String urlDeveloper;
    public static String startappIdApp;
    public static String admobBannerId;
    public static String admobInterBannerId;
    public static boolean showAds;
    public static boolean showAdsAdmob;
    public static boolean showAdsStartapp;
    public static int counterInter = 1;
    public static int intervalInterAds = 1;
    public static boolean showBonusButton;
    public static String language;


}
