/*
 * Runs one asynchronous call over a set of per-API wrappers and records its outcome for an owner
 * object. The constructor builds one d wrapper for each client key by pairing it with its API from
 * map2 and its uo item. a() starts the call once, under the shared lock, through p.a(...) and
 * registers the inner listener on an executor built from the looper. Both callbacks fill the
 * result map k, may pick one result into l, update the owner and signal condition h. c() reports
 * true only when results exist and none was picked, and b() clears all of this state.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class e implements s {
    /**
     * Set when a() starts the call and cleared by b() or when the Exception callback picks a
     * result; while it is set, further a() calls do nothing.
     */
    private boolean j;
    /**
     * Lock passed in by the caller; every read and write of j, k and l happens while it is held.
     */
    private final Lock e_3;
    /**
     * Created from the same lock; signalled after either callback and after b().
     */
    private final Condition h;
    private final com.google.android.gms.common.k g;
    private final p c;
    private final l d;
    /**
     * One wrapper per client key, filled only in the constructor; p.a(...) receives its values and
     * a(T) forwards to its entries.
     */
    private final Map<com.google.android.gms.common.api.a_2.d<?>, com.google.android.gms.common.api.n<?>> a = new HashMap();
    private final Map<com.google.android.gms.common.api.a_2<?>, Integer> b;
    /**
     * Per-wrapper results; null before any callback has run and again after a() or b().
     */
    private Map<ui<?>, com.google.android.gms.common.a_2> k;
    private final com.google.android.gms.common.internal.o i;
    private final Looper f;
    /**
     * Result picked by the Exception callback; while it is non-null, c() returns false.
     */
    private com.google.android.gms.common.a_2 l;

    /**
     * Registered by a() under both listener interfaces, so one object handles both the Void
     * outcome and the Exception outcome.
     */
    private class a_2 implements com.google.android.gms.c.a_2, com.google.android.gms.c.b {

        public void a(Void voidR) {
            e.this.e_3.lock();
            try {
                // Sized to the wrapper count because the loop below adds exactly one entry per
                // wrapper.
                e.this.k = new android.support.v4.util.ArrayMap(e.this.a.size());
                for (com.google.android.gms.common.api.a_2.d key : e.this.a.keySet()) {
                    // Every wrapper's a() key maps to the same constant, so no entry counts as
                    // unresolved in c() or in the picker.
                    e.this.k.put(e.this.a.get(key).a(), com.google.android.gms.common.a_2.a);
                }
                // Must run after k is filled, because b() looks results up in k.
                b();
                e.this.d.a((Bundle) null);
                e.this.h.signalAll();
            } finally {
                e.this.e_3.unlock();
            }
        }

        @Override
        public void a(Object obj) {
            a((Void) obj);
        }

        /**
         * Builds the owner's set from the settings' c() set, plus each API's a set from i.e()
         * whose result's b() is true; with 2 APIs and only one passing, only that one's set is
         * added.
         */
        private void b() {
            if (e.this.i == null) {
                e.this.d.d = Collections.emptySet();
                return;
            }
            Set hashSet = new HashSet(e.this.i.c());
            Map map = e.this.i.e();
            for (com.google.android.gms.common.api.a_2 api : (Set<com.google.android.gms.common.api.a_2>) map.keySet()) {
                com.google.android.gms.common.a_2 result = e.this.k.get(e.this.a.get(api.c()).a());
                if (result != null && result.b()) {
                    hashSet.addAll(((com.google.android.gms.common.internal.o.a_2) map.get(api)).a);
                }
            }
            e.this.d.d = hashSet;
        }

        @Override
        public void a(Exception exception) {
            com.google.android.gms.common.api.m failure = (com.google.android.gms.common.api.m) exception;
            e.this.e_3.lock();
            try {
                // The result map is taken from the exception; the cast means only an m can be
                // handled here.
                e.this.k = failure.a();
                e.this.l = a();
                // With nothing picked, the failure is treated like the Void path.
                if (e.this.l == null) {
                    b();
                    e.this.d.a((Bundle) null);
                } else {
                    // Clearing j lets a later a() start the call again.
                    e.this.j = false;
                    e.this.d.a(e.this.l);
                }
                e.this.h.signalAll();
            } finally {
                e.this.e_3.unlock();
            }
        }

        // Picks the unresolved failure with the lowest priority value, skipping optional APIs.
        private com.google.android.gms.common.a_2 a() {
            int i = 0;
            com.google.android.gms.common.a_2 best = null;
            for (com.google.android.gms.common.api.a_2 api : e.this.b.keySet()) {
                com.google.android.gms.common.a_2 result = e.this.k.get(e.this.a.get(api.c()).a());
                // Results whose b() is true are never candidates.
                if (!result.b()) {
                    int intValue = e.this.b.get(api);
                    // Value 2 is always skipped; value 1 is kept only when result.a() is true or
                    // the checker's a(result.c()) accepts it; any other value is always kept.
                    if (intValue != 2 && (intValue != 1 || result.a() || e.this.g.a(result.c()))) {
                        int rank = api.a().a();
                        // The first candidate is always taken because best is null; after that,
                        // the strict comparison keeps the earlier result on equal ranks, so ranks
                        // 3, 1, 1 pick the second API.
                        if (best == null || i > rank) {
                            i = rank;
                            best = result;
                        }
                    }
                }
            }
            return best;
        }
    }

    @Override
    public <A extends com.google.android.gms.common.api.a_2.c, T extends ul.a_2<? extends com.google.android.gms.common.api.g, A>> T a(T t) {
        this.d.i.a(t);
        return this.a.get(t.b()).a(t);
    }

    @Override
    public void a(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strings) {
    }

    public e(Context context, Lock lock, Looper looper, com.google.android.gms.common.k checker, Map<com.google.android.gms.common.api.a_2.d<?>, com.google.android.gms.common.api.a_2.f> map, com.google.android.gms.common.internal.o settings, Map<com.google.android.gms.common.api.a_2<?>, Integer> map2, com.google.android.gms.common.api.a_2.b<? extends bw, bx> builder, ArrayList<uo> arrayList, l owner) {
        this.e_3 = lock;
        this.f = looper;
        this.h = lock.newCondition();
        this.g = checker;
        this.d = owner;
        this.b = map2;
        this.i = settings;
        // Indexes the APIs by their c() key so each client key can find its API.
        Map hashMap = new HashMap();
        for (com.google.android.gms.common.api.a_2 api : map2.keySet()) {
            hashMap.put(api.c(), api);
        }
        // Indexes the uo items by their a field; an API with no item gets null.
        Map hashMap2 = new HashMap();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            uo item = (uo) iterator.next();
            hashMap2.put(item.a, item);
        }
        for (Map.Entry entry : map.entrySet()) {
            com.google.android.gms.common.api.a_2 api2 = (com.google.android.gms.common.api.a_2) hashMap.get(entry.getKey());
            com.google.android.gms.common.api.a_2.f client = (com.google.android.gms.common.api.a_2.f) entry.getValue();
            uo item2 = (uo) hashMap2.get(api2);
            // Every wrapper shares the context, looper, settings and builder; only the API, client
            // and item differ.
            this.a.put((com.google.android.gms.common.api.a_2.d) entry.getKey(), new d(context, api2, looper, client, item2, settings, builder));
        }
        this.c = p.a();
    }

    @Override
    public void a() {
        this.e_3.lock();
        try {
            // Clearing k and l before the call starts makes c() return false until a callback
            // arrives.
            if (!this.j) {
                this.j = true;
                this.k = null;
                this.l = null;
                a_2 listener = new a_2();
                ao executor = new ao(this.f);
                // Callbacks run on the executor built from the looper, and each takes the lock
                // itself.
                this.c.a(this.a.values()).a((Executor) executor, (com.google.android.gms.c.b) listener).a((Executor) executor, (com.google.android.gms.c.a_2) listener);
            }
        } finally {
            this.e_3.unlock();
        }
    }

    @Override
    public void b() {
        this.e_3.lock();
        try {
            // Clears every state flag and wakes any threads waiting on h.
            this.j = false;
            this.k = null;
            this.l = null;
            this.h.signalAll();
        } finally {
            this.e_3.unlock();
        }
    }

    @Override
    public boolean c() {
        this.e_3.lock();
        try {
            // False before any callback, after a reset, and after a failure that picked a result;
            // true after the Void callback or a failure that picked nothing.
            if (this.k == null || this.l != null) {
                return false;
            }
            return true;
        } finally {
            this.e_3.unlock();
        }
    }

    @Override
    public void d() {
    }
}
