// Stand-in for the Audience Network ad service (not served here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
