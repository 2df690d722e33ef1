// Stand-in for the Facebook Audience Network SDK's AdError: only the "no fill" error.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
