package crashlytics.ndk;

/** A native crash session; the shared instance does nothing. */
public final class NativeSession {
}
