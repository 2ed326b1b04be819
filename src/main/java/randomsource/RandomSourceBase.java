package randomsource;

import java.util.Random;

/**
 * Routes nextInt through a java.util.Random supplied by the subclass.
 */
abstract public class RandomSourceBase extends RandomSource {

	@Override
	final public int nextInt() {
		// Any int value, negative included, as Random.nextInt returns.
		return getRandom().nextInt();
	}
	
	abstract public Random getRandom();
	
}
