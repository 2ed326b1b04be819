// Stand-in for the analytics library's holder of the l3 flags.
package com.google.android.gms.internal.measurement;

public final class j3 {
    public static final Holder j = new Holder(l3.class);
}
