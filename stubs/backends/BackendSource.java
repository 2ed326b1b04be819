// Stand-in for the transport library's backend registry, handed in by the caller.
package backends;

public interface BackendSource {
    /** The backend registered under name, or null when there is none. */
    Object get(String name);
}
