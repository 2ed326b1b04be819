/*
 * Checks FlagProvider's jobs: reading a flag value chosen by an int, choosing between a local and
 * a remote version from a Lookup, and deleting whole emoji spans around the cursor inside one
 * InputConnection batch edit, plus its main-thread check. The emoji tests share the mocked
 * connection and a log that records the editable's text at each begin and end of a batch edit, so
 * the log shows what changed inside one batch.
 */
package app.text;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputConnection;
import androidx.emoji2.text.EmojiSpan;
import com.google.android.gms.internal.measurement.*;
import dynamite.Lookup;
import dynamite.SelectionResult;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagProviderTest {
  InputConnection ic = mock(InputConnection.class);
  List<String> log = new ArrayList<>();
  /**
   * Read by the logging answers when a batch edit begins or ends, so it must point at the text
   * under test before each call.
   */
  Editable t;

  static Editable emoji(String before, String emoji, String after, int cursor) {
    SpannableStringBuilder s = new SpannableStringBuilder(before + emoji + after);
    // The span covers exactly the emoji substring, and the cursor is a collapsed selection at the
    // given index.
    s.setSpan(mock(EmojiSpan.class), before.length(), before.length() + emoji.length(), 33);
    Selection.setSelection(s, cursor);
    return s;
  }

  @Before public void logBatch() {
    doAnswer(i -> log.add("begin " + t)).when(ic).beginBatchEdit();
    doAnswer(i -> log.add("end " + t)).when(ic).endBatchEdit();
  }

  @Test public void getReadsFlagOfKind() {
    Flag[] flags = {b4.h, U2.Q, U2.l, U2.N, x3.a};
    Object[] saved = new Object[5];
    Object[] set = {true, 4294967297L, "s", 5000000000L, true};
    // Flag values are static state shared with other tests, so they are saved here and put back in
    // the finally block.
    for (int i = 0; i < 5; i++) { saved[i] = flags[i].value; flags[i].value = set[i]; }
    try {
      assertEquals(true, new FlagProvider(5).get());
      // 4294967297 is 2^32 + 1, so the expected 1 is what a narrowing to int keeps.
      assertEquals(1, new FlagProvider(8).get());
      assertEquals("s", new FlagProvider(17).get());
      assertEquals(5000000000L, new FlagProvider(18).get());
      assertEquals(true, new FlagProvider(0).get());
    } finally {
      for (int i = 0; i < 5; i++) flags[i].value = saved[i];
    }
  }

  @Test public void resolveChoosesLocalOrRemote() {
    Lookup l = mock(Lookup.class);
    // Each row is local version, remote version and expected selection: no versions give 0, equal
    // or local-only versions give -1, and a remote-only version gives 1.
    for (int[] c : new int[][] {{0, 0, 0}, {3, 3, -1}, {2, 0, -1}, {0, 2, 1}}) {
      when(l.getLocalVersion(null, "m")).thenReturn(c[0]);
      when(l.getRemoteVersion(null, "m", true)).thenReturn(c[1]);
      SelectionResult r = new FlagProvider(0).resolve(null, "m", l);
      assertArrayEquals(c, new int[] {r.localVersion, r.remoteVersion, r.selection});
    }
  }

  @Test public void deleteEmojiSpansDeletesWholeSpansInOneBatchEdit() {
    // The cursor at 4 sits just after the span at 2..4, and asking for one character before it
    // removes both span characters, so the log goes from abXYcd to abcd inside one batch.
    t = emoji("ab", "XY", "cd", 4);
    assertTrue(FlagProvider.deleteEmojiSpans(ic, t, 1, 0, false));
    // Here the cursor sits before a surrogate-pair span and the deletion goes forward, leaving ab.
    t = emoji("a", "\uD83D\uDE00", "b", 1);
    assertTrue(FlagProvider.deleteEmojiSpans(ic, t, 0, 1, true));
    assertEquals(Arrays.asList("begin abXYcd", "end abcd", "begin a\uD83D\uDE00b", "end ab"), log);
  }

  @Test public void deleteEmojiSpansRefusesNamedCases() {
    t = emoji("ab", "XY", "cd", 4);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, null, 1, 0, false));
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, -1, 0, false));
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 0, -1, false));
    // A range selection, no selection, and a cursor at 6 with no span right before it are each
    // refused, with the text unchanged and no call on the connection.
    Selection.setSelection(t, 1, 4);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 1, 0, false));
    Selection.removeSelection(t);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 1, 0, false));
    Selection.setSelection(t, 6);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 1, 0, false));
    assertEquals("abXYcd", t.toString());
    verifyNoInteractions(ic);
  }

  @Test public void deleteEmojiSpansRefusesBrokenSurrogatePair() {
    // Each span holds only one half of a surrogate pair, low in the first case and high in the
    // second, and both are refused.
    t = emoji("a", "\uDE00", "", 2);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 1, 0, true));
    t = emoji("", "\uD83D", "x", 0);
    assertFalse(FlagProvider.deleteEmojiSpans(ic, t, 0, 1, true));
    assertEquals("\uD83Dx", t.toString());
    verifyNoInteractions(ic);
  }

  @Test public void isMainThreadOnlyOnMainLooperThread() throws Exception {
    // The Robolectric test thread runs the main looper, so it counts as main, while a newly
    // started thread does not.
    assertTrue(FlagProvider.isMainThread());
    boolean[] off = {true};
    Thread th = new Thread(() -> off[0] = FlagProvider.isMainThread());
    th.start();
    th.join();
    assertFalse(off[0]);
  }
}
