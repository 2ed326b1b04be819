/*
 * Stands in for a Provider that may not exist yet. Until resolve runs, the provider slot holds the
 * shared unset placeholder, and each handler given to whenResolved is chained onto pendingHandler.
 * resolve swaps in the real provider and runs the accumulated chain. Later whenResolved calls see
 * the real provider and run their handler at once.
 */
package app.components;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

import common.KindedCallback;
import handlers.ChainedHandler;

public final class DeferredProvider implements Provider {
    public static final KindedCallback sharedHandler = new KindedCallback(13);
    public static final PlaceholderProvider unsetProvider = new PlaceholderProvider(1);
    public volatile Provider provider;
    public DeferredHandler pendingHandler;

    public DeferredProvider(final KindedCallback pendingHandler, final Provider provider) {
        this.pendingHandler = pendingHandler;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }

    public final void whenResolved(final DeferredHandler pendingHandler) {
        final Provider provider = this.provider;
        if (provider != DeferredProvider.unsetProvider) {
            pendingHandler.handle(provider);
            return;
        }
        Provider resolved;
        synchronized (this) {
            // Rechecked under the lock because resolve may have run after the unlocked read; if it
            // did, the handler runs with the new provider once the lock is released.
            resolved = this.provider;
            if (resolved == DeferredProvider.unsetProvider) {
                // Not resolved yet: chain this handler after the pending one.
                final DeferredHandler previousHandler = this.pendingHandler;
                this.pendingHandler = new ChainedHandler(previousHandler, 2, pendingHandler);
                resolved = null;
            }
        }
        if (resolved != null) {
            pendingHandler.handle(resolved);
        }
    }

    /** Stores the real provider, then runs the pending handlers once, outside the lock. */
    public final void resolve(final Provider provider) {
        final DeferredHandler handler;
        synchronized (this) {
            handler = this.pendingHandler;
            this.pendingHandler = null;
            this.provider = provider;
        }
        handler.handle(provider);
    }
}
