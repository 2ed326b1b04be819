// Stand-in for the analytics library's holder of the x3 flags.
package com.google.android.gms.internal.measurement;

public final class v3 {
    public static final Holder j = new Holder(x3.class);
}
