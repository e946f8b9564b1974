// Stand-in for the callbacks an API's client reports to, tied to that API.
package com.google.android.gms.b;

public class uo {
    public final com.google.android.gms.common.api.a_2<?> a;

    public uo(com.google.android.gms.common.api.a_2<?> api) {
        this.a = api;
    }
}
