// Stand-in for the ads SDK's logger.
package com.google.android.gms.b;

import android.util.Log;

public class sf {
    /** Logs a warning. */
    public static void c(String message) {
        Log.w("Ads", message);
    }
}
