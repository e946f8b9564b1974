// Stand-in for the result of a Play services API call.
package com.google.android.gms.common.api;

public interface g {
}
