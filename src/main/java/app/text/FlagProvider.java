/*
 * Gathers small helpers behind one class. deleteEmojiSpans turns a delete-around-cursor request on
 * an Editable into a range. It widens that range to cover every EmojiSpan it touches and deletes
 * the result in one batch edit, or returns false without changing the text. isMainThread compares
 * loopers. The instance's kind picks which static value get() reads and boxes, and resolve turns a
 * local and a remote version number from a Lookup into a SelectionResult. The methods share no
 * state apart from kind, which is fixed at construction.
 */
package app.text;

import dynamite.Lookup;
import dynamite.SelectionResult;
import dynamite.ValueSupplier;

import flags.FlagSource;

import android.view.inputmethod.InputConnection;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.O2;
import com.google.android.gms.internal.measurement.R2;
import com.google.android.gms.internal.measurement.S2;
import com.google.android.gms.internal.measurement.T2;
import com.google.android.gms.internal.measurement.T3;
import com.google.android.gms.internal.measurement.U2;
import com.google.android.gms.internal.measurement.V3;
import com.google.android.gms.internal.measurement.Y2;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.a3;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.j3;
import com.google.android.gms.internal.measurement.l3;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.r3;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.x3;

public final class FlagProvider implements ValueSupplier, FlagSource {

    public static FlagProvider instance;
    /**
     * Fixed selector for get(): 5 through 28 each read their own value, and every other number
     * falls through to the default branch.
     */
    public final int kind;

