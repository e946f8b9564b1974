// Stand-in for Play services' availability checker: it tells which error codes the user can fix
// on the device (services missing, out of date or disabled).
package com.google.android.gms.common;

public class k {
    /** Whether the user can resolve the error with the given code. */
    public boolean a(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }
}
