// Stand-in for the transport library's context: the backend an event goes to and its priority.
package runtime;

public final class TransportContext {
    public final String backendName;
    public final int priority;

    public TransportContext(final String backendName, final int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public final TransportContext withPriority(final int priority) {
        return new TransportContext(this.backendName, priority);
    }
}
