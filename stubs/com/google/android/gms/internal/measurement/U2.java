// Stand-in for the analytics library's Long and String flags that FlagProvider reads.
package com.google.android.gms.internal.measurement;

public final class U2 {
    public static final Flag B = new Flag(0L);
    public static final Flag N = new Flag(0L);
    public static final Flag O = new Flag(0L);
    public static final Flag Q = new Flag(0L);
    public static final Flag T = new Flag(0L);
    public static final Flag U = new Flag(0L);
    public static final Flag W = new Flag(0L);
    public static final Flag b0 = new Flag(0L);
    public static final Flag h = new Flag(0L);
    public static final Flag k = new Flag(0L);
    public static final Flag l = new Flag("");
    public static final Flag m = new Flag(0L);
    public static final Flag q = new Flag(0L);
    public static final Flag s = new Flag(0L);
}
