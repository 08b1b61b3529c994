// Stand-in for the StartApp SDK (ad services are not rebuilt here): a plain banner that asks for its test
// ad when made and shows it on the main thread, as a served test ad does.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setBackgroundColor(Color.rgb(239, 108, 0));
        setTextColor(Color.WHITE);
        setMinHeight(50);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setText("StartApp test ad");
                listener.onReceiveAd(Banner.this);
            }
        });
    }
}
