// Stand-in for the component library's shared handler that does nothing.
package common;

import provider.Provider;
import provider.ProviderHandler;

public final class KindedCallback implements ProviderHandler {
    public final int kind;

    public KindedCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(final Provider provider) {
    }
}
