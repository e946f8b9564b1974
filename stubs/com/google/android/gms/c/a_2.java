// Stand-in for Play services' task success listener.
package com.google.android.gms.c;

public interface a_2 {
    void a(Object result);
}
