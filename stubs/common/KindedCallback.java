// Stand-in for the component library's shared handler that does nothing.
package common;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

public final class KindedCallback implements DeferredHandler {
    public final int kind;

    public KindedCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(final Provider provider) {
    }
}
