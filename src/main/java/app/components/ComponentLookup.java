package app.components;

import java.util.Set;

import com.google.firebase.inject.Provider;

/** Answers components, providers, deferred providers and sets by class or key. */
public interface ComponentLookup {
    /**
     * The types are raw, so callers cast each result to the type they asked for.
     */
    Object getComponent(Class cls);

    Object getInstanceByKey(DependencyKey dependencyKey);

    Provider getProvider(Class cls);

    Provider getProviderByKey(DependencyKey dependencyKey);

    DeferredProvider getDeferredByKey(DependencyKey dependencyKey);

    Set getSetByKey(DependencyKey dependencyKey);
}
