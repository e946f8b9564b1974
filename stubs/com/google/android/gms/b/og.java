// Stand-in for the marker annotation Play services puts on its ad classes.
package com.google.android.gms.b;

public @interface og {
}