    public FlagProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only when it deleted text, which happens only if the requested range overlaps
     * at least one EmojiSpan; the whole of each such span is removed, not just the requested
     * characters. With inCodePoints set, beforeLength and afterLength count code points, otherwise
     * UTF-16 chars.
     */
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable text, int beforeLength, int afterLength, boolean inCodePoints) {
        // Null text or a negative length skips everything and yields false.
        if (text != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            // Only a collapsed cursor is handled; a selection range or a missing selection (-1)
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // walk back over the given number of code points, keeping surrogate pairs whole
                    int remaining = Math.max(beforeLength, 0);
                    int length = text.length();
                    findStart:
                    {
                        // A cursor outside 0..length skips the walk and leaves the start at -1.
                        if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                            boolean inPair = false;
                            while (true) {
                                // Reaching zero keeps selectionStart where the walk stopped, as
                                // the start of the range.
                                if (remaining == 0) {
                                    break findStart;
                                }
                                selectionStart--;
                                // Running past the text start with count left clamps to 0, unless
                                // half a pair was just read, which counts as broken.
                                if (selectionStart < 0) {
                                    if (inPair) {
                                        break;
                                    }
                                    selectionStart = 0;
                                    break findStart;
                                }
                                // Example: text "a😀b" with the emoji at indices 1-2, cursor 3,
                                // beforeLength 1: index 2 is a low surrogate, index 1 its high
                                // half, the count drops to 0 and start becomes 1, so the whole
                                // emoji is in range.
                                char charAt = text.charAt(selectionStart);
                                // A low surrogate was read last, so this char must be its high
                                // half; the two chars together count as one code point.
                                if (inPair) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        break;
                                    }
                                    remaining--;
                                    inPair = false;
                                } else if (!Character.isSurrogate(charAt)) {
                                    remaining--;
                                } else if (Character.isHighSurrogate(charAt)) {
                                    // A high surrogate reached without its low half first means a
                                    // broken pair.
                                    break;
                                } else {
                                    inPair = true;
                                }
                            }
                        }
                        // Reached only through a plain break or a failed bounds check; -1 marks
                        // the walk as failed.
                        selectionStart = -1;
                    }
                    // walk forward over the given number of code points, keeping surrogate pairs whole
                    int remainingAfter = Math.max(afterLength, 0);
                    end = text.length();
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            boolean inPair = false;
                            while (true) {
                                // Enough code points passed, so the range ends at the advanced
                                // cursor.
                                if (remainingAfter == 0) {
                                    end = selectionEnd;
                                    break findEnd;
                                }
                                // End of text with count left keeps end as the text length, unless
                                // a high surrogate was just read with no low half after it.
                                if (selectionEnd >= end) {
                                    if (inPair) {
                                        break;
                                    }
                                    break findEnd;
                                }
                                char charAt = text.charAt(selectionEnd);
                                if (inPair) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        break;
                                    }
                                    remainingAfter--;
                                    selectionEnd++;
                                    inPair = false;
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--;
                                    selectionEnd++;
                                } else if (Character.isLowSurrogate(charAt)) {
                                    break;
                                } else {
                                    selectionEnd++;
                                    inPair = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // A broken pair in either direction aborts the whole request before any span
                    // lookup.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode clamps instead: cursor 5 with beforeLength 10 gives start 0, and
                    // end never passes the text length.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, text.length());
                }
                // Spans that merely overlap the range are returned too, which is what lets the
                // loop below grow the range.
                EmojiSpan[] spans = text.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = text.getSpanStart(span);
                        int spanEnd = text.getSpanEnd(span);
                        // Stretch the range to each span's edges so an emoji only partly inside
                        // the request is deleted whole; e.g. range 3..4 and a span at 2..6 become
                        // 2..6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamp again in case a span edge lies outside the text.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, text.length());
                    // The batch edit makes the input connection report one change for the delete
                    // rather than intermediate states.
                    inputConnection.beginBatchEdit();
                    text.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True on the thread that owns the main looper; a thread without a looper gets null from
     * myLooper and so false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object get() {
        // Each branch first calls get() on one static j field and then reads a value through a()
        // on another static field, in that order; the boxed result has the type of the chosen kind
        // (Boolean, Integer, Long or String), so callers must cast accordingly.
        switch (this.kind) {
            case 5:
                Z3.j.get();
                return Boolean.valueOf(((Boolean) b4.h.a()).booleanValue());
            case 6:
                Z3.j.get();
                return Boolean.valueOf(((Boolean) b4.d.a()).booleanValue());
            case 7:
                Z3.j.get();
                return Boolean.valueOf(((Boolean) b4.a.a()).booleanValue());
            case 8:
                S2.j.get();
                // Integer kinds narrow the stored Long with a plain cast, so values outside the
                // int range wrap rather than fail.
                return Integer.valueOf((int) ((Long) U2.Q.a()).longValue());
            case 9:
                j3.j.get();
                return Boolean.valueOf(((Boolean) l3.b.a()).booleanValue());
            case 10:
                j3.j.get();
                return Boolean.valueOf(((Boolean) l3.a.a()).booleanValue());
            case 11:
                p3.j.get();
                return Boolean.valueOf(((Boolean) r3.a.a()).booleanValue());
            case 12:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.U.a()).longValue());
            case 13:
                R2.j.get();
                return Boolean.valueOf(((Boolean) T2.a.a()).booleanValue());
            case 14:
                N2.j.get();
                return Boolean.valueOf(((Boolean) O2.a.a()).booleanValue());
            case 15:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.T.a()).longValue());
            case 16:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.W.a()).longValue());
            case 17:
                S2.j.get();
                return (String) U2.l.a();
            case 18:
                S2.j.get();
                return Long.valueOf(((Long) U2.N.a()).longValue());
            case 19:
                S2.j.get();
                return Long.valueOf(((Long) U2.B.a()).longValue());
            case 20:
                S2.j.get();
                return Long.valueOf(((Long) U2.h.a()).longValue());
            case 21:
                S2.j.get();
                return Long.valueOf(((Long) U2.O.a()).longValue());
            case 22:
                S2.j.get();
                return Long.valueOf(((Long) U2.b0.a()).longValue());
            case 23:
                S2.j.get();
                return Long.valueOf(((Long) U2.k.a()).longValue());
            case 24:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.m.a()).longValue());
            case 25:
                T3.j.get();
                return Long.valueOf(((Long) V3.e.a()).longValue());
            case 26:
                Y2.j.get();
                return Boolean.valueOf(((Boolean) a3.d.a()).booleanValue());
            case 27:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.q.a()).longValue());
            case 28:
                S2.j.get();
                return Integer.valueOf((int) ((Long) U2.s.a()).longValue());
            // Any kind without its own case, including 0 to 4 and negatives, lands here.
            default:
                v3.j.get();
                return Boolean.valueOf(((Boolean) x3.a.a()).booleanValue());
        }
    }

    @Override
    public SelectionResult resolve(Context context, String name, Lookup lookup) {
        SelectionResult compareResult = new SelectionResult();
        compareResult.localVersion = lookup.getLocalVersion(context, name);
        compareResult.remoteVersion = lookup.getRemoteVersion(context, name, true);
        int local = compareResult.localVersion;
        int remote = compareResult.remoteVersion;
        // 0: neither available, -1: local is at least as new, 1: remote is newer
        if (local == 0 && remote == 0) {
            compareResult.selection = 0;
        } else if (local >= remote) {
            compareResult.selection = -1;
        } else {
            compareResult.selection = 1;
        }
        return compareResult;
    }
}
