/*
 * Checks that a CrashlyticsNdkManager built on an unresolved DeferredProvider gives the no-op
 * session and false answers until the provider resolves. It also checks that resolving replays the
 * open call made before then on the delegate, and that later calls go straight to the delegate.
 */
package crashlytics.ndk;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.components.DeferredProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.SessionData;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsNdkManagerTest {
  @Test public void noOpUntilDelegateArrivesThenDelegates() {
    DeferredProvider dp = new DeferredProvider(DeferredProvider.sharedHandler, DeferredProvider.unsetProvider);
    CrashlyticsNdkManager m = new CrashlyticsNdkManager(dp), d = mock(CrashlyticsNdkManager.class);
    SessionData data = new SessionData();
    NativeSession session = new NativeSession();
    // With no delegate yet, get hands back the shared noopSession, and isEnabled and hasSession
    // report false, whatever the session id.
    assertSame(CrashlyticsNdkManager.noopSession, m.get("s"));
    assertFalse(m.isEnabled());
    assertFalse(m.hasSession("s"));
    m.openNativeSession("s", 5L, data);
    verifyNoInteractions(d);
    when(d.get("s")).thenReturn(session);
    when(d.isEnabled()).thenReturn(true);
    when(d.hasSession("s")).thenReturn(true);
    // The mock has seen no calls before this point, so the verify that follows passes only if the
    // manager held on to the earlier open for "s" with 5L and delivers it once the delegate
    // arrives.
    dp.resolve(() -> d);
    verify(d).openNativeSession("s", 5L, data);
    assertSame(session, m.get("s"));
    assertTrue(m.isEnabled());
    assertTrue(m.hasSession("s"));
    // Only "s" was stubbed, and an unstubbed Mockito call gives false, so this confirms the answer
    // really comes from the delegate.
    assertFalse(m.hasSession("t"));
    m.openNativeSession("t", 6L, data);
    verify(d).openNativeSession("t", 6L, data);
  }
}
