// Stand-in for the transport library's payload transformer, handed in by the caller.
package transport;

public interface Transformer {
    Object apply(Object value);
}
