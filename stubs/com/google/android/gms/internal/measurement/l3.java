// Stand-in for the analytics library's Boolean flags that FlagProvider reads.
package com.google.android.gms.internal.measurement;

public final class l3 {
    public static final Flag a = new Flag(false);
    public static final Flag b = new Flag(false);
}
