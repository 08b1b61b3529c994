// Stand-in for the StartApp SDK (ad services are not rebuilt here): a test interstitial that loads at once
// and, when shown, appears as a plain toast.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd {
    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
        loaded = StartAppSDK.appId != null;
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Toast.makeText(context, "StartApp test interstitial " + StartAppSDK.appId, Toast.LENGTH_SHORT).show();
        return true;
    }
}
