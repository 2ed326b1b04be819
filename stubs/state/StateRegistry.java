// Stand-in for the support library's saved-state registry: providers by key and the state restored for them.
package state;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class StateRegistry {
    public final Map<String, StateProvider> providers = new HashMap<>();
    public Bundle restoredState;

    /**
     * The real registry throws on a repeated key; this replaces.
     */
    public final void registerProvider(final String key, final StateProvider provider) {
        this.providers.put(key, provider);
    }

    /** Gives the state restored under key once; null when there is none. */
    public final Bundle consumeRestoredState(final String key) {
        if (this.restoredState == null) {
            return null;
        }
        final Bundle state = this.restoredState.getBundle(key);
        this.restoredState.remove(key);
        return state;
    }
}
