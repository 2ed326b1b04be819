/*
 * Answers native crash-session queries by forwarding to a delegate held in delegateRef. While no
 * delegate is set, get returns the shared no-op session and isEnabled and hasSession return false.
 * Each query reads the reference once and uses that snapshot. openNativeSession logs at verbose
 * level, then queues a DeferredSessionOpener carrying the id, timestamp and report on the provider
 * instead of opening at once.
 */
package crashlytics.ndk;

import android.util.Log;

import app.components.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.ProviderCallback;
import session.SessionData;

/** Provides access to the native crash reporting component. */
public final class CrashlyticsNdkManager {
  public static final NativeSession noopSession =
      new NativeSession();

  // delegate that handles the calls once it is present
  public final AtomicReference<CrashlyticsNdkManager> delegateRef = new AtomicReference<>();

  public final DeferredProvider deferredProvider;

  public CrashlyticsNdkManager(DeferredProvider deferredProvider) {
    this.deferredProvider = deferredProvider;
    // The callback is registered at construction, so it precedes any deferred session open.
    deferredProvider.whenResolved(new ProviderCallback(5, this));
  }

  public final NativeSession get(String sessionId) {
    CrashlyticsNdkManager delegate = delegateRef.get();
    return delegate == null ? noopSession : delegate.get(sessionId);
  }

  public final boolean isEnabled() {
    CrashlyticsNdkManager delegate = delegateRef.get();
    return delegate != null && delegate.isEnabled();
  }

  public final boolean hasSession(String sessionId) {
    CrashlyticsNdkManager delegate = delegateRef.get();
    return delegate != null && delegate.hasSession(sessionId);
  }

  /** Defers opening the native session until the provider is available. */
  public final void openNativeSession(
      String sessionId,
      long timestamp,
      final SessionData report) {

    final String message = text.Strings.concat("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }

    deferredProvider.whenResolved(
        new DeferredSessionOpener(sessionId, timestamp, report));
  }

}
