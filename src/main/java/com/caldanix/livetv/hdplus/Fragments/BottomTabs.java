/*
 * Hosts the app's bottom-navigation screen and swaps in a content fragment for each tab. onCreate
 * starts the StartApp SDK with its splash and auto interstitials turned off, wires the navigation
 * listener and fetches app info with a token POST while a progress dialog shows. The response
 * fills the splash fields and stores seven ad-location strings in AdsLocationPreferences. It then
 * shows a timed splash dialog and opens the Events fragment with the splash fields as arguments.
 * Every fragment change goes through loadFragment, which posts a replace-and-back-stack
 * transaction on the main handler. The Events tab rebuilds its arguments from the same fields, so
 * it passes whatever the last successful response stored.
 */
package com.caldanix.livetv.hdplus.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.caldanix.livetv.hdplus.MainFootBall.RssFragment;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomTabs extends AppCompatActivity {

    public static int navItemIndex = 0;

    // tags used to attach the fragments
    private static final String TAG_EVENT = "home";
    private static final String TAG_CHANNELS = "channel";
    private static final String TAG_MORE = "more";
    public static String CURRENT_TAG = TAG_EVENT;

    /**
     * The splash fields below start empty and are filled only by the app-info response. Both the
     * Events tab and the splash dialog read them.
     */
    private String[] activityTitles;
    private Handler mHandler;
    AdsLocationPreferences adsLocation;
    private ProgressDialog cDialog;
    private ActionBar toolbar;

    private BottomNavigationView navigation;

    private String splashId = "";
    private String splashTime = "";
    private String splasTextDetail = "";
    private String splashImageLink = "";
    private String splashButtonLink = "";
    private String splashtextheading = "";

    /**
     * Returning true marks the tapped item as selected. The final false, for ids not handled here,
     * leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {

                // Uses the same bundle keys and values that getUserInfo passes when it first opens
                // this fragment, so the two entry points give RssFragment identical arguments.
                case R.id.navigation_event:
                    toolbar.setTitle("Events");
                    Fragment rss = new RssFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("splashHeading", splashtextheading);
                    bundle.putString("splashTime", splashTime);
                    bundle.putString("splashButtonLink", splashButtonLink);
                    bundle.putString("splasTextDetail", splasTextDetail);
                    bundle.putString("splashImageLink", splashImageLink);
                    rss.setArguments(bundle);
                    loadFragment(rss);
                    return true;

                // Each tap creates a new fragment instead of reusing one, and loadFragment adds
                // every switch to the back stack.
                case R.id.navigation_channel:
                    toolbar.setTitle("Channels");
                    Fragment mainCategoryFragment = MainCategoryFragment.newInstance(0);
                    loadFragment(mainCategoryFragment);
                    return true;

                case R.id.navigation_more:
                    toolbar.setTitle("More");
                    Fragment moreFragment = new MoreFragment();
                    loadFragment(moreFragment);
                    return true;
            }
            return false;
        }
    };


    /**
     * Shows the splash dialog and closes it on its own after time seconds. Appending "000" to time
     * multiplies it by 1000, so "5" becomes 5000 ms. Tapping the image opens buttonLink in a
     * browser, and tapping the cross closes the dialog at once.
     */
    private void check(String time, String textheading, String imgLink, String textdetail, String buttonLink) {
        //1000 milisecond = 1 second
        int millisecond = Integer.parseInt(time + "00" + "0");
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_splash, null);

        final TextView splashHeading = (TextView) dialogView.findViewById(R.id.splashHeading);
        final TextView splashTextDetail = (TextView) dialogView.findViewById(R.id.splashTextDetail);
        final ImageView splashImage = (ImageView) dialogView.findViewById(R.id.spashButtonLick);
        ImageView cross_icon_iv = (ImageView) dialogView.findViewById(R.id.cross_icon_iv);


        splashHeading.setText(textheading);
        splashTextDetail.setText(textdetail);
        dialogBuilder.setView(dialogView);

        // The dialog is shown right away. The auto-dismiss timer starts only at the end of this
        // method, after the listeners and the image load are set up.
        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The Handler is tied to the looper of the thread calling check. Here that is the thread
        // that delivers the Volley response, so the runnable runs on that same thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The dialog may already be gone when the timer fires, so it is dismissed only if
                // it is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        cross_icon_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Removing the pending runnable stops the timer from acting on a dialog the user
                // has already closed.
                handler.removeCallbacks(runnable);

            }
        });

        // The image loads asynchronously, so the dialog can appear before the image arrives.
        Glide.with(BottomTabs.this).load(imgLink).dontAnimate().into(splashImage);
        splashImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A non-empty link opens as a browsable VIEW intent. An empty one only shows a
                // toast.
                if (!buttonLink.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(buttonLink));
                    startActivity(intent);
                } else {
                    Toast.makeText(BottomTabs.this, "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the countdown. A delay of 0 makes the runnable run as soon as the looper reaches
        // it.
        handler.postDelayed(runnable, millisecond);

    }

    /**
     * Loads app info with a token POST while a blocking progress dialog shows. On success it
     * updates the splash fields and ad locations, shows the splash and opens the Events fragment.
     * On a network error it only dismisses the dialog, so no content fragment is loaded.
     */
    private void getUserInfo() {

        // The progress dialog is created once and reused on any later call.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(BottomTabs.this);
        }
        cDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Constant.AppInfo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The dialog is dismissed before parsing, so it closes even when the JSON
                        // below throws.
                        cDialog.dismiss();

                        Log.e("ads_location", "response info : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // JSONObject.getString turns a nested object into its JSON text.
                            // Comparing it with "missing" therefore tells the text marker apart
                            // from the object form.
                            String msg = jsonObject.getString("splashinfo");

                            // When the splash info is "missing", the splash fields keep their
                            // previous values, and the dialog and fragment below still use them.
                            if (msg.equals("missing")) {
                                msg = jsonObject.getString("splashinfo");
                            } else {

                                JSONObject banInfo = jsonObject.getJSONObject("splashinfo");

                                splashId = banInfo.getString("splashid");
                                splashTime = banInfo.getString("splashtime");
                                splashtextheading = banInfo.getString("splashtextheading");
                                splasTextDetail = banInfo.getString("splashtextdetail");
                                splashImageLink = banInfo.getString("splashimagelink");
                                splashButtonLink = banInfo.getString("splashbuttonlink");
                            }
                            // getJSONObject and getString throw JSONException if adlocations or
                            // any of its seven keys is absent. In that case the catch is reached,
                            // and neither the splash nor the fragment is shown.
                            JSONObject adsLocations = jsonObject.getJSONObject("adlocations");
                            String fLocation = adsLocations.getString("location1");
                            String sLocation = adsLocations.getString("location2");
                            String tLocation = adsLocations.getString("location3");
                            String fourLocation = adsLocations.getString("location4");
                            String fiveLocation = adsLocations.getString("location5");
                            String sixLocation = adsLocations.getString("location6");
                            String sevenLocation = adsLocations.getString("location7");

                            // Stored in AdsLocationPreferences, where other screens read them.
                            // ChannelPlayListFragment, for example, reads location1 and location7.
                            adsLocation.setFirstLocation(fLocation);
                            adsLocation.setSecondLocation(sLocation);
                            adsLocation.setThirdLocation(tLocation);
                            adsLocation.setFourthLocation(fourLocation);
                            adsLocation.setFiveLocation(fiveLocation);
                            adsLocation.setSixLocation(sixLocation);
                            adsLocation.setSevenLocation(sevenLocation);

                            // The splash dialog is shown first, and then the Events fragment is
                            // queued behind it through the handler.
                            check(splashTime, splashtextheading, splashImageLink, splasTextDetail, splashButtonLink);
                            Fragment rss = new RssFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("splashHeading", splashtextheading);
                            bundle.putString("splashTime", splashTime);
                            bundle.putString("splashButtonLink", splashButtonLink);
                            bundle.putString("splasTextDetail", splasTextDetail);
                            bundle.putString("splashImageLink", splashImageLink);
                            rss.setArguments(bundle);
                            loadFragment(rss);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cDialog.dismiss();
            }
        }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // The arguments are an initial timeout of 0 ms, at most one retry, and a backoff
        // multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        //getting the app's request queue
        RequestQueue requestQueue = Constant.getRequestQueue(this);
        //adding the string request to request queue
        requestQueue.add(request);
    }

    /**
     * Replaces the content frame with fragment, using a fade animation and a back-stack entry.
     * mHandler must already exist, which onCreate ensures before anything calls this method.
     */
    private void loadFragment(final Fragment fragment) {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // setting fragment transaction animation
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment);
                // The null name adds an anonymous back-stack entry, so Back returns to the
                // previously shown fragment.
                fragmentTransaction.addToBackStack(null);
                // Allowing state loss lets the commit go through even if it runs after the
                // activity has saved its state, when a plain commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };
        // Posting runs the transaction on a later pass of the main looper rather than inside the
        // caller's callback.
        mHandler.post(mPendingRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts StartApp with the app id from resources and turns off its own splash and
        // automatic interstitials before any layout is inflated.
        StartAppSDK.init(this, getResources().getString(R.string.START_APP_ID), true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_bottom_tabs);

        // adsLocation and mHandler must be set before getUserInfo, because its response writes to
        // the first and reaches the second through loadFragment.
        adsLocation = new AdsLocationPreferences(this);
        mHandler = new Handler();
        // toolbar is set here before any tab can be tapped, because the navigation listener calls
        // setTitle on it.
        toolbar = getSupportActionBar();

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        toolbar.setTitle("Events");
        // Fetching app info is what loads the first fragment. Until the response arrives, the
        // content frame stays empty.
        getUserInfo();
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
