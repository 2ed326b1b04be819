// Stand-in for the crash reporter's session data handed to a native session.
package session;

public final class SessionData {
}
