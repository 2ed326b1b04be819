/*
 * Tests the book index: its grid, list and alphabetical modes, what a tapped book or chapter
 * opens, the rate prompt's launch and day rules and its three buttons, and the help bar settings.
 * Mode switches restart the activity and the chosen mode is kept for the next open. The rate
 * prompt reads and writes RatePrompt's static fields and the fz_rta preferences, which Base resets
 * before each test.
 */
package br.com.ixvivia.biblia;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.*;
import java.util.*;
import org.junit.Test;
import app.bible.db.Book;
import rating.RatePrompt;

public class LivrosTest extends Base {
    static String modes(LivrosActivity a) {
        Menu m = menuOf(a);
        String s = "";
        // One character per mode, + when its menu item is enabled; the current mode's item is the
        // disabled one, so -++ means grid.
        for (int id : new int[] {R.id.item_visao_grid, R.id.item_visao_lista, R.id.item_visao_alfabetica})
            s += m.findItem(id).isEnabled() ? "+" : "-";
        return s;
    }

    static String heading(LivrosActivity a, int pos) {
        View h = row(a.bookList, pos).findViewById(R.id.livro_testamento);
        // Null when the testament heading on that row is hidden.
        return h.getVisibility() == View.VISIBLE ? text(h, h.getId()) : null;
    }

    @Test public void indexModesSwitchAreKeptAndTapOpensBook() {
        LivrosActivity a = open(LivrosActivity.class);
        assertEquals(66, a.bookGrid.getAdapter().getCount());
        assertEquals("Gn", text(row(a.bookGrid, 0), R.id.livro_sigla));
        assertEquals("-++", modes(a));
        menu(a, R.id.item_visao_lista);
        assertTrue(a.isFinishing());
        a = follow(a, LivrosActivity.class);
        assertEquals("Antigo Testamento", heading(a, 0));
        assertNull(heading(a, 1));
        // In list mode only the first book of each testament shows a heading, at positions 0 and
        // 39.
        assertEquals("Novo Testamento", heading(a, 39));
        assertEquals("+-+", modes(a));
        tap(a.bookList, 39);
        assertEquals("Mateus", follow(a, CapitulosActivity.class).bookTitle);

        menu(a, R.id.item_visao_alfabetica);
        assertEquals("++-", modes(follow(a, LivrosActivity.class)));
        // A fresh open comes up in alphabetical mode, so the chosen mode was saved.
        a = open(LivrosActivity.class);
        List<String> titles = new ArrayList<>();
        for (Object b : a.books) titles.add(((Book) b).title);
        assertEquals("Ageu", titles.get(0));
        assertEquals(titles.indexOf("1 Reis") + 1, titles.indexOf("2 Reis"));
        // Ester followed directly by Êxodo shows the accented title sorting among the E titles
        // rather than after all of them.
        assertEquals(titles.indexOf("Ester") + 1, titles.indexOf("Êxodo"));
        int gn = titles.indexOf("Gênesis");
        assertNull(heading(a, gn));
        tap(a.bookList, gn);
        assertEquals(Arrays.asList("1", "2"), follow(a, CapitulosActivity.class).chapters);
    }

    @Test public void chaptersOfTappedBookOpenReader() {
        LivrosActivity a = open(LivrosActivity.class);
        tap(a.bookGrid, 42);
        CapitulosActivity c = follow(a, CapitulosActivity.class);
        assertEquals("João", c.getTitle());
        assertEquals(Arrays.asList("3"), c.chapters);
        tap(c.chapterGrid, 0);
        VersiculosActivity v = follow(c, VersiculosActivity.class);
        assertEquals(3, v.chapter);
        assertEquals(1000, v.page);
    }

    static String prompt() {
        open(LivrosActivity.class);
        AlertDialog d = alert();
        // Null when no alert is showing; a shown one is dismissed so the next open can show its
        // own.
        if (d == null) return null;
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    @Test public void ratePromptNeedsTenLaunchesOrSevenDaysAndNoOptOut() {
        // Nine launches with a fresh date is below both thresholds and ten reaches the launch
        // rule; a date seven days old reaches the day rule but six does not; opt-out blocks the
        // prompt even with ten launches.
        RatePrompt.launchTimes = 9;
        assertNull(prompt());
        RatePrompt.launchTimes = 10;
        assertEquals("Se você gosta de usar o Bíblia Sagrada, avalie-o na loja. Obrigado pelo apoio!", prompt());
        RatePrompt.launchTimes = 0;
        RatePrompt.lastDate = new Date(System.currentTimeMillis() - 7 * DAY);
        assertNotNull(prompt());
        RatePrompt.lastDate = new Date(System.currentTimeMillis() - 6 * DAY);
        assertNull(prompt());
        RatePrompt.launchTimes = 10;
        RatePrompt.optOut = true;
        assertNull(prompt());
    }

    static LivrosActivity rate(int button) {
        RatePrompt.launchTimes = 10;
        LivrosActivity a = open(LivrosActivity.class);
        press(button);
        return a;
    }

    @Test public void ratePromptButtons() {
        // The neutral button starts nothing, resets the launch count in memory and in preferences,
        // and restarts the day count from now, so an immediate reopen does not prompt.
        assertNull(next(rate(BUTTON_NEUTRAL)));
        assertEquals(0, RatePrompt.launchTimes);
        assertEquals(0, rta().getInt("fz_rta_launch_times", -1));
        assertTrue(System.currentTimeMillis() - RatePrompt.lastDate.getTime() < 60000);
        assertNull(prompt());

        // Both the positive and negative buttons set opt-out in memory and in preferences, but
        // only the positive one opens the store page.
        assertEquals("https://play.google.com/store/apps/details?id=br.com.ixvivia.biblia",
                next(rate(BUTTON_POSITIVE)).getDataString());
        assertTrue(RatePrompt.optOut && rta().getBoolean("rta_opt_out", false));

        RatePrompt.optOut = false;
        // Opt-out is cleared in both places first, or the prompt would not appear for the negative
        // case.
        rta().edit().clear().commit();
        assertNull(next(rate(BUTTON_NEGATIVE)));
        assertTrue(RatePrompt.optOut && rta().getBoolean("rta_opt_out", false));
    }

    static int help() { return open(LivrosActivity.class).findViewById(R.id.ll_help).getVisibility(); }

    @Test public void helpBarWhenOnOpensAdvancedAbout() {
        assertEquals(View.GONE, help());
        prefs.edit().putBoolean("CONFIG_EXIBIR_BARRA_AJUDA", true).commit();
        LivrosActivity a = open(LivrosActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_help).getVisibility());
        a.helpView.performClick();
        follow(a, SobreAvancadoActivity.class);
        // The easter egg preference hides the bar even though the help preference is still on.
        prefs.edit().putBoolean("CONFIG_EASTER_EGG", true).commit();
        assertEquals(View.GONE, help());
    }
}
