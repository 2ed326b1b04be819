// Stand-in for the transport library's send callback, handed in by the caller.
package transport;

public interface SendCallback {
    /** error is null when the event was stored and scheduled. */
    void onComplete(Exception error);
}
