/*
 * Downloads a JSON document on a background thread and shows the entries of its "apps" array in
 * the drawer's RecyclerView. doInBackground passes the first argument to Utils.getContent.
 * onPostExecute then runs on the UI thread: it parses the result, appends one appsModel per array
 * element to the caller's list, switches between the two text views and installs a
 * NavigationAdapter once the list has entries. The list belongs to the caller and is appended to,
 * never cleared.
 */
package com.ixterex.ereror.netuklass;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixterex.ereror.adaptiruem.NavigationAdapter;
import com.ixterex.ereror.appsModel;
import com.ixterex.ereror.klasi.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsTask extends AsyncTask<String, Void, String> {

    List<appsModel> list;
    Context mContext;
    RecyclerView recyclerView;
    TextView textViewNoApps;
    TextView textViewApps;

    public AppsTask(Context mContext, List<appsModel> list, RecyclerView recyclerView, TextView textViewApps, TextView textViewNoApps) {
        this.mContext = mContext;
        this.list = list;
        this.recyclerView = recyclerView;
        this.textViewNoApps = textViewNoApps;
        this.textViewApps = textViewApps;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only the first argument is read, so execute must be given at least one string or
        // strings[0] throws.
        return Utils.getContent(strings[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A null or empty response skips parsing and the visibility switch, so both text views
        // keep whatever state the layout gave them.
        if (s != null && !s.equals("")) {
            JSONObject jsonObject;
            JSONArray jsonArray;
            try {
                jsonObject = new JSONObject(s);
                // A missing "apps" key throws JSONException, and the catch then skips the loop and
                // the visibility switch. Each element needs all three string fields, and a missing
                // one ends the loop but keeps the items already added.
                jsonArray = jsonObject.getJSONArray("apps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    appsModel item = new appsModel();
                    item.setName(object.getString("category_name"));
                    item.setImage(object.getString("category_image"));
                    item.setPakageApp(object.getString("pakage"));
                    list.add(item);
                }

                if (!list.isEmpty()) {
                    textViewApps.setVisibility(View.VISIBLE);
                    textViewNoApps.setVisibility(View.GONE);
                } else {
                    textViewApps.setVisibility(View.GONE);
                    textViewNoApps.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This check also runs after an empty or failed response, so items added before a parse
        // error still get an adapter.
        if (!list.isEmpty()) {
            recyclerView.setAdapter(new NavigationAdapter(mContext, list));
        }
    }
}
