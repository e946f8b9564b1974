// Stand-in for Play services' availability failure: a connection result per client.
package com.google.android.gms.common.api;

import com.google.android.gms.b.ui;

import java.util.Map;

public class m extends Exception {
    private final Map<ui<?>, com.google.android.gms.common.a_2> results;

    public m(Map<ui<?>, com.google.android.gms.common.a_2> results) {
        this.results = results;
    }

    /** The result of each client. */
    public Map<ui<?>, com.google.android.gms.common.a_2> a() {
        return results;
    }
}
