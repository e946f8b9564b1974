/*
 * Wraps a string, two string-keyed maps and an io source so each can be read through the interface
 * methods. Click and impression calls go to an iw handler installed by a(iw). Object e guards the
 * handler, and calls made before it is set are logged and dropped.
 */
package com.google.android.gms.b;

import java.util.Arrays;
import java.util.List;

@og
public class it extends jk.a_2 implements iw.a_2 {
    /**
     * Null until a(iw) is called; read and written only inside the e lock.
     */
    private iw f;
    private final String b;
    private final android.support.v4.util.SimpleArrayMap<String, iq> c;
    private final android.support.v4.util.SimpleArrayMap<String, String> d;
    private final io a;
    private final Object e = new Object();

    public it(String str, android.support.v4.util.SimpleArrayMap<String, iq> assetMap, android.support.v4.util.SimpleArrayMap<String, String> textMap, io source) {
        this.b = str;
        this.c = assetMap;
        this.d = textMap;
        this.a = source;
    }

    @Override
    public List<String> a() {
        String[] strArr = new String[(this.c.size() + this.d.size())];
        int i = 0;
        for (int i2 = 0; i2 < this.c.size(); i2++) {
            strArr[i] = this.c.keyAt(i2);
            i++;
        }
        for (int i3 = 0; i3 < this.d.size(); i3++) {
            strArr[i] = this.d.keyAt(i3);
            i++;
        }
        return Arrays.asList(strArr);
    }

    @Override
    public String l() {
        return this.b;
    }

    @Override
    public jb b(String str) {
        // The result is null when str has no entry in c.
        return this.c.get(str);
    }

    @Override
    public String a(String str) {
        return this.d.get(str);
    }

    @Override
    public void c(String str) {
        // Same lock as a(iw), so this call sees any handler that was already installed.
        synchronized (this.e) {
            if (this.f == null) {
                sf.c("Attempt to call performClick before ad initialized.");
                return;
            }
            // Passes only str; every other argument is null.
            this.f.a(null, str, null, null, null);
        }
    }

    @Override
    public void b() {
        synchronized (this.e) {
            if (this.f == null) {
                sf.c("Attempt to perform recordImpression before ad initialized.");
                return;
            }
            // Both arguments are null.
            this.f.a(null, null);
        }
    }

    @Override
    public io m() {
        return this.a;
    }

    @Override
    public String k() {
        return "3";
    }

    @Override
    public void a(iw handler) {
        synchronized (this.e) {
            this.f = handler;
        }
    }
}
