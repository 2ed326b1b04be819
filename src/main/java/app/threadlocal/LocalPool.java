package app.threadlocal;

public abstract class LocalPool {

	/**
	 * Assigned 0 in the static block; the slots there use indexes 0 to 3.
	 */
	public static final int DEFAULT_SLOT;

	static {

		DEFAULT_SLOT = 0;

		// Creates four thread-local slots; the array itself is not kept.
		final ThreadLocal<?>[] pool = new ThreadLocal<?>[4];

		for (int i = 0; i < 4; i++) {
			pool[i] = new ThreadLocal();
		}
	}

}
