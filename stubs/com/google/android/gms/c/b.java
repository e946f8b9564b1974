// Stand-in for Play services' task failure listener.
package com.google.android.gms.c;

public interface b {
    void a(Exception exception);
}
