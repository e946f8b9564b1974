// Stand-in for a native ad's image asset as the ad holds it.
package com.google.android.gms.b;

public class iq implements jb {
}
