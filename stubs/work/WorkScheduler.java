// Stand-in for the transport library's work scheduler, handed in by the caller.
package work;

import runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt);
}
