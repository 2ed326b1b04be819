package app.components;

import java.util.Set;

/** What a component declares: the dependencies it needs and the types it publishes. */
public final class ComponentSpec {
    public final Set<Dependency> dependencies;
    public final Set<Class<?>> publishedTypes;

    /**
     * Both sets are stored as given, so later changes to them show through.
     */
    public ComponentSpec(final Set<Dependency> dependencies, final Set<Class<?>> publishedTypes) {
        this.dependencies = dependencies;
        this.publishedTypes = publishedTypes;
    }
}
