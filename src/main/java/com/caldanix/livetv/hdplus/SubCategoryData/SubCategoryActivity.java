/*
 * Shows a grid of subcategories passed in through the launching intent and surrounds it with ads
 * from several networks. On creation it builds the AdMob and Facebook ad objects and starts
 * loading an AdMob interstitial and a StartApp ad. Unless the activity is restored from saved
 * state, it also starts a LeadBolt session. Two stored settings then pick the networks: the second
 * location picks the interstitial path in checkAdsLocation, and the seventh location picks the
 * banner container in checkBannerAdsLocation. Lifecycle callbacks pass pause, resume and destroy
 * on to the ad objects, and the options menu opens store, mail and rating intents.
 */
package com.caldanix.livetv.hdplus.SubCategoryData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

public class SubCategoryActivity extends AppCompatActivity {

    private static final String TAG = "SubCategoryActivity";

    /**
     * Grid that receives the colored subcategory adapter in setGridAdapter.
     */
    private GridView lv;
    private GridAdapterSubCat adapter;
    private Toolbar toolBar;
    /**
     * Facebook banner container; checkBannerAdsLocation toggles it together with admobLayout and
     * startAddLayout.
     */
    private LinearLayout fb_add_ly;
    /**
     * Source of the stored ad-network choices; onCreate assigns it before any check*AdsLocation
     * method reads it.
     */
    AdsLocationPreferences adsLocationPreferences;

    LinearLayout admobLayout;
    LinearLayout startAddLayout;

