// Stand-in for Play services' connection result: an error code (0 is success) and, for a failure
// the user can fix, the intent that resolves it.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class a_2 {
    public static final a_2 a = new a_2(0, null);

    private final int errorCode;
    private final PendingIntent resolution;

    public a_2(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    /** Whether the failure carries a resolution. */
    public boolean a() {
        return resolution != null;
    }

    /** Whether the attempt succeeded. */
    public boolean b() {
        return errorCode == 0;
    }

    /** The error code. */
    public int c() {
        return errorCode;
    }
}
