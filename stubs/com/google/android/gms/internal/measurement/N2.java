// Stand-in for the analytics library's holder of the O2 flags.
package com.google.android.gms.internal.measurement;

public final class N2 {
    public static final Holder j = new Holder(O2.class);
}
