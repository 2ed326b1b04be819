// Stand-in for the analytics library's Boolean flags that FlagProvider reads.
package com.google.android.gms.internal.measurement;

public final class x3 {
    public static final Flag a = new Flag(false);
}
