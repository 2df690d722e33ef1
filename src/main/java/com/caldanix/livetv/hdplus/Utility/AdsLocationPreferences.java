/*
 * Stores one string per ad location, under keys location1 to location7, in the private
 * "ads_location" SharedPreferences file. Each getter returns "noad" when its key was never stored,
 * and each setter writes with apply.
 */
package com.caldanix.livetv.hdplus.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsLocationPreferences {

    private static final String PREFS_NAME = "ads_location";
    private static final String NO_AD = "noad";
    private SharedPreferences preferences;

    public AdsLocationPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String get(String location) {
        // Unset keys read as "noad", so a caller such as ExoPlayerNew treats a location with no
        // stored value as having no ad.
        return preferences.getString(location, NO_AD);
    }

    private void set(String location, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after a set already sees the new value.
        preferences.edit().putString(location, value).apply();
    }

    public String getFirstLocation() {
        return get("location1");
    }

    public void setFirstLocation(String value) {
        set("location1", value);
    }

    public String getSecondLocation() {
        return get("location2");
    }

    public void setSecondLocation(String value) {
        set("location2", value);
    }

    public String getThirdLocation() {
        return get("location3");
    }

    public void setThirdLocation(String value) {
        set("location3", value);
    }

    public String getFourthLocation() {
        return get("location4");
    }

    public void setFourthLocation(String value) {
        set("location4", value);
    }

    public void setFiveLocation(String value) {
        set("location5", value);
    }

    public String getSixLocation() {
        return get("location6");
    }

    public void setSixLocation(String value) {
        set("location6", value);
    }

    public String getSevenLocation() {
        return get("location7");
    }

    public void setSevenLocation(String value) {
        set("location7", value);
    }
}
