package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reader settings. Built from a Context, source is a Preferences whose source is the default
 * SharedPreferences.
 */
public final class Preferences {
	public final Object source;

	public Preferences(Context context) {
		// This wraps the default SharedPreferences in one more Preferences, which shared()
		// unwraps.
		source = new Preferences(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public Preferences(SharedPreferences preferences) {
		source = preferences;
	}

	/**
	 * The stored font size, 18 when none is stored.
	 */
	public int getFontSize() {
		return shared().getInt("font_size", 18);
	}

	public boolean isDarkTheme() {
		// Only the exact value "noturno" means dark; a missing key reads as "".
		return "noturno".equals(shared().getString("modo", ""));
	}

	private SharedPreferences shared() {
		// Exactly one level of wrapping is unwrapped.
		return (SharedPreferences) (source instanceof Preferences ? ((Preferences) source).source : source);
	}
}
