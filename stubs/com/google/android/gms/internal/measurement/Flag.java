// Stand-in for the analytics library's flag: a value with a default that a() reads and a test may set.
package com.google.android.gms.internal.measurement;

public final class Flag {
    public volatile Object value;

    public Flag(final Object defaultValue) {
        this.value = defaultValue;
    }

    public final Object a() {
        return this.value;
    }
}
