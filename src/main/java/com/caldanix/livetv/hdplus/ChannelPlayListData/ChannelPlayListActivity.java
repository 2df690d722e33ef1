/*
 * Fetches the playlists of one channel from a server, shows them as a coloured grid, and places
 * interstitial and banner ads from several ad SDKs according to stored preferences. onCreate sets
 * up the toolbar and views and starts the ad loads. It then reads the "play_list_id" extra and
 * posts a token to Constant.PlayList plus that id with Volley. Gson parses the JSON reply into
 * AllListPlay, and the playlists of its Channelinfo are given cycling colours and passed to
 * GridAdapterPlayList. getSixLocation chooses the interstitial network and getSevenLocation the
 * banner network. setViews and the Facebook field setup must run before checkAdsLocation and
 * checkBannerAdsLocation, because those read the fields they assign.
 */
package com.caldanix.livetv.hdplus.ChannelPlayListData;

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
import com.caldanix.livetv.hdplus.Adapters.GridAdapterPlayList;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.GsonBuilder;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

public class ChannelPlayListActivity extends AppCompatActivity {
    private static final String TAG = "ChannelPlayListActivity";
    private GridAdapterPlayList adapter;
    private ProgressDialog cDialog;
    private GridView lv;
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdsLocationPreferences adsLocationPreferences;
    LinearLayout startAddLayout;
    LinearLayout admobLayout;
    /**
     * Built when the activity object is constructed, before onCreate; loadAd, showAd and the
     * onResume/onPause forwarding all act on this one instance.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    private LinearLayout fb_add_ly;
    private AdView adViewFb;
    private InterstitialAd interstitialAdFb;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning off the splash and automatic interstitials means StartApp ads appear here only
        // through the explicit calls below.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_channel_play_list);
        setToolBar();
        // When the ad arrives, loadStartAppInterstitial shows it only if the sixth location is
        // "startapp". A failed load is ignored, so nothing is shown.
        this.startAppAd.loadAd(new AdEventListener() {
            public void onReceiveAd(Ad ad) {
                ChannelPlayListActivity.this.loadStartAppInterstitial();
            }

            public void onFailedToReceiveAd(Ad ad) {
            }
        });
        // Must exist before checkAdsLocation, checkBannerAdsLocation and the cached LeadBolt
        // callback, since all of them compare its location strings.
        this.adsLocationPreferences = new AdsLocationPreferences(this);
        setViews();
        this.fb_add_ly = (LinearLayout) findViewById(R.id.fb_ads_ly);
        // Both Facebook ad objects are built every time, but they are loaded only when a location
        // preference equals R.string.fb_ads.
        this.adViewFb = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        this.interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.facebook_inters));
        // Registering the listener and starting the session happen only on a fresh start, not when
        // the activity is recreated with saved state; cacheLeadBolt still runs on every create.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(this.leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        cacheLeadBolt();
        checkAdsLocation();
        checkBannerAdsLocation();
        Bundle extras = getIntent().getExtras();
        // With no extras the id stays empty and the URL ends in "&id="; with extras but no such
        // key, getString gives null and concatenation yields "&id=null". For example, id "abc"
        // gives Constant.PlayList + "&id=abc".
        String playListId = "";
        if (extras != null) {
            playListId = extras.getString("play_list_id");
        }
        String channelUrl = Constant.PlayList + "&id=" + playListId;
        Log.d(TAG, "channel_play_list_url : " + channelUrl);
        getUserInfo(channelUrl);
    }

    /**
     * Starts the AdMob interstitial loading here, whichever network is chosen, so an admob
     * listener set later in checkAdsLocation can react when this load finishes.
     */
    private void setViews() {
        this.mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        this.lv = (GridView) findViewById(R.id.grid_view);
        this.admobLayout = (LinearLayout) findViewById(R.id.admob_ly);
        this.startAddLayout = (LinearLayout) findViewById(R.id.start_add_ly);
    }

    /**
     * Registers a listener that shows the ad as soon as it has loaded, then starts the load. Load
     * errors are ignored, so a failed load shows nothing.
     */
    private void showFbInters() {
        this.interstitialAdFb.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                ChannelPlayListActivity.this.interstitialAdFb.show();
            }

