// Stand-in for the ads SDK's native custom-template ad interface.
package com.google.android.gms.b;

import java.util.List;

public class jk {
    public abstract static class a_2 {
        /** The asset names. */
        public abstract List<String> a();

        /** The template id. */
        public abstract String l();

        /** The named image asset. */
        public abstract jb b(String name);

        /** The named text asset. */
        public abstract String a(String name);

        /** A click on the named asset. */
        public abstract void c(String name);

        /** An impression. */
        public abstract void b();

        /** Where the ad came from. */
        public abstract io m();

        /** The kind of ad. */
        public abstract String k();
    }
}
