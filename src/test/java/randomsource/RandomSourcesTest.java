/*
 * Tests the random sources: the thread-local factory must hand back the calling thread's
 * ThreadLocalRandom, and StoredRandomSource keeps one Random per thread in randomHolder and draws
 * from it. A null slot must make nextInt throw a NullPointerException with a fixed message, and
 * the serializable source must still give varied numbers after a round trip through Java
 * serialization.
 */
package randomsource;

import static org.junit.Assert.*;

import app.random.ThreadLocalRandomFactory;
import java.io.*;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.Test;
import platform.RandomSourceSelection;

public class RandomSourcesTest {
  @Test public void threadLocalFactoryUsesCurrentThreadRandom() {
    assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomFactory().getRandom());
  }

  @Test public void storedSourceDrawsFromItsThreadsRandom() throws Exception {
    StoredRandomSource s = new StoredRandomSource();
    Random r = s.getRandom();
    assertSame(r, s.getRandom());
    Random[] other = new Random[1];
    // A second thread must get its own Random from the same source, so the instance is per thread
    // and not shared.
    Thread th = new Thread(() -> other[0] = s.getRandom());
    th.start();
    th.join();
    assertNotNull(other[0]);
    assertNotSame(r, other[0]);
    // Seeding the holder with 42 makes the draw predictable: it must equal the first nextInt of a
    // fresh Random(42).
    s.randomHolder.set(new Random(42));
    assertEquals(new Random(42).nextInt(), s.nextInt());
  }

  @Test public void storedSourceRefusesEmptyStorage() {
    StoredRandomSource s = new StoredRandomSource();
    s.randomHolder.set(null);
    assertEquals("implStorage.get() must not be null",
      assertThrows(NullPointerException.class, s::nextInt).getMessage());
  }

  @Test public void serializableSourceDrawsFromDefaultSource() throws Exception {
    assertTrue(RandomSource.defaultSource instanceof ThreadLocalRandomFactory);
    // Two calls must give distinct objects, so defaultRandomSource builds a new source on each
    // call.
    assertNotSame(RandomSourceSelection.instance.defaultRandomSource(), RandomSourceSelection.instance.defaultRandomSource());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(RandomSource.serialSource);
    out.flush();
    RandomSource copy = (RandomSource) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    Set<Integer> seen = new HashSet<>();
    // 32 draws that yield more than one distinct value show that the deserialized copy still
    // produces varying numbers.
    for (int i = 0; i < 32; i++) seen.add(copy.nextInt());
    assertTrue(seen.size() > 1);
  }
}
