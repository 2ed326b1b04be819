package crashlytics.ndk;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

import session.SessionData;

/** Opens the native session on the manager that the provider gives, once it is available. */
public final class DeferredSessionOpener implements DeferredHandler {
  public final String sessionId;
  public final long timestamp;
  public final SessionData report;

  public DeferredSessionOpener(String sessionId, long timestamp, SessionData report) {
    this.sessionId = sessionId;
    this.timestamp = timestamp;
    this.report = report;
  }

  @Override
  public final void handle(Provider provider) {
    ((CrashlyticsNdkManager) provider.get()).openNativeSession(sessionId, timestamp, report);
  }
}
