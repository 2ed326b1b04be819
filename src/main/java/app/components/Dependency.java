package app.components;

/**
 * A declared dependency. injection 0 is direct, 2 deferred, any other a provider; cardinality 2
 * asks for the set of all instances.
 */
public final class Dependency {
    public final DependencyKey key;
    public final int injection;
    public final int cardinality;

    /**
     * Values are stored unchecked; the meanings of injection and cardinality are in the class
     * comment.
     */
    public Dependency(final DependencyKey key, final int injection, final int cardinality) {
        this.key = key;
        this.injection = injection;
        this.cardinality = cardinality;
    }
}
