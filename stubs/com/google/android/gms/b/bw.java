// Stand-in for Play services' sign-in client type.
package com.google.android.gms.b;

public interface bw extends com.google.android.gms.common.api.a_2.f {
}
