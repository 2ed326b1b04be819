/*
 * Tests the component container and its helpers under Robolectric: lookups limited to declared
 * dependencies, building an event scheduler from providers, sending transport events through a
 * queued scheduler, font request text, dependency keys, deferred providers and lazy sets. The
 * shared lists record side effects: queued holds scheduled tasks until a test runs them, and done
 * collects in order what the persistence and completion callbacks receive.
 */
package app.components;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import backends.BackendSource;
import com.google.firebase.components.DependencyException;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.Registrar;
import runtime.*;
import scheduling.EventScheduler;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
  /**
   * A fresh mock for each test; lookups that pass the declared-dependency check are forwarded to
   * it.
   */
  ComponentLookup parent = mock(ComponentLookup.class);
  List<Runnable> queued = new ArrayList<>();
  List<Object> done = new ArrayList<>();
  Encoding enc = new Encoding("proto");

  static DependencyKey k(Class<?> c) { return DependencyKey.ofType(c); }

  ComponentContainer restricted(Set<Class<?>> published) {
    // Five declarations, one for each injection and cardinality pair: String direct, Integer as a
    // set, Long deferred, Double as a provider, Float as a set of providers.
    Set<Dependency> deps = new HashSet<>(Arrays.asList(new Dependency(k(String.class), 0, 1),
        new Dependency(k(Integer.class), 0, 2), new Dependency(k(Long.class), 2, 1),
        new Dependency(k(Double.class), 1, 1), new Dependency(k(Float.class), 1, 2)));
    return new ComponentContainer(new ComponentSpec(deps, published), parent);
  }

  void send(String backend, Transformer t) {
    // Only the name "cct" resolves to a backend; every other name gives null.
    BackendSource backends = n -> n.equals("cct") ? n : null;
    // Passing queued::add as the executor holds scheduled tasks until the test runs them, and the
    // two recording lambdas append what they receive to done.
    EventScheduler es = new EventScheduler(queued::add, backends, (c, a) -> done.add(c),
        (c, r) -> done.add(r), Runnable::run);
    // The clocks return 100 and 7, which the stored record must show as eventTime and uptime. The
    // completion callback adds "ok" when it gets no error, and the error otherwise.
    new ComponentContainer(new TransportContext(backend, 0), "ev", enc, t,
        new TransportRuntime(() -> 100L, () -> 7L, es), 0)
        .send(new TransportEvent("hi", 2), e -> done.add(e == null ? "ok" : e));
  }

  /**
   * Each declared key is forwarded to the parent and the parent's exact object comes back. With
   * Object published, a Registrar request gets a NoOpRegistrar.
   */
  @Test public void lookupAnswersDeclaredKeysFromContainer() {
    ComponentContainer c = restricted(Collections.singleton(Object.class));
    Provider p = mock(Provider.class);
    DeferredProvider dp = new DeferredProvider(null, p);
    Set<Object> set = Collections.singleton(1);
    when(parent.getComponent(String.class)).thenReturn("s");
    when(parent.getInstanceByKey(k(String.class))).thenReturn("i");
    when(parent.getProviderByKey(k(Double.class))).thenReturn(p);
    when(parent.getDeferredByKey(k(Long.class))).thenReturn(dp);
    when(parent.getSetByKey(k(Integer.class))).thenReturn(set);
    assertEquals("s", c.getComponent(String.class));
    assertEquals("i", c.getInstanceByKey(k(String.class)));
    assertSame(p, c.getProvider(Double.class));
    assertSame(p, c.getProviderByKey(k(Double.class)));
    assertSame(dp, c.getDeferred(Long.class));
    assertSame(dp, c.getDeferredByKey(k(Long.class)));
    assertSame(set, c.getSet(Integer.class));
    assertSame(set, c.getSetByKey(k(Integer.class)));
    assertTrue(c.getComponent(Registrar.class) instanceof NoOpRegistrar);
  }

  /**
   * Each request misses its declaration by type, injection kind or qualifier. Double is declared
   * as a provider but asked for as a component or deferred, Float as a provider set but asked for
   * as a plain provider, and q carries an Override qualifier that plain String lacks.
   */
  @Test public void lookupRefusesUndeclaredDependency() {
    ComponentContainer c = restricted(Collections.emptySet());
    DependencyKey q = new DependencyKey(Override.class, String.class);
    for (Runnable r : Arrays.<Runnable>asList(() -> c.getComponent(Registrar.class),
        () -> c.getComponent(Double.class), () -> c.getInstanceByKey(q),
        () -> c.getProviderByKey(k(Float.class)), () -> c.getDeferred(Double.class),
        () -> c.getDeferredByKey(q), () -> c.getSet(String.class), () -> c.getSetByKey(k(Float.class))))
      assertThrows(DependencyException.class, r::run);
    assertEquals("Attempting to request an undeclared dependency Provider<java.lang.String>.",
        assertThrows(DependencyException.class, () -> c.getProvider(String.class)).getMessage());
    // The parent is never consulted, so the check runs before any forwarding.
    verifyNoInteractions(parent);
  }

  @Test public void getBuildsSchedulerFromItsProviders() {
    Object[] v = {mock(java.util.concurrent.Executor.class), mock(BackendSource.class),
        mock(work.WorkScheduler.class), mock(store.EventStore.class), mock(sync.Guard.class)};
    // The five providers are taken by position: executor, backends, work scheduler, event store
    // and guard, as the assertion below checks.
    EventScheduler es = (EventScheduler) new ComponentContainer((Provider) () -> v[0],
        (Provider) () -> v[1], (Provider) () -> v[2], (Provider) () -> v[3], (Provider) () -> v[4], 0).get();
    assertArrayEquals(v, new Object[] {es.executor, es.backends, es.workScheduler, es.eventStore, es.guard});
  }

  @Test public void sendQueuesTaskThatPersistsAndCallsBack() {
    send("cct", o -> ((String) o).getBytes());
    // Nothing is recorded until the queued task runs. After it runs, done holds the record, then
    // the context, then "ok".
    assertTrue(done.isEmpty());
    queued.get(0).run();
    EventRecord r = (EventRecord) done.get(0);
    TransportContext c = (TransportContext) done.get(1);
    assertEquals("ev", r.name);
    assertArrayEquals("hi".getBytes(), r.payload.bytes);
    assertSame(enc, r.payload.encoding);
    assertEquals(100L, r.eventTime);
    assertEquals(7L, r.uptime);
    assertEquals("cct", c.backendName);
    assertEquals(2, c.priority);
    assertEquals("ok", done.get(2));
  }

  /**
   * For a backend that does not resolve, only the error reaches done; no record or context is
   * stored.
   */
  @Test public void sendToUnknownBackendCallsBackWithError() {
    send("none", o -> new byte[0]);
    queued.get(0).run();
    assertEquals(1, done.size());
    assertTrue(done.get(0) instanceof IllegalArgumentException);
  }

  /**
   * A null transformer throws at once on the calling thread, before anything is queued.
   */
  @Test public void sendWithNullTransformerThrowsBeforeQueueing() {
    assertEquals("Null transformer",
        assertThrows(NullPointerException.class, () -> send("cct", null)).getMessage());
    assertTrue(queued.isEmpty());
  }

  @Test public void fontRequestText() {
    ComponentContainer f = new ComponentContainer("auth", "pkg", "q", Arrays.asList(
        Collections.singletonList(new byte[] {1, 2}), Arrays.asList(new byte[] {3}, new byte[] {4})));
    // Each certificate is printed in Base64 followed by a newline: bytes {1, 2} give "AQI=\n".
    // Inner lists are bracketed in turn.
    assertEquals("FontRequest {mProviderAuthority: auth, mProviderPackage: pkg, mQuery: q, mCertificates:"
        + " [ \"AQI=\n\" ] [ \"Aw==\n\" \"BA==\n\" ]}mCertificatesArray: 0", f.toString());
    // container joins authority, package and query with "-", and a null query appears as "null".
    assertEquals("auth-pkg-q", f.container);
    assertEquals("a-b-null", new ComponentContainer("a", "b", null, Collections.emptyList()).container);
    assertThrows(NullPointerException.class, () -> new ComponentContainer("a", "b", "c", null));
  }

  @Test public void dependencyKeyEqualityHashAndText() {
    // Keys are equal only when both qualifier and type match. toString puts the qualifier, if any,
    // before the type name.
    DependencyKey a = k(String.class), q = new DependencyKey(Override.class, String.class);
    assertEquals(a, k(String.class));
    assertEquals(a.hashCode(), k(String.class).hashCode());
    assertEquals(q, new DependencyKey(Override.class, String.class));
    assertNotEquals(a, q);
    assertNotEquals(a, k(Integer.class));
    assertFalse(a.equals(null) || a.equals("java.lang.String"));
    assertEquals("java.lang.String", a.toString());
    assertEquals("@java.lang.Override java.lang.String", q.toString());
  }

  /**
   * A handler added before resolve runs once when the provider is stored, and one added afterwards
   * runs at once; verify checks each ran exactly once.
   */
  @Test public void deferredRunsChainedHandlerOnceWhenStored() {
    DeferredProvider d = new DeferredProvider(DeferredProvider.sharedHandler, DeferredProvider.unsetProvider);
    DeferredHandler before = mock(DeferredHandler.class), after = mock(DeferredHandler.class);
    d.whenResolved(before);
    verifyNoInteractions(before);
    Provider p = () -> "v";
    d.resolve(p);
    d.whenResolved(after);
    verify(before).handle(p);
    verify(after).handle(p);
    assertEquals("v", d.get());
  }

  /**
   * Each pending provider is called once; the second get returns the built set without calling
   * them again.
   */
  @Test public void lazySetBuildsOnceFromPending() {
    Provider a = mock(Provider.class), b = mock(Provider.class);
    when(a.get()).thenReturn("a");
    when(b.get()).thenReturn("b");
    LazySetProvider l = new LazySetProvider();
    l.pending = new HashSet<>(Arrays.asList(a, b));
    assertEquals(new HashSet<>(Arrays.asList("a", "b")), l.get());
    assertEquals(l.get(), l.get());
    verify(a).get();
    verify(b).get();
  }
}
