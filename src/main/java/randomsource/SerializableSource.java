/*
 * Serializable RandomSource that forwards every nextInt call to the shared defaultSource.
 */
package randomsource;

import java.io.Serializable;

public final class SerializableSource extends RandomSource implements Serializable {
	
	@Override
	public final int nextInt() {
		return defaultSource.nextInt();
	}
	
}
