/*
 * Exercises the verse reader: opening by page, by book and chapter or at random, the page arrows,
 * the title and chapter buttons, verse selection with share, copy and clear, saving favourites and
 * showing their colours, font size and night mode, the saved reading position, and the footer row
 * after the last verse. The helpers read a row's highlight colour, read the verse text size in sp,
 * and save a favourite through its dialog. The selection the tests change is the static list Base
 * clears before each test.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.view.View;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import app.bible.db.Favorite;

public class VersiculosTest extends Base {
    static VersiculosActivity page(int p) { return open(VersiculosActivity.class, "pagina", p); }

    int highlight(VersiculosActivity v, int pos) { return bg(row(v.verseList, pos).findViewById(R.id.destaque)); }

    /**
     * Text size is in pixels, so dividing by scaledDensity and rounding gives sp; the default
     * reads as 18.
     */
    int size(VersiculosActivity v) {
        return Math.round(((TextView) row(v.verseList, 0).findViewById(R.id.versiculo)).getTextSize()
                / app.getResources().getDisplayMetrics().scaledDensity);
    }

    void saveFavourite(VersiculosActivity v, int colour, String note) {
        v.favoriteButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The colour is picked by its grid position before the note is typed, and the dialog must
        // close on save.
        tap((GridView) d.findViewById(R.id.grid_cores), colour);
        ((EditText) d.findViewById(R.id.edit_nota_favorito)).setText(note);
        d.findViewById(R.id.btn_salvar_favorito).performClick();
        assertFalse(d.isShowing());
    }

    @Test public void opensByPageByChapterAndAtRandom() {
        VersiculosActivity v = page(930);
        assertEquals("Mateus", v.titleButton.getText().toString());
        assertEquals("1", v.chapterButton.getText().toString());
        assertTrue(text(row(v.verseList, 0), R.id.versiculo).startsWith("1. Registro da família"));
        v = open(VersiculosActivity.class, "id_livro", 43, "capitulo", 3);
        assertEquals(1000, v.page);
        LivrosActivity l = open(LivrosActivity.class);
        menu(l, R.id.item_versiculos_do_dia);
        v = follow(l, VersiculosActivity.class);
        // The random pick must land on one of these pages.
        assertTrue(Arrays.asList(1, 2, 930, 1000, 1189).contains(v.page));
    }

    @Test public void pageArrowsMoveOnePageAndStopAtEnds() {
        VersiculosActivity v = page(1);
        assertFalse(v.previousPageButton.isEnabled());
        v.nextPageButton.performClick();
        // Moving a page starts a new reader for the next page number and finishes this one.
        assertEquals(2, next(v).getIntExtra("pagina", 0));
        assertTrue(v.isFinishing());
        v = page(2);
        v.previousPageButton.performClick();
        assertEquals(1, next(v).getIntExtra("pagina", 0));
        v = page(1189);
        assertTrue(v.previousPageButton.isEnabled());
        assertFalse(v.nextPageButton.isEnabled());
    }

    @Test public void titleGoesBackToBooksAndChapterToChapters() {
        ActivityController<CapitulosActivity> c = Robolectric.buildActivity(CapitulosActivity.class,
                intent("id_livro", 1, "titulo", "Gênesis")).setup();
        tap(c.get().chapterGrid, 0);
        VersiculosActivity v = follow(c.get(), VersiculosActivity.class);
        // The chapter screen is paused and resumed around each button so it can react on resume:
        // after the chapter button it stays, and after the title button it finishes too, leaving
        // the book list.
        c.pause();
        v.chapterButton.performClick();
        assertTrue(v.isFinishing());
        c.resume();
        assertFalse(c.get().isFinishing());
        tap(c.get().chapterGrid, 0);
        v = follow(c.get(), VersiculosActivity.class);
        c.pause();
        v.titleButton.performClick();
        assertTrue(v.isFinishing());
        c.resume();
        assertTrue(c.get().isFinishing());
    }

    @Test public void tappingVersesSelectsAndUnselects() {
        VersiculosActivity v = page(1);
        tap(v.verseList, 2);
        tap(v.verseList, 0);
        // Selection is kept in position order, not tap order.
        assertEquals(Arrays.asList(0, 2), sel());
        assertTrue(bar(v));
        assertEquals("Gênesis, 1", v.getTitle());
        // Selected rows get the item_selected background, and the title names book and chapter
        // while anything is selected.
        assertEquals(color(R.color.item_selected), bg(row(v.verseList, 2)));
        tap(v.verseList, 0);
        assertEquals(Arrays.asList(2), sel());
        tap(v.verseList, 2);
        assertTrue(sel().isEmpty());
        assertFalse(bar(v));
        assertEquals("Bíblia Sagrada", v.getTitle());
    }

    @Test public void shareCopyAndClearSelection() {
        VersiculosActivity v = page(1);
        tap(v.verseList, 2);
        tap(v.verseList, 0);
        // Positions 0 and 2 are verses 1 and 3; each selected verse goes on its own line with its
        // number, then book and chapter follow in brackets.
        String expected = "1. Antes de qualquer outra coisa existir, Deus deu origem ao céu e à terra.\n"
                + "3. Deus mandou que houvesse claridade, e a claridade apareceu.\n(Gênesis, 1)";
        v.shareButton.performClick();
        assertEquals(expected, shared(next(v)));
        v.copyButton.performClick();
        assertEquals(expected, ((ClipboardManager) app.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Versículos copiados", toast());
        v.clearButton.performClick();
        assertFalse(bar(v));
    }

    @Test public void favouriteSavedWithColourAndNoteShowsInThatColour() {
        VersiculosActivity v = page(1);
        tap(v.verseList, 1);
        tap(v.verseList, 3);
        saveFavourite(v, 2, " Luz ");
        Favorite f = favs().get(0);
        // The stored verses are the tapped positions 1 and 3, colour index 2 shows as
        // destaque_azul, and the note is trimmed to Luz.
        assertEquals("1 1 [1, 3] 2 Luz", f.bookId + " " + f.chapter + " " + f.verses + " " + f.color + " " + f.title);
        assertFalse(bar(v));
        assertEquals(color(R.color.destaque_azul), highlight(v, 1));
        assertEquals(color(R.color.destaque_azul), highlight(v, 3));
    }

    @Test public void favouriteColoursFollowVerseListLatestWinsBlankNoteNamesChapter() {
        // The untidy list still marks positions 0 and 2, and the later favourite with colour 3
        // wins at 2. So 0 is amarelo, 2 is rosa and 1 has no highlight, while the chapter 2
        // favourite does not show on this page.
        fav(1, 1, "[ 0,, 2 ]", 0, "a", 1);
        fav(1, 1, "[2]", 3, "b", 2);
        fav(1, 2, "[1]", 1, "c", 3);
        VersiculosActivity v = page(1);
        assertEquals(color(R.color.destaque_amarelo), highlight(v, 0));
        assertEquals(0, highlight(v, 1));
        assertEquals(color(R.color.destaque_rosa), highlight(v, 2));
        tap(v.verseList, 4);
        // A note that is blank after trimming makes the title book and chapter; get(0) is this
        // favourite because it is the newest.
        saveFavourite(v, 0, "  ");
        assertEquals("Gênesis 1", favs().get(0).title);
    }

    @Test public void fontAndNightModeRedrawVerses() {
        VersiculosActivity v = page(1);
        // Each step changes the size by 2 sp from the default 18, and restore goes back to 18.
        assertEquals(18, size(v));
        menu(v, R.id.item_at_fonte);
        assertEquals(20, size(v));
        menu(v, R.id.item_dim_fonte);
        menu(v, R.id.item_dim_fonte);
        assertEquals(16, size(v));
        menu(v, R.id.item_rest_fonte);
        assertEquals(18, size(v));

        View container = v.findViewById(R.id.versiculos_layout);
        menu(v, R.id.item_noturno);
        assertEquals(Color.DKGRAY, bg(container));
        assertEquals(color(R.color.verse_background_night), bg(row(v.verseList, 0)));
        assertTrue(v.optionsMenu.findItem(R.id.item_normal).isVisible());
        assertFalse(v.optionsMenu.findItem(R.id.item_noturno).isVisible());
        // Night mode carries over to a newly opened page.
        assertTrue(page(2).verseAdapter.nightMode);
        menu(v, R.id.item_normal);
        assertEquals(color(R.color.WhiteSmoke), bg(container));
        // Normal mode leaves the rows with no colour background, which reads as 0.
        assertEquals(0, bg(row(v.verseList, 0)));
        assertTrue(v.optionsMenu.findItem(R.id.item_noturno).isVisible());
    }

    @Test public void pageReadIsKeptAndReopened() {
        LivrosActivity l = open(LivrosActivity.class);
        menu(l, R.id.item_onde_parei);
        assertEquals("Você ainda não tem leitura registrada.", toast());
        assertNull(next(l));
        // Opening a page records it as the place to resume.
        page(1000);
        menu(l, R.id.item_onde_parei);
        VersiculosActivity v = follow(l, VersiculosActivity.class);
        assertEquals(1000, v.page);
    }

    @Test public void rowAfterLastVerseOpensAboutAndCloseHidesIt() {
        VersiculosActivity v = page(1);
        int n = v.verses.size();
        // The adapter has one extra row after the verses, the footer.
        assertEquals(n + 1, v.verseAdapter.getCount());
        tap(v.verseList, n);
        follow(v, SobreBasicoActivity.class);
        assertTrue(sel().isEmpty());
        row(v.verseList, n).findViewById(R.id.adClose).performClick();
        assertEquals(n, v.verseAdapter.getCount());
        // Closing the footer stores the time it was closed and hides it on other pages too.
        assertTrue(System.currentTimeMillis() - prefs.getLong("data_ultima_mensagem", 0) < 60000);
        assertFalse(page(2).verseAdapter.showFooter);
    }

    boolean footerAfter(long days) {
        prefs.edit().putLong("data_ultima_mensagem", System.currentTimeMillis() - days * DAY).commit();
        return page(1).verseAdapter.showFooter;
    }

    @Test public void footerReturnsAfterFifteenDaysUnlessEasterEgg() {
        // The footer stays hidden when the last close is 14 days old and returns at 16 days, but
        // the easter egg preference hides it anyway.
        assertFalse(footerAfter(14));
        assertTrue(footerAfter(16));
        prefs.edit().putBoolean("CONFIG_EASTER_EGG", true).commit();
        assertFalse(footerAfter(16));
    }
}
