// Stand-in for Play services' client settings: the scopes every client asks for, and the extra
// scopes of each optional API.
package com.google.android.gms.common.internal;

import java.util.Map;
import java.util.Set;

public class o {
    private final Set<String> scopes;
    private final Map<com.google.android.gms.common.api.a_2<?>, a_2> apiScopes;

    public o(Set<String> scopes, Map<com.google.android.gms.common.api.a_2<?>, a_2> apiScopes) {
        this.scopes = scopes;
        this.apiScopes = apiScopes;
    }

    /** The base scopes. */
    public Set<String> c() {
        return scopes;
    }

    /** The extra scopes of each API. */
    public Map<com.google.android.gms.common.api.a_2<?>, a_2> e() {
        return apiScopes;
    }

    public static class a_2 {
        public final Set<String> a;

        public a_2(Set<String> scopes) {
            this.a = scopes;
        }
    }
}
