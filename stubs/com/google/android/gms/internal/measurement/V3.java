// Stand-in for the analytics library's Long flags that FlagProvider reads.
package com.google.android.gms.internal.measurement;

public final class V3 {
    public static final Flag e = new Flag(0L);
}
