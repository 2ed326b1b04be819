// Stand-in for the transport library's clock, handed in by the caller.
package runtime;

public interface Clock {
    long getTime();
}
