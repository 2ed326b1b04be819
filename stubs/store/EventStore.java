// Stand-in for the transport library's event store, handed in by the caller.
package store;

import runtime.EventRecord;
import runtime.TransportContext;

public interface EventStore {
    void persist(TransportContext context, EventRecord record);
}
