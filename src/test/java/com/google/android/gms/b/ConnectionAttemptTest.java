/*
 * Robolectric tests that build one e over three APIs and drive its start, reset and call paths,
 * checking only what reaches the l owner and what c() reports. Each API gets its own empty client
 * and a priority from the map, and the settings add one scope each to required and optional on top
 * of email. A test that needs failures hands a per-API result map to p.a().failNext before
 * running, and run() drains the main looper so anything posted there lands before the assertions.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.internal.o;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

@RunWith(RobolectricTestRunner.class)
public class ConnectionAttemptTest {
    /** Priorities as e reads them: 0 required, 1 blocking only when fixable, 2 optional. */
    private final a_2<Object> required = api(5);
    private final a_2<Object> fixable = api(1);
    private final a_2<Object> optional = api(0);
    private final Map<a_2<?>, Integer> priorities = new LinkedHashMap<>();
    private final Map<a_2.d<?>, a_2.f> clients = new HashMap<>();
    private final l owner = new l();
    private e attempt;

    /**
     * The rank goes into the a_2.b; in the blocking test fixable (rank 1) beats required (rank 5)
     * whenever both fail in a way that blocks.
     */
    private static a_2<Object> api(int rank) {
        return new a_2<Object>(new a_2.b<Object, Object>(rank), new a_2.d<a_2.f>());
    }

    @Before
    public void setUp() {
        priorities.put(required, 0);
        priorities.put(fixable, 1);
        priorities.put(optional, 2);
        for (a_2<?> api : priorities.keySet()) {
            // Each client is a separate anonymous object, so callGoesToOwnersQueueAndToItsClient
            // can tell by identity which one ran.
            clients.put(api.c(), new a_2.f() {
            });
        }
        Map<a_2<?>, o.a_2> extraScopes = new HashMap<>();
        extraScopes.put(required, new o.a_2(Collections.singleton("profile")));
        // Fixable adds no scope, so the expected union is email from the base set plus profile and
        // drive.
        extraScopes.put(optional, new o.a_2(Collections.singleton("drive")));
        o settings = new o(Collections.singleton("email"), extraScopes);
        attempt = new e(RuntimeEnvironment.getApplication(), new ReentrantLock(), Looper.getMainLooper(),
                new com.google.android.gms.common.k(), clients, settings, priorities, new a_2.b<bw, bx>(0), new ArrayList<uo>(), owner);
    }

    @After
    public void forgetFailure() {
        // Null clears any pending results so one test's failures never reach the next.
        p.a().failNext(null);
    }

    private static com.google.android.gms.common.a_2 failure(int code, boolean withResolution) {
        PendingIntent resolution = withResolution
                ? PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null;
        return new com.google.android.gms.common.a_2(code, resolution);
    }

    private void run() {
        attempt.a();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyClientConnectsAndOwnerGetsItsScopes() {
        run();
        assertTrue(attempt.c());
        assertTrue(owner.connected);
        assertEquals(new HashSet<>(Arrays.asList("email", "profile", "drive")), owner.d);
    }

    @Test
    public void blockingFailureIsTheLowestRankThatMayBlock() {
        Map<a_2<?>, com.google.android.gms.common.a_2> results = new HashMap<>();
        // Round one: required fails with 8, fixable with 2 and no resolution, optional with a
        // resolvable 8; fixable's failure wins, so code 2 counts as fixable and rank 1 outranks
        // rank 5.
        com.google.android.gms.common.a_2 requiredFailure = failure(8, false);
        com.google.android.gms.common.a_2 userFixable = failure(2, false);
        results.put(required, requiredFailure);
        results.put(fixable, userFixable);
        results.put(optional, failure(8, true));
        p.a().failNext(results);
        run();
        assertSame(userFixable, owner.failure);
        assertFalse(attempt.c());

        // Round two: fixable's 8 now carries a resolution, which makes it block again and win over
        // required.
        com.google.android.gms.common.a_2 resolvable = failure(8, true);
        results.put(fixable, resolvable);
        p.a().failNext(results);
        run();
        assertSame(resolvable, owner.failure);

        // Round three: an unresolvable 8 on fixable does not block, so required's failure is
        // reported.
        results.put(fixable, failure(8, false));
        p.a().failNext(results);
        run();
        assertSame(requiredFailure, owner.failure);

        // Round four: only optional fails, which never blocks; the owner connects and loses drive,
        // the scope only optional added.
        results.remove(required);
        results.remove(fixable);
        p.a().failNext(results);
        run();
        assertNull(owner.failure);
        assertTrue(owner.connected);
        assertEquals(new HashSet<>(Arrays.asList("email", "profile")), owner.d);
        assertTrue(attempt.c());
    }

    @Test
    public void secondStartDuringAttemptStartsNothingAndResetAllowsAnother() {
        attempt.a();
        Map<a_2<?>, com.google.android.gms.common.a_2> results = new HashMap<>();
        results.put(required, failure(8, false));
        p.a().failNext(results);
        // The first attempt was started with no results pending, so this second start must not
        // pick up the failure; c() stays true after draining.
        attempt.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(attempt.c());
        // After b() the pending failure is still there, so the next run reports required's
        // failure.
        attempt.b();
        assertFalse(attempt.c());
        run();
        assertFalse(attempt.c());
        assertSame(results.get(required), owner.failure);
    }

    @Test
    public void callGoesToOwnersQueueAndToItsClient() {
        final a_2.f[] ranOn = new a_2.f[1];
        ul.a_2<com.google.android.gms.common.api.g, a_2.c> call = new ul.a_2<com.google.android.gms.common.api.g, a_2.c>(fixable.c()) {
            @Override
            public void a(a_2.f client) {
                ranOn[0] = client;
            }
        };
        // The call is keyed by fixable.c(), and the test expects the same object back, recorded
        // once in owner.i.calls and run against fixable's client.
        assertSame(call, attempt.a(call));
        assertEquals(Collections.singletonList(call), owner.i.calls);
        assertSame(clients.get(fixable.c()), ranOn[0]);
    }
}
