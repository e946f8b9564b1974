// Stand-in for Play services' sign-in options type.
package com.google.android.gms.b;

public class bx {
}
