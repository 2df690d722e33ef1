/*
 * Shows one full-screen interstitial ad over a progress dialog, then leaves the screen through
 * onBackPressed once that ad is closed or fails. onCreate starts loading from StartApp, AdMob and
 * Leadbolt, and creates a Facebook interstitial. checkAdsLocation then reads the fourth stored ad
 * location and decides which network's callbacks will actually show an ad. Every listener shares
 * progressDialog and dismisses it when its ad appears or fails.
 */
package com.caldanix.livetv.hdplus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdsActivity extends AppCompatActivity {

    String placeholderText = "";
    String placeholderLabel = "";
    private AdView adViewFb;
    private InterstitialAd interstitialAdFb;
    /**
     * Built during field initialization with this activity. It both loads the ad in onCreate and
     * handles the "startapp" branch in checkAdsLocation.
     */
    StartAppAd startAppAd = new StartAppAd(AdsActivity.this);
    private LinearLayout fb_add_ly;
    private Toolbar toolBar;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;
    AdsLocationPreferences locationPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads);


        // The dialog is created once per activity instance and stays visible until one of the ad
        // listeners dismisses it.
        if (progressDialog == null) progressDialog = Constant.createProgressDialog(this);
        progressDialog.show();

        // When the load succeeds, the ad is passed to loadStartAppInterstitial, which shows it
        // only for the "startapp" location. A failed load does nothing here.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {

            }
        });


        locationPreferences = new AdsLocationPreferences(this);


        // Prepare Google Interstitial
        mInterstitialAd = newInterstitialAd();
        // The AdMob ad is created and loaded for every location. Its default listener only
        // dismisses the dialog; for "admob", checkAdsLocation replaces it with a listener that
        // also shows the ad.
        loadInterstitial();

        // Prepare Facebook Interstitial
        interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.facebook_inters));

        // The Leadbolt session and its listener are set up only on first creation, not when the
        // activity is recreated with saved state.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        // Caching runs on every creation. When it finishes, onModuleCached shows the module if the
        // location is "leadbolt".
        cacheLeadBolt();
        checkAdsLocation();

    }

    private void cacheLeadBolt() {

        // Any earlier module is destroyed before a fresh "inapp" module is cached.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");


    }

    /**
     * Compares the stored location with fixed strings; the Facebook value comes from a string
     * resource. For "noad" or an unmatched value nothing is shown, but the default AdMob listener
     * still dismisses the dialog once that load ends.
     */
    private void checkAdsLocation() {

        if (locationPreferences.getFourthLocation().equals("admob")) {
            // On load the ad is shown immediately. A failed load or a closed ad leaves the screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    progressDialog.dismiss();
                    showInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    progressDialog.dismiss();
                    onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    onBackPressed();
                }
            });
        } else if (locationPreferences.getFourthLocation().equals("startapp")) {

            // For StartApp, the displayed ad itself comes from loadStartAppInterstitial once the
            // load callback fires.
            this.startAppAd.onBackPressed(AdsActivity.this);


        } else if (locationPreferences.getFourthLocation().equals("leadbolt")) {

            // Loads the Leadbolt module now; onModuleCached also calls showLeadBolt when caching
            // completes.
            showLeadBolt();

        } else if (locationPreferences.getFourthLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (locationPreferences.getFourthLocation().equals("noad")) {

        }
    }


    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadStartAppInterstitial() {
        // Keeps a StartApp ad that loaded from being shown when a different network is configured.
        if (locationPreferences.getFourthLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    onBackPressed();
                }

                @Override
                public void adDisplayed(Ad ad) {
                    progressDialog.dismiss();
                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    // If the ad cannot be shown, the dialog is removed and the screen is left, so
                    // the user is not stuck behind the dialog.
                    progressDialog.dismiss();
                    onBackPressed();
                }
            });

        }

    }

    /**
     * Builds the AdMob interstitial from the string resource's unit id, with a listener that only
     * clears the dialog and does not show the ad.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        // Create an ad.
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdClosed() {

            }
        });

        return interstitialAd;
    }

    /**
     * The listener is attached before loadAd so that onAdLoaded can show the ad as soon as it
     * arrives. An error or a dismissal leaves the screen.
     */
    private void showFbInters() {
        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                progressDialog.dismiss();
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                onBackPressed();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

                progressDialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                interstitialAdFb.show();
                progressDialog.dismiss();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });


        interstitialAdFb.loadAd();
    }

    /**
     * Called from onAdLoaded, so isLoaded is normally true there. Otherwise nothing is shown.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Registered with AppTracker in onCreate and receives every Leadbolt module event.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleLoaded(String arg0) {


            progressDialog.dismiss();
        }

        @Override
        public void onModuleFailed(String arg0, String arg1, boolean arg2) {
            // A failed module clears the dialog and exits, just like the failure paths of the
            // other networks.
            progressDialog.dismiss();
            onBackPressed();


        }

        @Override
        public void onModuleCached(String arg0) {

            // Switches to the UI thread before the location check and the module load.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (locationPreferences.getFourthLocation().equals("leadbolt"))
                        showLeadBolt();
                }
            });
        }

        @Override
        public void onModuleClosed(String arg0, boolean arg1) {
            // Closing the Leadbolt module ends the screen.
            onBackPressed();

            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        @Override
        public void onModuleClicked(String arg0) {
        }

    };

    private void showLeadBolt() {
        AppTracker.loadModule(AdsActivity.this, "inapp");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Null checks skip Facebook objects that were never created before releasing them ahead of
        // the superclass teardown.
        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();
        }
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        super.onDestroy();
    }
}
