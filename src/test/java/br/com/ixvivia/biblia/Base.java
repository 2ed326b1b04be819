/*
 * Shared setup and helpers for the reader app's Robolectric activity tests. Each test starts with
 * a cleared verse selection and a fresh rate-prompt configuration and counters, since those live
 * in static fields that would otherwise carry over between tests. The helpers build activities
 * from key/value extras, pop the intents they start, open the next activity with the intent
 * actually sent, read list rows, dialogs, toasts and colours, and read or write favourites
 * straight in the database. Tests call idle or await so work posted to the main looper runs before
 * they assert.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;
import app.bible.db.*;
import rating.*;

@RunWith(RobolectricTestRunner.class)
public abstract class Base {
    static final long DAY = 86400000L;
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    static List<Integer> sel() { return VersiculosActivity.selectedVerses; }

    @Before public void reset() {
        sel().clear();
        RateConfig c = new RateConfig();
        // Seven days or ten launches are the thresholds LivrosTest checks; lastDate set to now
        // keeps the day rule from firing on its own.
        c.minDaysUntilPrompt = 7; c.minLaunchesUntilPrompt = 10;
        c.appTitle = R.string.rta_dialog_message_title;
        c.appName = R.string.rta_dialog_package_name;
        RatePrompt.config = c;
        RatePrompt.lastDate = new Date();
        RatePrompt.launchTimes = 0;
        RatePrompt.optOut = false;
    }

    static Intent intent(Object... kv) {
        Intent i = new Intent();
        // Arguments come in key/value pairs: an Integer value goes in as an int extra and anything
        // else is cast to String, so an odd count or another value type throws.
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (int) kv[k + 1]);
            else i.putExtra((String) kv[k], (String) kv[k + 1]);
        return i;
    }

    static <T extends Activity> T open(Class<T> c, Object... kv) {
        return Robolectric.buildActivity(c, intent(kv)).setup().get();
    }

    // the last one a started
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent i = next(from);
        // Fails unless the popped intent names the expected class, then builds that class from the
        // same intent so its extras reach it.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void menu(Activity a, int id) { a.onOptionsItemSelected(new RoboMenuItem(id)); }

    static boolean bar(VersiculosActivity v) {
        // Exactly one of the two layouts may be visible at a time; the result is true when
        // contentLayout is the visible one.
        assertNotEquals(v.contentLayout.getVisibility(), v.emptyLayout.getVisibility());
        return v.contentLayout.getVisibility() == View.VISIBLE;
    }

    static Menu menuOf(Activity a) {
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        return m;
    }

    /**
     * Builds a fresh row from the adapter with no view to reuse, so it reflects the adapter's
     * current data even when the row is not on screen.
     */
    static View row(AdapterView<?> v, int pos) { return v.getAdapter().getView(pos, null, v); }

    /**
     * The position is passed as the row id too.
     */
    static void tap(AdapterView<?> v, int pos) { v.performItemClick(row(v, pos), pos, pos); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Anything other than a ColorDrawable, including no background at all, reads as 0.
     */
    static int bg(View v) { return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0; }

    int color(int res) { return app.getColor(res); }

    static AlertDialog alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed, so only one that is still showing counts.
        return d != null && d.isShowing() ? d : null;
    }

    static void press(int which) {
        alert().getButton(which).performClick();
        idle();
    }

    SharedPreferences rta() { return app.getSharedPreferences("fz_rta", 0); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 15 seconds, idling the main looper each round so results
        // posted from background work get delivered.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    void fav(Object... row) {
        FavoriteDao d = new FavoriteDao(app);
        d.getWritableDatabase().execSQL("INSERT INTO favorito(id_livro, capitulo, versiculos, cor, titulo, data) VALUES (?,?,?,?,?,?)", row);
        d.close();
    }

    List<Favorite> favs() {
        FavoriteDao d = new FavoriteDao(app);
        List<Favorite> l = d.getFavorites();
        d.close();
        return l;
    }
}