    /**
     * Facebook banner and interstitial, built in onCreate with unit IDs from string resources and
     * released in onDestroy.
     */
    private AdView adViewFb;
    private InterstitialAd interstitialAdFb;
    /**
     * AdMob banner; it stays null unless showBannerAdd runs, which is why onPause, onResume and
     * onDestroy test it first.
     */
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * AdMob interstitial shared by loadInterstitial, checkAdsLocation and showInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * StartApp ad object created with the activity; onCreate loads it, and onPause and onResume
     * forward lifecycle events to it.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Drops any current LeadBolt module and caches the "inapp" placement; once it is cached,
     * leadboltListener.onModuleCached shows it if the second location is "leadbolt".
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(SubCategoryActivity.this, "inapp");
    }

    /**
     * Picks the interstitial network from the second-location setting; "noad", or a value that
     * matches no branch, shows nothing.
     */
    private void checkAdsLocation() {
        if (adsLocationPreferences.getSecondLocation().equals("admob")) {
            // loadInterstitial already started the AdMob load in onCreate, so this listener
            // replaces the one from newInterstitialAd and shows the ad as soon as that load
            // finishes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (adsLocationPreferences.getSecondLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (adsLocationPreferences.getSecondLocation().equals("leadbolt")) {
            showLeadBolt();

        } else if (adsLocationPreferences.getSecondLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (adsLocationPreferences.getSecondLocation().equals("noad")) {

        }

    }


    /**
     * Maps the same second-location setting to a back-navigation ad; the LeadBolt and "noad"
     * branches also hide the AdMob and StartApp banner containers.
     */
    private void checkBackAdsLocation() {
        if (adsLocationPreferences.getSecondLocation().equals("admob")) {
             loadInterstitial();
             if (mInterstitialAd.isLoaded()) {
               mInterstitialAd.show();
                        }

        } else if (adsLocationPreferences.getSecondLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);

        } else if (adsLocationPreferences.getSecondLocation().equals("leadbolt")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            showLeadBolt();

        } else if (adsLocationPreferences.getSecondLocation().equals("noad")) {

            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets container visibility from the seventh-location setting. AdMob, StartApp and Facebook
     * each show only their own container and load a banner. LeadBolt hides all three containers,
     * "noad" hides only the AdMob and StartApp ones, and an unmatched value changes nothing.
     */
    private void checkBannerAdsLocation() {
        if (adsLocationPreferences.getSevenLocation().equals("admob")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);
            showBannerAdd();
        } else if (adsLocationPreferences.getSevenLocation().equals("startapp")) {
            startAddLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            // The StartApp banner view comes from the layout and is shown only in this branch.
            Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        } else if (adsLocationPreferences.getSevenLocation().equals("leadbolt")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        }
        else  if (adsLocationPreferences.getSevenLocation().equals(getResources().getString(R.string.fb_ads))) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner();

        } else if (adsLocationPreferences.getSevenLocation().equals("noad")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new request and starts a new load on the shared AdMob interstitial; the
     * result goes to whatever listener is set on it at that time.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs from the StartApp load callback in onCreate and shows the loaded ad only when the
     * second location is "startapp"; the display callbacks take no action.
     */
    private void loadStartAppInterstitial() {
        if (adsLocationPreferences.getSecondLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                    // continue with the app
                }

                @Override
                public void adDisplayed(Ad arg0) {

                }

                @Override
                public void adClicked(Ad arg0) {

                }

                @Override
                public void adNotDisplayed(Ad arg0) {

                }
            });


        }
    }

    /**
     * Creates the AdMob interstitial with the unit ID from interstitial_full_screen. Its listener
     * does nothing, so a finished load shows no ad until checkAdsLocation installs a listener that
     * calls showInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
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

    /**
     * Gives each subcategory a background color by cycling through colors_grid_list, then binds
     * the list to the grid; the color is written into the passed objects themselves.
     */
    private void setGridAdapter(List<Subcategory> subcatList) {
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        int colorIndex = 0;
        for (int i = 0; i < subcatList.size(); i++) {
            // Wraps the index after the last color, so with 3 colors and 5 items the items get
            // colors 0, 1, 2, 0, 1; the array needs at least one entry for colors[0] to exist.
            if (colorIndex == colors.length) {
                colorIndex = 0;
            }
            subcatList.get(i).setGridColor(colors[colorIndex]);
            colorIndex++;
        }
        adapter = new GridAdapterSubCat(SubCategoryActivity.this, R.layout.grid_child, subcatList);
        lv.setAdapter(adapter);

    }

    /**
     * Installs the layout's toolbar as the action bar with no title and an up arrow, which
     * onOptionsItemSelected handles as android.R.id.home.
     */
    private void setToolBar() {
        toolBar = (Toolbar) findViewById(R.id.toolbar_all);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Adds the Facebook banner to its container and requests an ad; every listener callback is
     * empty, so load results go unhandled.
     */
    private void showFbBanner() {
        fb_add_ly.addView(adViewFb);

        adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // Request an ad
        adViewFb.loadAd();
    }

    /**
     * Requests a Facebook interstitial and shows it from onAdLoaded, so it appears whenever the
     * load completes; errors and dismissal take no action.
     */
    private void showFbInters() {
        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                interstitialAdFb.show();

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }
        });
        interstitialAdFb.loadAd();
    }

    /**
     * Shows the AdMob interstitial only when it exists and has finished loading; otherwise the
     * call does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Displays the LeadBolt "inapp" placement, which cacheLeadBolt prepares ahead of time.
     */
    private void showLeadBolt() {
        AppTracker.loadModule(SubCategoryActivity.this, "inapp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_sub_category);
        setToolBar();
        // When the StartApp ad arrives, loadStartAppInterstitial uses the second location to
        // decide whether to show it.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
            }
        });
        // Preferences, views and ad objects are created here, ahead of the check*AdsLocation calls
        // below, which read all of them.
        adsLocationPreferences = new AdsLocationPreferences(this);
        lv = (GridView) findViewById(R.id.grid_view);
        admobLayout = (LinearLayout) findViewById(R.id.admob_ly);
        startAddLayout = (LinearLayout) findViewById(R.id.start_add_ly);
        fb_add_ly = (LinearLayout)findViewById(R.id.fb_ads_ly);
        adViewFb = new AdView(this,getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new InterstitialAd(this,getResources().getString(R.string.facebook_inters));
        // The AdMob interstitial starts loading now; checkAdsLocation attaches the listener that
        // shows it.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        // The LeadBolt listener and session are set up only on a fresh start. The brace after
        // startSession closes this block, so everything below it runs on every creation.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this,getResources().getString(R.string.LEADBOLT_API_KEY));}

            cacheLeadBolt();
            checkAdsLocation();
            checkBannerAdsLocation();


            // The launching intent has to carry a serializable List<Subcategory> under the "value"
            // key; the cast to that type is unchecked.
            Bundle data = getIntent().getExtras();
            List<Subcategory> subcatList = (List<Subcategory>) data.getSerializable("value");
            setGridAdapter(subcatList);

        }

        /**
         * Inflates main_menu, whose items onOptionsItemSelected handles.
         */
        @Override
        public boolean onCreateOptionsMenu (Menu menu){
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.main_menu, menu);

            return true;
        }

        /**
         * Releases both Facebook ads and, if it was created, the AdMob banner, before the
         * superclass teardown runs.
         */
        @Override
        public void onDestroy () {
            if (interstitialAdFb !=null){
                interstitialAdFb.destroy();
            }
            if (adViewFb != null) {
                adViewFb.destroy();
            }

            if (mAdView != null) {
                mAdView.destroy();
            }
            super.onDestroy();
        }

        /**
         * Handles the menu items and the toolbar up arrow; every path, including unknown items,
         * returns true, so nothing reaches the superclass.
         */
        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            int menuItem = item.getItemId();
            switch (menuItem) {
                case R.id.channel_id:
                    // Opens a Play Store developer page through any app that can view the link.
                    Intent channelIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="));
                    startActivity(channelIntent);
                    return true;
                case android.R.id.home:
                    // Up navigation goes to the parent activity declared for this one in the
                    // manifest.
                    NavUtils.navigateUpFromSameTask(this);
                    return true;
                case R.id.conatc_id:
                    Intent intent = new Intent(Intent.ACTION_SEND);

                    // The message/rfc822 type limits the chooser to mail apps and addresses the
                    // mail to the to_mail resource; the catch shows a toast when no handler is
                    // found.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});

                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(SubCategoryActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                case R.id.rate_id:
                    // Tries the market: URI first so a store app opens the listing; if none is
                    // installed, the catch opens the same listing over http.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags start the store in a separate task and keep it out of the
                    // history stack.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    return true;
            }
            return true;
        }

        /**
         * Pauses the AdMob banner if it exists and forwards the pause to StartApp.
         */
        @Override
        public void onPause () {
            if (mAdView != null) {
                mAdView.pause();
            }
            super.onPause();
            startAppAd.onPause();
        }

        /**
         * Resumes the AdMob banner if it exists and forwards the resume to StartApp.
         */
        @Override
        protected void onResume () {
            super.onResume();
            if (mAdView != null) {
                mAdView.resume();
            }
            startAppAd.onResume();
        }

        /**
         * Binds mAdView to the layout's AdMob banner, brings it above sibling views and loads a
         * default request; only the admob branch of checkBannerAdsLocation calls it.
         */
        public void showBannerAdd () {
                mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                mAdView.bringToFront();
                final com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                mAdView.loadAd(request);
        }

        public void showToast (String s){
            Toast.makeText(SubCategoryActivity.this, s, Toast.LENGTH_SHORT).show();
        }

        /**
         * LeadBolt callbacks registered in onCreate; only onModuleCached acts.
         */
        private AppModuleListener leadboltListener = new AppModuleListener() {
            public void onModuleLoaded(String tag) {
            }

            @Override
            public void onModuleFailed(String s, String s1, boolean b) {

            }

            public void onModuleCached(String tag) {
                // runOnUiThread makes the setting check and the display run on the main thread,
                // and the module is shown only when the second location is "leadbolt".
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (adsLocationPreferences.getSecondLocation().equals("leadbolt")) {
                            showLeadBolt();

                        }
                    }
                });
            }

            public void onModuleClosed(String tag, boolean completed) {
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }

            public void onModuleClicked(String arg0) {

            }
        };
    }
