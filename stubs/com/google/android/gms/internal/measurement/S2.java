// Stand-in for the analytics library's holder of the U2 flags.
package com.google.android.gms.internal.measurement;

public final class S2 {
    public static final Holder j = new Holder(U2.class);
}
