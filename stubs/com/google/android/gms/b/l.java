// Stand-in for the Play services client that owns a connection: it keeps the scopes it was
// granted, the calls queued through it and the outcome it was told of.
package com.google.android.gms.b;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class l {
    public Set<String> d;
    public final a_2 i = new a_2();
    public boolean connected;
    public com.google.android.gms.common.a_2 failure;

    /** Connected. */
    public void a(Bundle hint) {
        connected = true;
        failure = null;
    }

    /** Failed with a blocking result. */
    public void a(com.google.android.gms.common.a_2 result) {
        connected = false;
        failure = result;
    }

    /** The calls queued through this client. */
    public static class a_2 {
        public final List<ul.a_2<?, ?>> calls = new ArrayList<>();

        public void a(ul.a_2<?, ?> call) {
            calls.add(call);
        }
    }
}
