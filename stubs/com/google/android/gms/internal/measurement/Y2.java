// Stand-in for the analytics library's holder of the a3 flags.
package com.google.android.gms.internal.measurement;

public final class Y2 {
    public static final Holder j = new Holder(a3.class);
}
