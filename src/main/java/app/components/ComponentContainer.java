/*
 * Holds five untyped slots whose meaning depends on which constructor filled them and which method
 * reads them. Built from a ComponentSpec (kind 0), the slots hold read-only sets of declared keys
 * for direct, Provider, Deferred and Set injection plus the wrapped lookup. Each lookup method
 * checks the matching set before delegating to that lookup, and throws DependencyException for
 * anything undeclared. Built from font request fields (kind 3), they hold authority, package,
 * query, certificate lists and a joined id, which toString prints. Through the six-argument
 * constructor, get() reads all five slots as Providers to build an EventScheduler, while send()
 * reads them as a transport context, event name, encoding, transformer and runtime.
 */
package app.components;

import android.util.Base64;

import backends.BackendSource;

import com.google.firebase.components.DependencyException;
import com.google.firebase.inject.Provider;

import factories.Factory;
import registry.Registrar;
import runtime.EncodedPayload;
import runtime.EventBuilder;
import runtime.EventRecord;
import runtime.TransportContext;
import runtime.TransportRuntime;
import scheduling.EventScheduler;
import store.EventStore;
import sync.Guard;
import tasks.SendTask;
import transport.Encoding;
import transport.SendCallback;
import transport.Transformer;
import transport.TransportEvent;
import work.WorkScheduler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ComponentContainer implements ComponentLookup, Factory {
    /**
     * Selects the toString format: 3 prints the font request fields and any other value falls back
     * to Object.toString. The spec constructor sets 0 and the font constructor sets 3.
     */
    public final int kind;
    public final Object dependencies;
    public final Object providerDependencies;
    public final Object deferredDependencies;
    public final Object setDependencies;
    public final Object container;

    /**
     * Stores the five values with no checks. Which later casts succeed depends on use: get() needs
     * all five to be Providers, while send() needs a context, a String name, an encoding, a
     * transformer and a runtime, in slot order.
     */
    public ComponentContainer(final Object dependencies, final Object providerDependencies, final Object deferredDependencies, final Object setDependencies, final Object container, final int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
        this.providerDependencies = providerDependencies;
        this.deferredDependencies = deferredDependencies;
        this.setDependencies = setDependencies;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Every call reads each source again and builds a new EventScheduler.
        return new EventScheduler((Executor)((Provider)this.dependencies).get(), (BackendSource)((Provider)this.providerDependencies).get(), (WorkScheduler)((Provider)this.deferredDependencies).get(), (EventStore)((Provider)this.setDependencies).get(), (Guard)((Provider)this.container).get());
    }

    /**
     * Builds one event record from the event and hands it, wrapped in a SendTask, to the runtime
     * scheduler's executor; delivery and the callback happen inside that task, not in this method.
     */
    public final void send(final TransportEvent event, final SendCallback callback) {
        final TransportContext context = (TransportContext)this.dependencies;
        final String name = (String)this.providerDependencies;
        final Transformer transformer = (Transformer)this.setDependencies;
        // The transformer is checked before anything else, so a null one fails with this message
        // before any clock is read or any task is queued.
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        final Encoding encoding = (Encoding)this.deferredDependencies;
        final TransportRuntime transportRuntime = (TransportRuntime)this.container;
        // The record is queued under a context that carries the event's own priority rather than
        // the priority of the stored context.
        final TransportContext prioritizedContext = context.withPriority(event.priority);
        final EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        // Event time and uptime come from the runtime's two separate clocks, read one after the
        // other.
        builder.eventTime = transportRuntime.eventClock.getTime();
        builder.uptime = transportRuntime.uptimeClock.getTime();
        builder.name = name;
        // The transformer must turn the event payload into a byte[], or this cast throws; the
        // bytes are then tagged with the stored encoding.
        builder.payload = new EncodedPayload(encoding, (byte[])transformer.apply(event.payload));
        builder.code = null;
        final EventRecord record = builder.build();
        final EventScheduler scheduler = (EventScheduler)transportRuntime.scheduler;
        scheduler.executor.execute(new SendTask(scheduler, prioritizedContext, callback, record, 1));
    }

    /**
     * Only types among the direct keys may be fetched. The class is first wrapped in a
     * default-qualified key, so a type declared only under another qualifier is rejected here.
     */
    @Override
    public Object getComponent(final Class cls) {
        final DependencyKey ofType = DependencyKey.ofType(cls);
        if (((Set<?>)this.dependencies).contains(ofType)) {
            final Object component = ((ComponentLookup)this.container).getComponent(cls);
            // A Registrar request gets a new NoOpRegistrar instead of the component the wrapped
            // lookup returned, while every other type is returned as the lookup gave it.
            if (!cls.equals(Registrar.class)) {
                return component;
            }
            Registrar registrar = (Registrar)component;
            return new NoOpRegistrar();
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + cls + ".");
    }

    @Override
    public final Object getInstanceByKey(final DependencyKey dependencyKey) {
        // Unlike getComponent, the key may carry any qualifier, and a Registrar key is passed
        // straight through without being swapped.
        if (((Set<?>)this.dependencies).contains(dependencyKey)) {
            return ((ComponentLookup)this.container).getInstanceByKey(dependencyKey);
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + dependencyKey + ".");
    }

    @Override
    public final Provider getProvider(final Class cls) {
        // The default-qualified key is checked against the Provider set, not the direct set, so a
        // type declared only for direct injection fails here.
        return this.getProviderByKey(DependencyKey.ofType(cls));
    }

    @Override
    public final Provider getProviderByKey(DependencyKey dependencyKey) {
        if (((Set<?>)this.providerDependencies).contains(dependencyKey)) {
            return ((ComponentLookup)this.container).getProviderByKey(dependencyKey);
        }
        // The key is wrapped in Provider<...>: for a default-qualified String key the message
        // reads "Attempting to request an undeclared dependency Provider<java.lang.String>."
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Attempting to request an undeclared dependency Provider<");
        sb2.append(dependencyKey);
        sb2.append(">.");
        throw new DependencyException(sb2.toString());
    }

    public final DeferredProvider getDeferred(final Class cls) {
        return this.getDeferredByKey(DependencyKey.ofType(cls));
    }

    @Override
    public final DeferredProvider getDeferredByKey(final DependencyKey dependencyKey) {
        // Only keys declared with injection 2 are accepted here, whatever their cardinality.
        if (((Set<?>)this.deferredDependencies).contains(dependencyKey)) {
            return ((ComponentLookup)this.container).getDeferredByKey(dependencyKey);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Deferred<" + dependencyKey + ">.");
    }

    public final Set getSet(final Class cls) {
        return this.getSetByKey(DependencyKey.ofType(cls));
    }

    @Override
    public final Set getSetByKey(final DependencyKey dependencyKey) {
        // Only keys declared with injection 0 and cardinality 2 reach this set; set keys declared
        // under other injection values are rejected here.
        if (((Set<?>)this.setDependencies).contains(dependencyKey)) {
            return ((ComponentLookup)this.container).getSetByKey(dependencyKey);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Set<" + dependencyKey + ">.");
    }

    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3:
                final StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + (String)this.dependencies + ", mProviderPackage: " + (String)this.providerDependencies + ", mQuery: " + (String)this.deferredDependencies + ", mCertificates:");
                // Each certificate group prints as [ "…" "…" ], with every byte array
                // Base64-encoded using flag 0, Android's default flags.
                for (int i = 0; i < ((List)this.setDependencies).size(); ++i) {
                    sb.append(" [");
                    final List list = (List)((List)this.setDependencies).get(i);
                    for (int j = 0; j < list.size(); ++j) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[])list.get(j), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                // The mCertificatesArray part is written as a literal 0 and comes after the
                // closing brace.
                sb.append("mCertificatesArray: 0");
                return sb.toString();
        }
    }

    /**
     * Sorts each declared dependency into one key set by its injection and cardinality, then
     * publishes read-only views of those sets along with the lookup to delegate to.
     */
    public ComponentContainer(final ComponentSpec spec, final ComponentLookup container) {
        this.kind = 0;
        final HashSet<DependencyKey> directKeys = new HashSet<>();
        final HashSet<DependencyKey> providerKeys = new HashSet<>();
        final HashSet<DependencyKey> deferredKeys = new HashSet<>();
        final HashSet<DependencyKey> setKeys = new HashSet<>();
        final HashSet<DependencyKey> setProviderKeys = new HashSet<>();
        for (final Dependency dependency : (Set<Dependency>) spec.dependencies) {
            final int injection = dependency.injection;
            final int cardinality = dependency.cardinality;
            final DependencyKey key = dependency.key;
            // Injection 0 goes to setKeys for cardinality 2 and to directKeys otherwise. Injection
            // 2 goes to deferredKeys for any cardinality. Any other injection goes to
            // setProviderKeys for cardinality 2 and to providerKeys otherwise; for example,
            // injection 1 with cardinality 0 lands in providerKeys.
            if (injection == 0) {
                if (cardinality == 2) {
                    setKeys.add(key);
                }
                else {
                    directKeys.add(key);
                }
            }
            else if (injection == 2) {
                deferredKeys.add(key);
            }
            else if (cardinality == 2) {
                setProviderKeys.add(key);
            }
            else {
                providerKeys.add(key);
            }
        }
        // A component that publishes at least one type may request Registrar, and getComponent
        // answers that request with a NoOpRegistrar.
        if (!spec.publishedTypes.isEmpty()) {
            directKeys.add(DependencyKey.ofType(Registrar.class));
        }
        // Read-only wrappers keep the declared keys from being changed through these fields after
        // construction.
        this.dependencies = Collections.unmodifiableSet(directKeys);
        this.providerDependencies = Collections.unmodifiableSet(providerKeys);
        this.deferredDependencies = Collections.unmodifiableSet(deferredKeys);
        this.setDependencies = Collections.unmodifiableSet(setKeys);
        Collections.unmodifiableSet(setProviderKeys);
        this.container = container;
    }

    /**
     * Builds a kind 3 font request. The authority, package and certificates must be non-null, while
     * the query may be null. container gets "a-b-c" from "a", "b", "c", or "a-b-null" when the
     * query is null.
     */
    public ComponentContainer(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 3;
        if (providerAuthority == null) {
            throw new NullPointerException();
        }
        this.dependencies = providerAuthority;
        if (providerPackage == null) {
            throw new NullPointerException();
        }
        this.providerDependencies = providerPackage;
        // The query is stored without a check, so a null query prints as "mQuery: null" in
        // toString.
        this.deferredDependencies = query;
        if (certificates == null) {
            throw new NullPointerException();
        }
        this.setDependencies = certificates;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(providerAuthority);
        sb2.append("-");
        sb2.append(providerPackage);
        sb2.append("-");
        sb2.append(query);
        this.container = sb2.toString();
    }
}
