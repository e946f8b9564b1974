// Stand-in for a Play services API handle: it has the key its client is known by and runs the
// calls made through it on that client.
package com.google.android.gms.common.api;

import com.google.android.gms.b.ui;
import com.google.android.gms.b.ul;

public class n<O> {
    private final ui<O> key;
    private final a_2.f client;

    public n(a_2<O> api, a_2.f client) {
        this.key = new ui<O>(api);
        this.client = client;
    }

    /** The key of this handle's client. */
    public ui<O> a() {
        return key;
    }

    /** Runs the call on this handle's client. */
    public <A extends a_2.c, T extends ul.a_2<? extends g, A>> T a(T t) {
        t.a(client);
        return t;
    }
}
