package app.random;

import randomsource.RandomSourceBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses [ThreadLocalRandom] as the source of randomness.
 */
public final class ThreadLocalRandomFactory extends RandomSourceBase {

    @Override
    public final Random getRandom() {
        // Returns the calling thread's generator, so the result must not be handed to other
        // threads.
        return ThreadLocalRandom.current();
    }
}
