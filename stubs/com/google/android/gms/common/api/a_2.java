// Stand-in for a Play services API description: its client key and the builder that gives its
// priority rank.
package com.google.android.gms.common.api;

public class a_2<O> {
    private final b<?, O> builder;
    private final d<?> key;

    public a_2(b<?, O> builder, d<?> key) {
        this.builder = builder;
        this.key = key;
    }

    /** The client builder. */
    public b<?, O> a() {
        return builder;
    }

    /** The client key. */
    public d<?> c() {
        return key;
    }

    /** Options of an API. */
    public interface c {
    }

    /** A connected client. */
    public interface f {
    }

    /** Key of a client. */
    public static final class d<C extends f> {
    }

    /** Builds a client; its rank orders failures, lowest first. */
    public static class b<T, O> {
        private final int rank;

        public b(int rank) {
            this.rank = rank;
        }

        public int a() {
            return rank;
        }
    }
}
