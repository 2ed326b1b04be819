// Stand-in for the support library's provider of an activity's compat state (which holds nothing here).
package state;

import android.app.Activity;
import android.os.Bundle;

public final class StateProvider {
    public final Activity activity;

    public StateProvider(final Activity activity) {
        this.activity = activity;
    }

    public final Bundle saveState() {
        return new Bundle();
    }
}
