// Stand-in for the Play services connection manager: one shared instance connects the clients it
// is handed. Every client connects, unless a test has asked for the next attempt to fail.
package com.google.android.gms.b;

import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;

import java.util.HashMap;
import java.util.Map;

public class p {
    private static final p instance = new p();
    private Map<com.google.android.gms.common.api.a_2<?>, com.google.android.gms.common.a_2> nextFailure;

    public static p a() {
        return instance;
    }

    /** Makes the next attempt fail with these results per API; an API not named connects. */
    public void failNext(Map<com.google.android.gms.common.api.a_2<?>, com.google.android.gms.common.a_2> results) {
        nextFailure = results;
    }

    /** Connects the clients: the task fails with a result per client, or succeeds. */
    public com.google.android.gms.c.e a(Iterable<? extends n<?>> clients) {
        Map<com.google.android.gms.common.api.a_2<?>, com.google.android.gms.common.a_2> failure = nextFailure;
        nextFailure = null;
        if (failure == null) {
            return new com.google.android.gms.c.e(null, null);
        }
        Map<ui<?>, com.google.android.gms.common.a_2> results = new HashMap<>();
        for (n<?> client : clients) {
            com.google.android.gms.common.a_2 result = failure.get(client.a().a);
            results.put(client.a(), result == null ? com.google.android.gms.common.a_2.a : result);
        }
        return new com.google.android.gms.c.e(null, new m(results));
    }
}
