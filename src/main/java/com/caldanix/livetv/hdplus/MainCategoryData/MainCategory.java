/*
 * Main screen that shows the category grid. On create it starts the StartApp SDK and can show a
 * timed promo dialog built from intent extras. It then loads ads and uses a stored preference to
 * choose which banner area is visible. It also posts a request for the category list. A successful
 * response is parsed into Main, each category gets a colour cycled from a resource array, and the
 * list goes to MainGridAdapter for the GridView. Swipe-to-refresh repeats the same request. The
 * spinner is cleared on both success and error, and ad views follow the activity's pause, resume
 * and destroy calls.
 */
package com.caldanix.livetv.hdplus.MainCategoryData;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.caldanix.livetv.hdplus.Adapters.MainGridAdapter;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

public class MainCategory extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    private static final String TAG = MainCategory.class.getSimpleName();
    private ProgressDialog cDialog;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RelativeLayout option_menu_rl;
    private Gson gson;
    private SwipeRefreshLayout swipeRefreshLayout;
    AdsLocationPreferences adsLocationPreferences;
    LinearLayout startAppLayout;
    LinearLayout admobLayout;
    GridView gridView;
    MainGridAdapter gridAdapter;
    // Startapp Ads
    StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is set up with the app id before any StartApp ad is loaded below. Splash and
        // automatic interstitials are turned off, so only the explicit loadAd/showAd path in this
        // class shows StartApp interstitials.
        StartAppSDK.init(MainCategory.this, getResources().getString(R.string.START_APP_ID), true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_main);

        // The promo dialog opens only when "splashTime" is present and non-empty. The other extras
        // are passed as they are and may be null.
        if (getIntent().getStringExtra("splashTime") != null && !getIntent().getStringExtra("splashTime").equals("")) {
            check(getIntent().getStringExtra("splashTime"), getIntent().getStringExtra("splashHeading"), getIntent().getStringExtra("splashImageLink"), getIntent().getStringExtra("splasTextDetail"), getIntent().getStringExtra("splashButtonLink"));
        }

        // When a StartApp ad arrives, loadStartAppInterstitial shows it only if the stored
        // preference is "startapp". A failed load is ignored.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {

                loadStartAppInterstitial();

            }

            @Override
            public void onFailedToReceiveAd( Ad arg0 ) {
            }

        });

        adsLocationPreferences = new AdsLocationPreferences(this);
        mInterstitialAd = newInterstitialAd();

        loadInterstitial();

        // setViews must run before checkAdsLocation and before the refresh setup, because both use
        // the fields it assigns.
        setViews();
        checkAdsLocation();

        swipeRefreshLayout.setOnRefreshListener(MainCategory.this);
        // Posting defers the work until the layout has been attached, so the spinner is visible
        // for the first fetch, which uses the same call as a manual refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getUserInfo();

            }
        });
    }

    private void check(String splashTime, String splashHeading, final String splashImageLink, String splashTextDetail, final String splashButtonLink ) {
        // Appending "000" turns seconds into milliseconds as text: "5" becomes "5000", so the
        // dialog lasts 5 s. Text that is not numeric, or that overflows int once the zeros are
        // added, throws NumberFormatException here.
        int splashTimer = Integer.parseInt(splashTime+"000");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_splash, null);

        TextView mHeading = mView.findViewById(R.id.splashHeading);
        TextView mDetail = mView.findViewById(R.id.splashTextDetail);
        ImageView splashImage = mView.findViewById(R.id.spashButtonLick);
        ImageView closeBtn = mView.findViewById(R.id.cross_icon_iv);

        mHeading.setText(splashHeading);
        mDetail.setText(splashTextDetail);


        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        // r dismisses the dialog when the timer fires. The isShowing check covers the case where
        // it has already been closed.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() { if (dialog.isShowing()) { dialog.dismiss(); } }
        };

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Removes the pending auto-dismiss once the user closes the dialog by hand.
                handler.removeCallbacks(r);
            }
        });
        Glide.with(this)
                .load(splashImageLink)
                .dontAnimate()
                .into(splashImage);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link shows a toast instead of starting a browser intent.
                if (!splashButtonLink.isEmpty()) {
                    Intent i = new Intent();
                    i.setAction( Intent.ACTION_VIEW );
                    i.addCategory( Intent.CATEGORY_BROWSABLE );
                    i.setData( Uri.parse(splashButtonLink) );
                    startActivity(i);
                } else  {
                    Toast.makeText(getApplicationContext(), "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The timer starts only after the dialog is shown and the listeners are set, so it counts
        // from when the dialog appears.
        handler.postDelayed(r, splashTimer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void setViews() {

        gridView = findViewById(R.id.grid_view);
        admobLayout = findViewById(R.id.admob_ly);
        startAppLayout = findViewById(R.id.start_add_ly);
        swipeRefreshLayout =  findViewById(R.id.swipe_refresh_layout);
    }

    private void checkAdsLocation() {

        // The preference is compared with "admob", "startapp" and "noad". Any other value leaves
        // both banner layouts at their XML visibility and loads no banner.
        if (adsLocationPreferences.getFirstLocation().equals("admob")) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            showBannerAdd();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }
            });
        } else if (adsLocationPreferences.getFirstLocation().equals("startapp")) {
            startAppLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
            StartAppAd.onBackPressed(this);
        } else if (adsLocationPreferences.getFirstLocation().equals("noad")) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }
    public void showBannerAdd() {
        // mAdView is assigned only here, on the "admob" path. That is why the lifecycle methods
        // check it for null.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }
    private void loadStartAppInterstitial() {

        // Uses the same preference gate as the banners, so a loaded StartApp interstitial is shown
        // only when "startapp" is selected.
        if (adsLocationPreferences.getFirstLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.rate_id:
                // Tries the store app's market scheme first. If no app handles it, the catch opens
                // the web store page for the same package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;
            case R.id.channel_id:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=")));
                return true;

            // Opens a mail chooser addressed to the to_mail string. If no mail app is installed, a
            // toast replaces the crash.
            case R.id.conatc_id:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL   , new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainCategory.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
        }

        // True is returned for every item, including ids that no case handles.
        return true;
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds a fresh interstitial bound to the interstitial_full_screen unit id. Its listener
     * callbacks do nothing.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onPause() {
        // mAdView stays null unless the "admob" branch ran, so pausing is skipped for the other ad
        // choices.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sends a POST to Constant.Categories carrying the token. On success it stops the spinner,
     * parses the body and rebuilds the grid. On error it only stops the spinner, so the grid keeps
     * whatever it showed before.
     */
    private void getUserInfo() {

        // Post request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.Categories, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "response category : " + response);
                swipeRefreshLayout.setRefreshing(false);

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();

                // The body is parsed into Main, whose categories list drives setGridAdapter.
                Main categoryModel = gson.fromJson(response, Main.class);

                setGridAdapter(categoryModel);

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }

        }) {

            // POST parameters
            @Override
            protected Map<String, String> getParams()  {
                // The token is sent as a form field in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // A 0 ms timeout is passed to Volley's HTTP stack as no time limit, and the request is
        // retried once after the first attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the shared request queue that Constant provides, rather than one created per
        // activity.
        Constant.getRequestQueue(MainCategory.this).add(stringRequest);
    }
    @Override
    public void onRefresh() {
        // A swipe triggers the same fetch. SwipeRefreshLayout shows its own spinner, and the
        // response listeners clear it.
        getUserInfo();
    }

    private void setGridAdapter(Main getInfo) {

        // The colour array must not be empty. With zero entries the wrap check resets index to 0,
        // and colorList[0] then throws.
        String[] colorList = getResources().getStringArray(R.array.colors_grid_list);
        int loopLength = colorList.length;
        int index = 0;

        for (int idx =0; idx<getInfo.getCategories().size(); idx++) {
            // Wraps the colour index. With 3 colours and 5 categories, the categories get colours
            // 0, 1, 2, 0, 1.
            if (index == loopLength) {
                index = 0;
            }
            Category data = getInfo.getCategories().get(idx);
            // Sets the colour on the parsed object itself, so the adapter receives each category
            // with its colour already assigned.
            data.gridColor = colorList[index];
            index ++;
        }

        // Each refresh builds a new adapter over the new list and replaces the old one on the
        // GridView.
        gridAdapter = new MainGridAdapter(this, R.layout.testgrid, getInfo.getCategories());
        gridView.setAdapter(gridAdapter);
    }


}
