/*
 * Supplies the Random kept in a LocalStorage holder to RandomSourceBase.nextInt, failing the null
 * check before any cast.
 */
package randomsource;

import checks.NullChecks;

import storage.LocalStorage;

import java.util.Random;

public final class StoredRandomSource extends RandomSourceBase {
	
	public final LocalStorage randomHolder = new LocalStorage(1);
	
	@Override
	public final Random getRandom() {
		Object it = this.randomHolder.get();
		NullChecks.checkValueNotNull(it, "implStorage.get()");
		return (Random) it;
	}
}
