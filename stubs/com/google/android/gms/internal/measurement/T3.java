// Stand-in for the analytics library's holder of the V3 flags.
package com.google.android.gms.internal.measurement;

public final class T3 {
    public static final Holder j = new Holder(V3.class);
}