            public void onError(com.facebook.ads.Ad ad, AdError adError) {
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

    /**
     * The banner view is added to fb_add_ly before loading, so it appears inside the container
     * that checkBannerAdsLocation has just made visible.
     */
    private void showFbBanner() {
        this.fb_add_ly.addView(this.adViewFb);
        this.adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        this.adViewFb.loadAd();
    }

    /**
     * Picks the on-open interstitial from the sixth location. For "admob" it replaces the empty
     * listener from newInterstitialAd, so the load started in setViews shows the ad when it
     * completes. "noad" and any unmatched value do nothing.
     */
    private void checkAdsLocation() {
        if (this.adsLocationPreferences.getSixLocation().equals("admob")) {
            this.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    ChannelPlayListActivity.this.showInterstitial();
                }
            });
        } else if (this.adsLocationPreferences.getSixLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (this.adsLocationPreferences.getSixLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (this.adsLocationPreferences.getSixLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (this.adsLocationPreferences.getSixLocation().equals("noad")) {
        }
    }

    /**
     * Back-path variant of the interstitial choice, which has no Facebook branch. For "admob" it
     * starts a fresh load but shows only an ad that is already loaded. For "leadbolt" and "noad"
     * it also hides the StartApp and AdMob containers.
     */
    private void checkBackAdsLocation() {
        if (this.adsLocationPreferences.getSixLocation().equals("admob")) {
            loadInterstitial();
            if (this.mInterstitialAd.isLoaded()) {
                this.mInterstitialAd.show();
            }
        } else if (this.adsLocationPreferences.getSixLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (this.adsLocationPreferences.getSixLocation().equals("leadbolt")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            showLeadBolt();
        } else if (this.adsLocationPreferences.getSixLocation().equals("noad")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one banner container for "admob", "startapp" or the Facebook value, and hides
     * all three for "leadbolt". "noad" hides only the StartApp and AdMob containers and leaves
     * fb_add_ly as the layout set it. Any other value changes nothing.
     */
    private void checkBannerAdsLocation() {
        if (this.adsLocationPreferences.getSevenLocation().equals("admob")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.VISIBLE);
            this.fb_add_ly.setVisibility(View.GONE);
            showBannerAdd();
        } else if (this.adsLocationPreferences.getSevenLocation().equals("startapp")) {
            this.startAddLayout.setVisibility(View.VISIBLE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.GONE);
            ((Banner) findViewById(R.id.startAppBanner)).showBanner();
        } else if (this.adsLocationPreferences.getSevenLocation().equals("leadbolt")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.GONE);
        } else if (this.adsLocationPreferences.getSevenLocation().equals(getResources().getString(R.string.fb_ads))) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
            this.fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner();
        } else if (this.adsLocationPreferences.getSevenLocation().equals("noad")) {
            this.startAddLayout.setVisibility(View.GONE);
            this.admobLayout.setVisibility(View.GONE);
        }
    }

    private void setToolBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_all));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The progress dialog is created once and reused on later calls. Both the success and the
     * error listener dismiss it, so it never stays on screen after the request ends.
     */
    private void getUserInfo(String url) {
        if (this.cDialog == null) {
            this.cDialog = Constant.createProgressDialog(this);
        }
        this.cDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d(ChannelPlayListActivity.TAG, "response_channel_playList : " + response);
                ChannelPlayListActivity.this.cDialog.dismiss();
                // The dialog is dismissed before parsing, so it is already gone while the grid is
                // being built.
                AllListPlay item = new GsonBuilder().create().fromJson(response, AllListPlay.class);
                ChannelPlayListActivity.this.setGridAdapter(item.getChannelinfo());
            }
        }, new Response.ErrorListener() {
            // On failure only the dialog is closed and no adapter is set, so the grid stays empty.
            public void onErrorResponse(VolleyError error) {
                ChannelPlayListActivity.this.cDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // DefaultRetryPolicy takes, in order, the initial timeout in milliseconds (0), the maximum
        // number of retries (1) and the backoff multiplier (1.0).
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Constant.getRequestQueue(this).add(postRequest);
    }

    /**
     * Writes gridColor straight into the parsed Playlist objects, then hands that same list to the
     * adapter. An empty playlist list skips the loop and gives an empty grid.
     */
    private void setGridAdapter(Channelinfo item) {
        int j = 0;
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        // Cycle through the colour list so each playlist gets a grid colour
        for (int i = 0; i < item.getPlaylists().size(); i++) {
            // Resetting j when it reaches the array length wraps the index. With 3 colours and 5
            // playlists the playlists get colours 0, 1, 2, 0, 1.
            if (j == colors.length) {
                j = 0;
            }
            item.getPlaylists().get(i).gridColor = colors[j];
            j++;
        }
        this.adapter = new GridAdapterPlayList(this, R.layout.grid_child, item.getPlaylists());
        this.lv.setAdapter(this.adapter);
    }

    /**
     * Runs from the StartApp load callback, so a StartApp ad that has loaded is shown only when
     * the sixth location is "startapp".
     */
    private void loadStartAppInterstitial() {
        if (this.adsLocationPreferences.getSixLocation().equals("startapp")) {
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

    private void loadInterstitial() {
        this.mInterstitialAd.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());
    }

    /**
     * The ad unit id comes from R.string.interstitial_full_screen. The listener's methods do
     * nothing, so this ad is shown only by code that later calls show().
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int i) {
            }

            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Shows the ad only when one is loaded, so a call made before the load finishes does
        // nothing.
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Every branch returns true, including ids this switch does not handle. Each break sits inside
     * the try or catch, so no case falls through to the next.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.channel_id:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(intent);
                break;
            case R.id.conatc_id:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.rate_id:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK open it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                    break;
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same package page is opened as a
                    // web URL instead.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    break;
                }
        }
        return true;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * mAdView is assigned only here, on the admob banner path, so the null checks in onResume,
     * onPause and onDestroy skip it for every other banner choice.
     */
    public void showBannerAdd() {
        this.mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        this.mAdView.bringToFront();
        this.mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The AdMob banner and the StartApp instance are tied to the activity lifecycle by forwarding
     * resume, and pause below.
     */
    protected void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
        this.startAppAd.onResume();
    }

    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
        this.startAppAd.onPause();
    }

    /**
     * Releases the ad views; the Facebook objects are always built in onCreate, while mAdView
     * exists only if the admob banner was shown.
     */
    public void onDestroy() {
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

    /**
     * Destroys any previous LeadBolt module, then caches the "inapp" module; when caching
     * completes, onModuleCached shows it if the sixth location is still "leadbolt".
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");
    }

    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");
    }

    /**
     * Built when the activity object is constructed and registered in onCreate only on a fresh
     * start. The callbacks switch to the UI thread with runOnUiThread before touching the
     * activity.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        public void onModuleClosed(String moduleName, boolean success) {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        public void onModuleFailed(String moduleName, String extra, boolean success) {
        }

        public void onModuleClicked(String s) {
        }

        public void onModuleCached(String s) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (ChannelPlayListActivity.this.adsLocationPreferences.getSixLocation().equals("leadbolt")) {
                        ChannelPlayListActivity.this.showLeadBolt();
                    }
                }
            });
        }

        public void onModuleLoaded(String s) {
        }
    };
}
