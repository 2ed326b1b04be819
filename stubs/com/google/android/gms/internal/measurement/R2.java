// Stand-in for the analytics library's holder of the T2 flags.
package com.google.android.gms.internal.measurement;

public final class R2 {
    public static final Holder j = new Holder(T2.class);
}
