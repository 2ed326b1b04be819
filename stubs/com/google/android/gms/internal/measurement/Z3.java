// Stand-in for the analytics library's holder of the b4 flags.
package com.google.android.gms.internal.measurement;

public final class Z3 {
    public static final Holder j = new Holder(b4.class);
}
