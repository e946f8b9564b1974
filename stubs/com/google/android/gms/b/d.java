// Stand-in for the Play services API handle made for one client.
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.internal.o;

public class d<O> extends n<O> {
    public d(Context context, a_2<O> api, Looper looper, a_2.f client, uo callbacks, o settings, a_2.b<? extends bw, bx> signInBuilder) {
        super(api, client);
    }
}
