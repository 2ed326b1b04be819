// Stand-in for the component library's handler that runs two handlers in order.
package handlers;

import provider.Provider;
import provider.ProviderHandler;

public final class ChainedHandler implements ProviderHandler {
    public final ProviderHandler first;
    public final int kind;
    public final ProviderHandler second;

    public ChainedHandler(final ProviderHandler first, final int kind, final ProviderHandler second) {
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
