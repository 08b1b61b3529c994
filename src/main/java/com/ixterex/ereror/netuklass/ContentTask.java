/*
 * Downloads a JSON document in the background, copies its "category" settings into static fields
 * of appstants, appends its "posts" entries to the caller's list and then updates the screen.
 * onPreExecute shows a spinner dialog that cannot be cancelled, and doInBackground fetches the
 * first URL argument through Utils.getContent. onPostExecute parses the result, loads banner and
 * interstitial ads through Ads, may reveal the bonus button, dismisses the dialog and installs a
 * MainAdapter. Any code reading appstants sees these settings only after this task's onPostExecute
 * has run.
 */
package com.ixterex.ereror.netuklass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixterex.ereror.adaptiruem.MainAdapter;
import com.ixterex.ereror.appsModel;
import com.ixterex.ereror.appstants;
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.klasi.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentTask extends AsyncTask<String, Void, String> {

    List<appsModel> itemList;
    Context mCon;
    RecyclerView mRecyclerView;
    /**
     * Assigned by initProgressDialog, which onPreExecute calls before the download starts.
     */
    ProgressDialog progressDialog;
    LinearLayout mLinear;
    Button mButton;

    public ContentTask(Context con, List<appsModel> list, RecyclerView recyclerView, LinearLayout linearLayout, Button button) {
        mCon = con;
        itemList = list;
        mRecyclerView = recyclerView;
        mLinear = linearLayout;
        mButton = button;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only the first argument is used, so execute needs at least one URL string.
        return Utils.getContent(strings[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null && !s.equals("")) {
            JSONObject jsonObject;
            JSONArray jsonArray;
            JSONObject objSettings;

            try {
                jsonObject = new JSONObject(s);
                // All ten settings are read before "posts". A missing or mistyped key throws
                // JSONException, which keeps the settings already written to appstants and adds no
                // posts at all.
                objSettings = jsonObject.getJSONObject("category");
                appstants.showAds = objSettings.getBoolean("ads");
                appstants.showAdsAdmob = objSettings.getBoolean("admob_ads");
                appstants.showAdsStartapp = objSettings.getBoolean("startapp_ads");
                appstants.startappIdApp = objSettings.getString("startapp");
                appstants.admobBannerId = objSettings.getString("admob_banner");
                appstants.admobInterBannerId = objSettings.getString("admob_inter");
                appstants.intervalInterAds = objSettings.getInt("inter_count");
                appstants.showBonusButton = objSettings.getBoolean("bonus");
                appstants.bonusUrl = objSettings.getString("url_bonus");
                appstants.urlDeveloper = objSettings.getString("marketurl");
                jsonArray = jsonObject.getJSONArray("posts");

                // Each post needs all three fields, and a missing one ends the loop while keeping
                // the posts added before it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    appsModel item = new appsModel();
                    item.setText(object.getString("news_description"));
                    item.setName(object.getString("news_title"));
                    item.setImage(object.getString("news_image"));
                    itemList.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The ads load whether or not the response parsed, using whatever appstants holds at this
        // point.
        Ads.bannerSmallLoad(mCon, mLinear);
        Ads.loadAdsInter(mCon);

        // The button appears only when the device language is not "en" and the "bonus" setting is
        // true. If parsing failed, showBonusButton keeps its previous value.
        if (!appstants.language.equals("en")) {
            if (appstants.showBonusButton) {
                mButton.setVisibility(View.VISIBLE);

            }
        }
        // progressDialog is created in onPreExecute, so this relies on the task having been
        // started through execute(). Once the activity is destroyed (rotated or closed while loading),
        // its windows are gone, the dialog's with them, and dismissing it would throw.
        if (!((Activity) mCon).isDestroyed()) {
            progressDialog.dismiss();
        }
        // Items added before a parse error still get an adapter, and an empty list leaves the
        // RecyclerView as it was.
        if (!itemList.isEmpty()) {
            mRecyclerView.setAdapter(new MainAdapter(mCon, itemList));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        initProgressDialog();
    }

    /**
     * setCancelable(false) stops Back from closing the dialog, so it stays until onPostExecute
     * dismisses it. Calling this again replaces the field, and only the newest dialog is
     * dismissed.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(mCon);
        progressDialog.setMessage("Загрузка контента...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }
}
