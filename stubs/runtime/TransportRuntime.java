// Stand-in for the transport library's runtime: its two clocks and its scheduler.
package runtime;

import scheduling.EventScheduler;

public final class TransportRuntime {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final EventScheduler scheduler;

    public TransportRuntime(final Clock eventClock, final Clock uptimeClock, final EventScheduler scheduler) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
    }
}
