// Stand-in for the source a native ad was loaded from.
package com.google.android.gms.b;

public class io {
}
