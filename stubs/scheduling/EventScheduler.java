// Stand-in for the transport library's scheduler: where events are sent from and stored.
package scheduling;

import backends.BackendSource;
import store.EventStore;
import sync.Guard;
import work.WorkScheduler;

import java.util.concurrent.Executor;

public final class EventScheduler {
    public final Executor executor;
    public final BackendSource backends;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final Guard guard;

    public EventScheduler(final Executor executor, final BackendSource backends, final WorkScheduler workScheduler, final EventStore eventStore, final Guard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
