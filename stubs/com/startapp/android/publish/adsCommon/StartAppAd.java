// Stand-in for the StartApp SDK's StartAppAd: loads answer "no fill"; nothing is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void onBackPressed(Context context) {
    }

    /**
     * Always calls onFailedToReceiveAd(null); the StartApp SDK fetches an ad and can call
     * onReceiveAd.
     */
    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onFailedToReceiveAd(null);
            }
        });
    }

    public void showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.adNotDisplayed(null);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
