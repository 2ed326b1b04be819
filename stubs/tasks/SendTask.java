// Stand-in for the transport library's send task: stores an event for its backend and schedules its upload.
package tasks;

import runtime.EventRecord;
import runtime.TransportContext;
import scheduling.EventScheduler;
import transport.SendCallback;

public final class SendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final SendCallback callback;
    public final EventRecord record;
    public final int kind;

    public SendTask(final EventScheduler scheduler, final TransportContext context, final SendCallback callback, final EventRecord record, final int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.scheduler.backends.get(this.context.backendName) == null) {
            this.callback.onComplete(new IllegalArgumentException("Transport backend '" + this.context.backendName + "' is not registered"));
            return;
        }
        // Unlike the library, which persists the event as decorated by its backend, this stores
        // record exactly as given.
        this.scheduler.guard.runCriticalSection(() -> this.scheduler.eventStore.persist(this.context, this.record));
        this.scheduler.workScheduler.schedule(this.context, 1);
        this.callback.onComplete(null);
    }
}
