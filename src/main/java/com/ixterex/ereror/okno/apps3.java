/*
 * Full-screen activity that shows the bonus page in a WebView. onCreate removes the title bar,
 * preloads an interstitial and configures the WebView. It then calls startWeb, which loads
 * appstants.bonusUrl with this app's package name appended. startWeb finishes the activity if that
 * URL is empty, or shows a no-connection dialog when offline. Once a page finishes loading, the
 * progress bar is hidden and the WebView shown, and Back walks the page history before leaving.
 */
package com.ixterex.ereror.okno;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixterex.ereror.R;
import com.ixterex.ereror.appstants;
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.klasi.Utils;
import com.yandex.metrica.YandexMetrica;

public class apps3 extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBarView;
    String pakage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bonus_layuot);
        Ads.loadAdsInter(this);
        pakage = getPackageName();
        webView = findViewById(R.id.webView);
        progressBarView = findViewById(R.id.progressBarView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Passing true also clears cached files on disk, so each visit fetches the page again.
        webView.clearCache(true);
        webView.setWebViewClient(new MyWebViewClient());
        startWeb();

    }

    /**
     * onPageFinished can fire more than once, for example when pages redirect, and repeated calls
     * only set the same visibilities again.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBarView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void startWeb(){
        if (Utils.isInternet(this)) {
            // bonusUrl is a static value filled by ContentTask. If it is still null or empty, the
            // activity closes at once without showing anything.
            if (appstants.bonusUrl != null && !appstants.bonusUrl.equals("")){
                // The package name is appended as is: a bonusUrl of "U" and package "p" load "Up".
                webView.loadUrl (appstants.bonusUrl + pakage);
                YandexMetrica.reportEvent("Загрузка вьюхи бонуса в приле " + pakage);
            }
            else {
                finish();
            }
        } else {
            // Offline, nothing is loaded and the activity stays open behind the dialog.
            Utils.dialogNoConnect(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only once the WebView has no history left, just before the
        // activity closes.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            Ads.showAdsInter();
            super.onBackPressed();
        }

    }
}
