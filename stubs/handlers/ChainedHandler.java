// Stand-in for the component library's handler that runs two handlers in order.
package handlers;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

public final class ChainedHandler implements DeferredHandler {
    public final DeferredHandler first;
    public final int kind;
    public final DeferredHandler second;

    public ChainedHandler(final DeferredHandler first, final int kind, final DeferredHandler second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void handle(final Provider provider) {
        this.first.handle(provider);
        this.second.handle(provider);
    }
}
