// Stand-in for the dynamic-module loader's version lookup, handed in by the caller.
package dynamite;

import android.content.Context;

public interface Lookup {
    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean forceStaging);
}
