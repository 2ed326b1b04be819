// Stand-in for the analytics library's Boolean flags that FlagProvider reads.
package com.google.android.gms.internal.measurement;

public final class b4 {
    public static final Flag a = new Flag(false);
    public static final Flag d = new Flag(false);
    public static final Flag h = new Flag(false);
}
