// Stand-in for the LeadBolt (AppTracker) SDK's AppModuleListener interface.
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean isCache);

    void onModuleCached(String placement);

    void onModuleClosed(String placement, boolean clicked);

    void onModuleClicked(String placement);
}
