package app.components;

import com.google.firebase.inject.Provider;

/** Stands where no provider is set yet: get() gives null. */
public final class PlaceholderProvider implements Provider {
    public final int kind;

    /**
     * kind is only stored; get() ignores it.
     */
    public PlaceholderProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return null;
    }
}
