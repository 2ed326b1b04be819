// Stand-in for the dynamic-module loader's version-selection strategy.
package flags;

import android.content.Context;

import dynamite.Lookup;
import dynamite.SelectionResult;

public interface FlagSource {
    SelectionResult resolve(Context context, String name, Lookup lookup);
}
