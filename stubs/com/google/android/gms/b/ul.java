// Stand-in for Play services' API calls: a call is made for the client with its key and is run
// on a client.
package com.google.android.gms.b;

import com.google.android.gms.common.api.a_2.c;
import com.google.android.gms.common.api.a_2.d;
import com.google.android.gms.common.api.a_2.f;
import com.google.android.gms.common.api.g;

public class ul {
    public abstract static class a_2<R extends g, A extends c> {
        private final d<?> key;

        public a_2(d<?> key) {
            this.key = key;
        }

        /** The key of the client this call is for. */
        public d<?> b() {
            return key;
        }

        /** Runs this call on the client. */
        public abstract void a(f client);
    }
}
