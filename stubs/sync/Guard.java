// Stand-in for the transport library's synchronization guard, handed in by the caller.
package sync;

public interface Guard {
    void runCriticalSection(Runnable section);
}
