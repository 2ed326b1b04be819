/*
 * Covers the search form and the results screen. The form must send a trimmed query with an area,
 * the results list must open the reader at the matching verse, and each area must limit matches to
 * its part of the Bible.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import app.bible.db.Verse;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class BuscaTest extends Base {
    static BuscaResultadoActivity find(String q, int area) {
        return open(BuscaResultadoActivity.class, "query", q, "query_area", area);
    }

    /**
     * Returns the area extra that was sent, or 0 if none was, after checking that the query went
     * out trimmed.
     */
    static int search(BuscaActivity b, String q) {
        b.queryInput.setText(q);
        b.searchButton.performClick();
        Intent i = next(b);
        assertEquals(q.trim(), i.getStringExtra("query"));
        return i.getIntExtra("query_area", 0);
    }

    @Test public void formSendsQueryWithAreaAndRefusesEmptyQuery() {
        BuscaActivity b = open(BuscaActivity.class);
        assertEquals(View.GONE, b.bookSpinner.getVisibility());
        b.queryInput.setText("  ");
        b.searchButton.performClick();
        assertEquals("Digite uma palavra para pesquisar", toast());
        assertNull(next(b));
        // For the whole Bible and testament choices, the area sent is the checked radio button's
        // id.
        assertEquals(R.id.radio_area_nt_ot, search(b, "Deus"));
        b.areaGroup.check(R.id.radio_area_nt);
        assertEquals(R.id.radio_area_nt, search(b, "Deus"));
        b.areaGroup.check(R.id.radio_area_livro);
        assertEquals(View.VISIBLE, b.bookSpinner.getVisibility());
        // With a single book chosen, the area is the book number instead: spinner position 42
        // becomes book 43.
        b.bookSpinner.setSelection(42);
        assertEquals(43, search(b, " Deus "));
        b.areaGroup.check(R.id.radio_area_ot);
        assertEquals(View.GONE, b.bookSpinner.getVisibility());
    }

    @Config(qualifiers = "w640dp-h360dp-land") // João 3 doesn't fit, so the reader scrolls
    @Test public void resultsListMatchesOpenReaderOrSayNone() {
        // The data gives ten matches for this query, the sixth being João 3:2, and tapping it
        // opens page 1000 in search mode.
        BuscaResultadoActivity r = find("Deus", R.id.radio_area_nt_ot);
        assertEquals(10, r.resultList.getAdapter().getCount());
        assertEquals("João 3:2", text(row(r.resultList, 5), R.id.resultado_referencia));
        tap(r.resultList, 5);
        VersiculosActivity v = follow(r, VersiculosActivity.class);
        assertEquals(1000, v.page);
        assertTrue(v.searchMode);
        assertEquals(1, v.verseList.getFirstVisiblePosition()); // João 3:2 is the first row,
        assertEquals(0, v.verseList.getChildAt(0).getTop()); // whole, not cut off above
        menu(r, R.id.voltar_main_menu);
        assertTrue(r.isFinishing());
        r = find("xyzzy", R.id.radio_area_nt_ot);
        assertEquals(0, r.resultList.getAdapter().getCount());
        assertEquals(View.VISIBLE, r.emptyView.getVisibility());
        assertEquals("Nenhum versículo encontrado com xyzzy.", r.emptyView.getText().toString());
    }

    @Test public void areasLimitResultsAndQuotesAreSafe() {
        // Old Testament matches all have book ids below 40 and New Testament ones 40 or more,
        // while area 43 keeps only that book.
        BuscaResultadoActivity r = find("Deus", R.id.radio_area_ot);
        assertEquals(5, r.results.size());
        for (Verse v : r.results) assertTrue(v.bookId < 40);
        r = find("Deus", R.id.radio_area_nt);
        assertEquals(5, r.results.size());
        for (Verse v : r.results) assertTrue(v.bookId >= 40);
        r = find("Deus", 43);
        assertEquals(3, r.results.size());
        for (Verse v : r.results) assertEquals(43, (int) v.bookId);
        // A query with an apostrophe must still run and simply find nothing.
        assertEquals(0, find("d'água", R.id.radio_area_nt_ot).results.size());
    }
}
