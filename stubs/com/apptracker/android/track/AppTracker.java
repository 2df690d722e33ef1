// Stand-in for the LeadBolt (AppTracker) SDK's AppTracker: module loads answer "no fill".
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {

    private static AppModuleListener moduleListener;

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void startSession(Context context, String apiKey) {
    }

    /**
     * Loads post onModuleFailed("no fill") to the main looper; the AppTracker SDK fetches ads and
     * can report onModuleLoaded.
     */
    public static void loadModuleToCache(Context context, String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (moduleListener != null) {
                    moduleListener.onModuleFailed(placement, "no fill", true);
                }
            }
        });
    }

    public static void loadModule(Context context, String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (moduleListener != null) {
                    moduleListener.onModuleFailed(placement, "no fill", false);
                }
            }
        });
    }

    public static void destroyModule() {
    }
}
