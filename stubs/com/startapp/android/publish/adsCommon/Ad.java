// Stand-in for the StartApp SDK's Ad class.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
