// Stand-in for an image asset of a native ad.
package com.google.android.gms.b;

public interface jb {
}
