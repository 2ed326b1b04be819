/*
 * Abstract int source whose statics hold a SerializableSource and a platform-selected default
 * instance.
 */
package randomsource;

import platform.RandomSourceSelection;

abstract public class RandomSource {

    public static final SerializableSource serialSource = new SerializableSource();
    public static final RandomSource defaultSource = RandomSourceSelection.instance.defaultRandomSource();

    abstract public int nextInt();

}
