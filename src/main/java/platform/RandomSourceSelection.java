/*
 * The single shared instance returns a new ThreadLocalRandomFactory on every call; nothing is
 * cached.
 */
package platform;

import app.random.ThreadLocalRandomFactory;

import randomsource.RandomSource;

/** Picks the random source that RandomSource.defaultSource uses. */
public final class RandomSourceSelection {
    public static final RandomSourceSelection instance = new RandomSourceSelection();

    public final RandomSource defaultRandomSource() {
        return new ThreadLocalRandomFactory();
    }
}
