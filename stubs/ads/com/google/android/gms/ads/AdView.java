// Stand-in for the AdMob SDK (ad services are not rebuilt here): a plain banner that shows a test ad
// once loadAd's request has been answered on the main thread, as a served test ad does.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setTextColor(Color.WHITE);
        setMinHeight(50);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setText("AdMob test ad " + adUnitId);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
