// Stand-in for the transport library's event: a payload and its priority.
package transport;

public final class TransportEvent {
    public final Object payload;
    public final int priority;

    public TransportEvent(final Object payload, final int priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
