// Stand-in for the key a Play services API handle is known by: the API it was made for.
package com.google.android.gms.b;

import com.google.android.gms.common.api.a_2;

public class ui<O> {
    public final a_2<O> a;

    public ui(a_2<O> api) {
        this.a = api;
    }
}
