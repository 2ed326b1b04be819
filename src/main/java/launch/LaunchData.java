package launch;

import android.os.Bundle;

/**
 * What a screen was started with: the screen itself, its intent and the intent's extras (a
 * Bundle, or null when the intent carries none).
 */
public final class LaunchData {
	public final int kind;
	public Object context;
	public Object intent;
	public Object extras;

	public LaunchData(int kind) {
		this.kind = kind;
	}

	/**
	 * The "id_livro" extra, or 0 without it.
	 */
	public int getBookId() {
		// extras must be a Bundle. getInt also gives 0 when the key is absent.
		return extras == null ? 0 : ((Bundle) extras).getInt("id_livro");
	}
}
