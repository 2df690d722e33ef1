/*
 * Collects the server endpoints, each being the base URL plus its action name. It also holds the
 * token sent with requests, a loading-dialog factory and the app's single Volley queue.
 */
package com.caldanix.livetv.hdplus.Utility;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Constant {

    // The app's server: the stand-in server of stubs/standin on this machine
    private static final String BaseUrl = "http://localhost:8089/api?action=";

    public static final String Categories = BaseUrl + "categories";
    public static final String AppInfo = BaseUrl + "appinfo";
    public static final String Channel = BaseUrl + "channels";
    public static final String IndividualLinks = BaseUrl + "individuallinks";
    public static final String OtherLink = BaseUrl + "otherlinks";
    public static final String PlayList = BaseUrl + "playlists";
    public static final String PlayListVideo = BaseUrl + "playlistvideos";
    public static final String Scores = BaseUrl + "scores";

    /**
     * Not final: code can change the token at run time, and every later request reads the new
     * value, as one test does to make loads fail.
     */
    public static String Token = "hdplus-demo-token";

    private static RequestQueue requestQueue;

    public static String getToken(Context context) {
        return Token;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        // Not cancelable, so neither back nor a touch outside closes it; the caller must dismiss
        // it.
        dialog.setCancelable(false);
        return dialog;
    }

    // One queue for the whole app: each queue starts threads of its own that are never stopped
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is kept, not the caller's, so the static queue does not hold
            // on to a finished activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
