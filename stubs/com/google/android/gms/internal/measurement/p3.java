// Stand-in for the analytics library's holder of the r3 flags.
package com.google.android.gms.internal.measurement;

public final class p3 {
    public static final Holder j = new Holder(r3.class);
}
