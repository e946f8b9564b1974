// Stand-in for the Mobile Ads SDK entry point (not served by any registry). Nothing reaches a
// network: initialising only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
