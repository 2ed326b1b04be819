// Stand-in for the analytics library's flag-set holder: get() gives what it holds.
package com.google.android.gms.internal.measurement;

public final class Holder {
    public final Object value;

    public Holder(final Object value) {
        this.value = value;
    }

    public final Object get() {
        return this.value;
    }
}
