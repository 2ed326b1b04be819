package app.components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

/**
 * Builds its value set once, on the first get, from the providers held in pending. Later calls
 * reuse that set.
 */
public final class LazySetProvider implements Provider {
    public volatile Set values;
    public volatile Set pending;

    @Override
    public final Object get() {
        // pending is dropped only once the set is full, so a caller that comes while it is being
        // filled waits for the lock.
        if (this.values == null || this.pending != null) {
            synchronized (this) {
                // Checked again under the lock so that only one thread builds and fills the set.
                if (this.values == null) {
                    final Set set = Collections.newSetFromMap(new ConcurrentHashMap<Object, Boolean>());
                    this.values = set;
                    this.flushPending();
                }
            }
        }
        // Callers get a read-only view, so adding through it throws UnsupportedOperationException.
        return Collections.unmodifiableSet((Set<?>)this.values);
    }

    // Resolves every pending provider into the value set, then drops the pending set.
    public final synchronized void flushPending() {
        for (final Provider provider : (Set<Provider>) this.pending) {
            values.add(provider.get());
        }
        this.pending = null;
    }
}
