// Stand-in for the support library's context-available listener that restores the activity's compat state.
package compat;

import android.content.Context;
import android.os.Bundle;

public final class ContextReadyListener {
    public final CompatActivity activity;
    /** The compat state taken back from the registry, null when nothing was saved. */
    public Bundle restoredState;

    public ContextReadyListener(final CompatActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(final Context context) {
        this.restoredState = this.activity.stateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
