package storage;

import java.util.Random;

/** A thread-local slot; each thread starts with its own new Random. */
public final class LocalStorage extends ThreadLocal<Object> {
    public final int kind;

    public LocalStorage(final int kind) {
        this.kind = kind;
    }

    @Override
    protected final Object initialValue() {
        // Called once per thread on its first get(); kind is not used.
        return new Random();
    }
}
