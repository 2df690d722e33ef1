/*
 * Shows a grid of links for one category chosen by the calling screen, and surrounds it with
 * interstitial and banner ads whose networks are picked from stored preferences. onCreate sets up
 * the toolbar, the ad objects and the layouts, and picks the interstitial and banner networks. It
 * then reads three ids from the intent extras and starts a chain of three POST requests:
 * individual links, then channels, then other links. Each request starts only from the previous
 * one's success handler, and each parsed response is stored in a shared field. checkAdapter then
 * uses all three fields to decide which list feeds the GridView, while a single progress dialog
 * stays up across the chain.
 */
package com.caldanix.livetv.hdplus.IndividualLinkData;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividualActivity;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterOtherActivity;
import com.caldanix.livetv.hdplus.ChannelData.Channels;
import com.caldanix.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.caldanix.livetv.hdplus.OtherLinksData.OtherLinks;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

public class IndividualLinkActivity extends AppCompatActivity {
    private static final String TAG = "IndividualLinkActivity";
    private AdView adViewFb;
    AdsLocationPreferences adsLocationPrefs;
    LinearLayout admobLayout;
    private GridAdapterIndividualActivity adapter;
    private GridAdapterChannel channelAdapter;
    /**
     * Created lazily by whichever request runs first and reused by the next two, so one dialog
     * stays on screen for the whole chain.
     */
    private ProgressDialog cDialog;
    private LinearLayout fb_add_ly;
    private InterstitialAd interstitialAdFb;
    private GridView lv;
    /**
     * Parsed individual-link response, set by getIndividualLinkInfo and read by checkAdapter
     * together with mainChannel and otherLinks.
     */
    public Individual main;
    public Channels mainChannel;
    private GridAdapterOtherActivity otherAdapter;
    public OtherLinks otherLinks;
    LinearLayout startAddLayout;
    private Toolbar toolBar;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Built during field initialisation with this activity as context; onCreate starts its load,
     * and onPause and onResume forward the lifecycle to it.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Listener for the module cache started in cacheLeadBolt; onCreate registers it only on a
     * fresh start.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleCached(String module) {
            IndividualLinkActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the module once it is cached, and only when getThirdLocation selects
                    // "leadbolt"; the work is posted to the UI thread.
                    if (IndividualLinkActivity.this.adsLocationPrefs.getThirdLocation().equals("leadbolt")) {
                        IndividualLinkActivity.this.showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleClosed(String module, boolean result) {
            IndividualLinkActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onModuleLoaded(String module) {

        }

        @Override
        public void onModuleClicked(String module) {

        }

        @Override
        public void onModuleFailed(String arg0, String arg1, boolean arg2) {

        }
    };

    private void cacheLeadBolt() {
        // Drops any previously loaded module before caching a fresh "inapp" module; onModuleCached
        // reacts when that caching finishes.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");
    }

    /**
     * Picks the grid's data from the three responses. It uses channels alone when there are no
     * individual links, individual links alone when there are no channels, and the other-links
     * list when both are empty. When both individual links and channels are non-empty, no branch
     * matches and the GridView keeps whatever adapter it had. Each branch first gives every item a
     * color from R.array.colors_grid_list in turn.
     */
    private void checkAdapter() {
        String[] androidColors;
        int j;
        if (this.main.getIndividuallinks().isEmpty() && !this.mainChannel.getChannels().isEmpty()) {
            androidColors = getResources().getStringArray(R.array.colors_grid_list);
            j = 0;
            for (int i = 0; i < this.mainChannel.getChannels().size(); i++) {
                // Wraps the color index so colors repeat: with 3 colors and 5 items, the items get
                // colors 0, 1, 2, 0, 1.
                if (j == androidColors.length) {
                    j = 0;
                }
                this.mainChannel.getChannels().get(i).gridColor = androidColors[j];
                j++;
            }
            this.channelAdapter = new GridAdapterChannel(this, R.layout.grid_child, this.mainChannel.getChannels());
            this.lv.setAdapter(this.channelAdapter);
        } else if (!this.main.getIndividuallinks().isEmpty() && this.mainChannel.getChannels().isEmpty()) {
            androidColors = getResources().getStringArray(R.array.colors_grid_list);
            j = 0;
            for (int i = 0; i < this.main.getIndividuallinks().size(); i++) {
                if (j == androidColors.length) {
                    j = 0;
                }
                this.main.getIndividuallinks().get(i).gridColor = androidColors[j];
                j++;
            }
            this.adapter = new GridAdapterIndividualActivity(this, R.layout.grid_child, this.main.getIndividuallinks(), this.main.getIndividuallinks());
            this.lv.setAdapter(this.adapter);
        } else if (this.main.getIndividuallinks().isEmpty() && this.mainChannel.getChannels().isEmpty()) {
            androidColors = getResources().getStringArray(R.array.colors_grid_list);
            j = 0;
            for (int i = 0; i < this.otherLinks.getChannels().size(); i++) {
                if (j == androidColors.length) {
                    j = 0;
                }
                this.otherLinks.getChannels().get(i).gridColor = androidColors[j];
                j++;
            }
            this.otherAdapter = new GridAdapterOtherActivity(this, R.layout.grid_child, this.otherLinks.getChannels(), this.otherLinks.getChannels());
            this.lv.setAdapter(this.otherAdapter);
        }
    }

    /**
     * Chooses the interstitial by getThirdLocation. For "admob" it only attaches a listener that
     * shows the ad when the load begun in setViews completes, so setViews must run first. The FB
     * branch compares against a string resource rather than a literal, and a value matching no
     * branch shows nothing.
     */
    private void checkAdsLocation() {
        if (this.adsLocationPrefs.getThirdLocation().equals("admob")) {
            // Replaces the empty listener set in newInterstitialAd, so an ad that finishes loading
            // is shown at once.
            this.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    IndividualLinkActivity.this.showInterstitial();
                }
            });
        } else if (this.adsLocationPrefs.getThirdLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (this.adsLocationPrefs.getThirdLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (this.adsLocationPrefs.getThirdLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else {
            this.adsLocationPrefs.getThirdLocation().equals("noad");
        }
    }

    private void checkBackAdsLocation() {
        if (this.adsLocationPrefs.getThirdLocation().equals("admob")) {
            loadInterstitial();
            if (this.mInterstitialAd.isLoaded()) {
                this.mInterstitialAd.show();
            }
        } else if (this.adsLocationPrefs.getThirdLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (this.adsLocationPrefs.getThirdLocation().equals("leadbolt")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            showLeadBolt();
        } else if (this.adsLocationPrefs.getThirdLocation().equals("noad")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one banner container visible according to getSevenLocation and starts that network's
     * banner. "leadbolt" hides all three containers, and "noad" hides only the admob and startapp
     * ones, leaving fb_add_ly as the layout set it.
     */
    private void checkBannerAdsLocation() {
        if (this.adsLocationPrefs.getSevenLocation().equals("admob")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.VISIBLE);
            this.fb_add_ly.setVisibility(View.GONE);
            showBannerAdd();
        } else if (this.adsLocationPrefs.getSevenLocation().equals("startapp")) {
            this.startAddLayout.setVisibility(View.VISIBLE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.GONE);
            ((Banner) findViewById(R.id.startAppBanner)).showBanner();
        } else if (this.adsLocationPrefs.getSevenLocation().equals("leadbolt")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.GONE);
        } else if (this.adsLocationPrefs.getSevenLocation().equals(getResources().getString(R.string.fb_ads))) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner();
        } else if (this.adsLocationPrefs.getSevenLocation().equals("noad")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the chain: POSTs the token with the ids in the query string and stores the
     * parsed Channels in mainChannel. Only on success does it go on to getOtherLinkInfo with the
     * same ids, leaving the dialog open for that step.
     */
    private void getChannelInfo(final String catid, final String subcatid, final String maincatid) {
        final String ChannelUrl = Constant.Channel + "&catid=" + catid + "&subcatid=" + subcatid + "&maincatid=" + maincatid;
        Log.d(TAG, "url Channel Link : " + ChannelUrl);
        if (this.cDialog == null) {
            this.cDialog = Constant.createProgressDialog(this);
        }
        this.cDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ChannelUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(IndividualLinkActivity.TAG, "response Channel Link : " + response);
                try {
                    IndividualLinkActivity.this.mainChannel = new GsonBuilder().create().fromJson(response, Channels.class);
                    IndividualLinkActivity.this.getOtherLinkInfo(catid, subcatid, maincatid);
                } catch (IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                    IndividualLinkActivity.this.cDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IndividualLinkActivity.this.cDialog.dismiss();
            }
        }) {
            // Volley sends these params as the form-encoded POST body, so the token travels in the
            // body while the ids travel in the URL.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // Initial timeout 0 ms and one retry; the backoff multiplier of 1.0 leaves the timeout
        // unchanged for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Constant.getRequestQueue(this).add(stringRequest);
    }

    /**
     * First step of the chain, started from onCreate. On a parsed response it stores main and only
     * then calls getChannelInfo, so main is always set before channels are requested.
     */
    private void getIndividualLinkInfo(final String catid, final String subcatid, final String maincatid) {
        final String IndividualUrl = Constant.IndividualLinks + "&catid=" + catid + "&subcatid=" + subcatid + "&maincatid=" + maincatid;
        Log.d(TAG, "individual Url : " + IndividualUrl);
        if (this.cDialog == null) {
            this.cDialog = Constant.createProgressDialog(this);
        }
        this.cDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, IndividualUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(IndividualLinkActivity.TAG, "response Individual Link : " + response);
                Gson gson = new GsonBuilder().create();
                try {
                    IndividualLinkActivity.this.main = gson.fromJson(response, Individual.class);
                    IndividualLinkActivity.this.getChannelInfo(catid, subcatid, maincatid);
                } catch (IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                    IndividualLinkActivity.this.cDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IndividualLinkActivity.this.cDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Constant.getRequestQueue(this).add(stringRequest);
    }

    /**
     * Last step of the chain: it dismisses the dialog before parsing because no further request
     * follows. It then stores otherLinks and builds the grid through checkAdapter, which also
     * needs main and mainChannel from the earlier steps.
     */
    private void getOtherLinkInfo(final String catid, final String subcatid, final String maincatid) {
        final String OtherUrl = Constant.OtherLink + "&catid=" + catid + "&subcatid=" + subcatid + "&maincatid=" + maincatid;
        Log.d(TAG, "url Other Link : " + OtherUrl);
        if (this.cDialog == null) {
            this.cDialog = Constant.createProgressDialog(this);
        }
        this.cDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, OtherUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(IndividualLinkActivity.TAG, "response Other Link : " + response);
                IndividualLinkActivity.this.cDialog.dismiss();
                try {
                    IndividualLinkActivity.this.otherLinks = new GsonBuilder().create().fromJson(response, OtherLinks.class);
                    IndividualLinkActivity.this.checkAdapter();
                } catch (IllegalStateException | JsonSyntaxException e) {
                    // On a parse failure the grid gets no new adapter; the dialog has already been
                    // dismissed above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IndividualLinkActivity.this.cDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Constant.getRequestQueue(this).add(stringRequest);
    }

    private void loadInterstitial() {
        // Starts an asynchronous load; the ad is shown later through the listener or through
        // showInterstitial, which checks isLoaded.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());
    }

    /**
     * Called when the ad loaded in onCreate has been received; shows it only if getThirdLocation
     * is "startapp", so otherwise the loaded ad goes unused.
     */
    private void loadStartAppInterstitial() {
        if (this.adsLocationPrefs.getThirdLocation().equals("startapp")) {
            this.startAppAd.showAd(new AdDisplayListener() {
                public void adHidden(Ad ad) {
                }

                public void adDisplayed(Ad ad) {
                }

                public void adClicked(Ad ad) {
                }

                public void adNotDisplayed(Ad ad) {
                }
            });
        }
    }

    /**
     * Builds the interstitial with the unit id from resources and empty callbacks;
     * checkAdsLocation may replace this listener later.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    /**
     * The home-as-up button enabled here reaches onOptionsItemSelected, which routes it to
     * onBackPressed.
     */
    private void setToolBar() {
        this.toolBar = (Toolbar) findViewById(R.id.toolbar_all);
        setSupportActionBar(this.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates the interstitial and starts loading it before checkAdsLocation runs. It also looks
     * up the grid and the two banner containers that checkAdapter and checkBannerAdsLocation use.
     */
    private void setViews() {
        this.mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        this.lv = (GridView) findViewById(R.id.grid_view);
        this.admobLayout = (LinearLayout) findViewById(R.id.admob_ly);
        this.startAddLayout = (LinearLayout) findViewById(R.id.start_add_ly);
    }

    /**
     * Adds adViewFb to fb_add_ly before loading, so this must run at most once per activity,
     * because a view that already has a parent cannot be added again.
     */
    private void showFbBanner() {
        this.fb_add_ly.addView(this.adViewFb);
        this.adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            public void onError(com.facebook.ads.Ad ad, AdError error) {
            }

            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        this.adViewFb.loadAd();
    }

    /**
     * Shows the interstitial as soon as it loads; load errors are ignored.
     */
    private void showFbInters() {
        this.interstitialAdFb.setAdListener(new InterstitialAdListener() {
            public void onError(com.facebook.ads.Ad ad, AdError error) {
            }

            public void onAdLoaded(com.facebook.ads.Ad ad) {
                IndividualLinkActivity.this.interstitialAdFb.show();
            }

            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            }
        });
        this.interstitialAdFb.loadAd();
    }

    private void showInterstitial() {
        // Guards against a missing or unfinished ad, so show is called only for a completed load.
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        }
    }

    private void showLeadBolt() {
        // Requests the "inapp" module directly; the same call is also reached from onModuleCached
        // once caching finishes.
        AppTracker.loadModule(this, "inapp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the automatic splash and interstitials of this ad library, so its ads appear
        // only where this class asks for them.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_individual_link_data);
        setToolBar();
        this.startAppAd.loadAd(new AdEventListener() {
            public void onReceiveAd(Ad ad) {
                IndividualLinkActivity.this.loadStartAppInterstitial();
            }

            public void onFailedToReceiveAd(Ad ad) {
            }
        });
        this.adsLocationPrefs = new AdsLocationPreferences(this);
        setViews();
        this.fb_add_ly = (LinearLayout) findViewById(R.id.fb_ads_ly);
        this.adViewFb = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        this.interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.facebook_inters));
        // The listener and session start run only on a fresh creation, not when the activity is
        // recreated with saved state, while caching below runs every time.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(this.leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        cacheLeadBolt();
        checkAdsLocation();
        checkBannerAdsLocation();
        String maincatid = "";
        String subcatid = "";
        String totalmaincatid = "";
        // The ids default to empty strings when there are no extras. If the bundle lacks one of
        // the keys, getString returns null and string concatenation puts the text null into the
        // request URL.
        Bundle Individualbundle = getIntent().getExtras();
        if (Individualbundle != null) {
            maincatid = Individualbundle.getString("main_id");
            subcatid = Individualbundle.getString("sub_cat");
            totalmaincatid = Individualbundle.getString("main_cat");
        }
        // The argument order maps extras to query keys: main_id goes to catid, sub_cat to subcatid
        // and main_cat to maincatid.
        getIndividualLinkInfo(maincatid, subcatid, totalmaincatid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases whichever ad objects exist; mAdView is set only when the admob banner was
        // shown.
        if (this.interstitialAdFb != null) {
            this.interstitialAdFb.destroy();
        }
        if (this.adViewFb != null) {
            this.adViewFb.destroy();
        }
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.channel_id:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(intent);
                break;
            case R.id.conatc_id:
                // Opens a mail chooser addressed to the resource address; if no mail app can
                // handle it, a toast is shown instead.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.rate_id:
                // Tries the store app's URI first and, if no activity handles it, falls back to
                // the web store page for the same package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store page out of this app's history and open it as a
                // separate document task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    break;
                }
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        // mAdView stays null unless showBannerAdd ran, hence the null checks here and in onResume.
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
        this.startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
        this.startAppAd.onResume();
    }

    /**
     * Looks up the admob banner view from the layout and loads it; checkBannerAdsLocation calls
     * this after making admob_ly visible.
     */
    public void showBannerAdd() {
        this.mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        this.mAdView.bringToFront();
        this.mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
