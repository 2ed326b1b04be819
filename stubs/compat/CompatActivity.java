// Stand-in for the support library's activity base: a saved-state registry and context-ready listeners.
package compat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import state.StateProvider;
import state.StateRegistry;

public class CompatActivity extends Activity {
    public final StateController stateController = new StateController();
    public final List<ContextReadyListener> contextListeners = new ArrayList<>();

    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    /**
     * Late listeners never run here; the real activity calls them at once.
     */
    public final void addContextListener(final ContextReadyListener listener) {
        this.contextListeners.add(listener);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The registry gets the saved state back before the listeners run, so they can take theirs.
        this.stateController.registry.restoredState = savedInstanceState;
        for (final ContextReadyListener listener : this.contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        for (final Map.Entry<String, StateProvider> entry : this.stateController.registry.providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}
