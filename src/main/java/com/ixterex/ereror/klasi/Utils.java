/*
 * Static helpers for the network and dialogs: getContent downloads a URL body as a string, decode
 * turns Base64 into text, and isInternet checks for a connected network. The remaining methods
 * show the no-connection dialog or start the developer page and the bonus screen. getContent
 * blocks on network I/O, so AppsTask and ContentTask call it from doInBackground.
 */
package com.ixterex.ereror.klasi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import com.ixterex.ereror.appstants;
import com.ixterex.ereror.okno.apps3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    public static String getContent(String path) {
        HttpURLConnection c = null;
        try {
            URL u = new URL(path);
            c = (HttpURLConnection) u.openConnection();
            // getResponseCode sends the request; only status 200 yields a body, and any other
            // status falls through to return null.
            int status = c.getResponseCode();

            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in1 = c.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                // Reads one byte at a time until -1 marks the end of the stream. The bytes are
                // turned into text only at the end, so a multi-byte character split across reads
                // stays intact.
                while (true) {
                    int rb = in1.read();
                    if (rb == -1) {
                        break;
                    }
                    buffer.write(rb);
                }
                // new String uses the platform default charset, which is UTF-8 on Android.
                return new String(buffer.toByteArray());
            }

        } catch (Exception ex) {
            // Any failure, such as a bad URL or an I/O error, is logged and the method returns
            // null, which the tasks treat like an empty reply.
            ex.printStackTrace();
        } finally {
            // finally also runs after the return above, so the connection is released on every
            // path.
            if (c != null) {
                c.disconnect();
            }
        }
        return null;
    }

    public static String decode(String decode){
        try {
            // Base64.DEFAULT accepts line breaks in the input; malformed input throws
            // IllegalArgumentException, which is caught below, and the method returns null.
            byte[] data = Base64.decode(decode, Base64.DEFAULT);
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isInternet(Activity activity){
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        // True as soon as any network reports CONNECTED; a null array or one with no connected
        // entry gives false.
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        if (info != null){
            for (int i = 0; i<info.length; i++){
                if (info[i].getState() == NetworkInfo.State.CONNECTED){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * context must be an Activity because both buttons cast it. The dialog cannot be cancelled, so
     * the user has to choose: retry recreates the activity (the tests show the dialog comes back
     * while still offline), and close finishes it.
     */
    public static void dialogNoConnect(final Context context){
        new AlertDialog.Builder(context)
                .setTitle("Внимание")
                .setMessage("Нет подключения к интернету")
                .setCancelable(false)
                .setPositiveButton("Повторить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).recreate();
                    }
                })
                .setNegativeButton("Закрыть приложение", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    public static void startDeveloper(Context context){
        // appstants.urlDeveloper is set by ContentTask from the marketurl setting.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appstants.urlDeveloper)));
    }

    public static void startBonusUrl(Context context){
        // No extra goes into the intent.
        context.startActivity(new Intent(context, apps3.class));
    }

}
