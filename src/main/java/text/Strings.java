package text;

public final class Strings {

	/**
	 * a followed by b, as text.
	 */
	public static String concat(String a, String b) {
		// A null argument appears as the text "null".
		return a + b;
	}
}
