// Stand-in for Play services' connection-state interface, with the members e implements.
package com.google.android.gms.b;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface s {
    <A extends com.google.android.gms.common.api.a_2.c, T extends ul.a_2<? extends com.google.android.gms.common.api.g, A>> T a(T t);

    void a(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

    void a();

    void b();

    boolean c();

    void d();
}
