/*
 * Checks the favourites list. Rows come newest first by their date column, tapping one opens the
 * reader at its chapter and first listed verse, and removal asks for confirmation and changes both
 * the list and the database only on the positive button.
 */
package br.com.ixvivia.biblia;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class FavoritosTest extends Base {
    @Test public void newestFirstOpensReaderAndDeleteAsksFirst() {
        fav(1, 1, "[2]", 0, "Luz", 1000);
        // Its date of 2000 is later than 1000, so it is listed first.
        fav(43, 3, "[1, 4]", 1, "Nascer", 2000);
        FavoritosActivity f = open(FavoritosActivity.class);
        assertEquals("Nascer", text(row(f.favoritesList, 0), R.id.favorito_titulo));
        assertEquals("João 3", text(row(f.favoritesList, 0), R.id.favorito_referencia));
        tap(f.favoritesList, 0);
        VersiculosActivity v = follow(f, VersiculosActivity.class);
        assertEquals(1000, v.page);
        assertEquals(1, v.verse);

        row(f.favoritesList, 1).findViewById(R.id.favorito_remover).performClick();
        assertEquals("Remover Luz dos favoritos?", shadowOf(alert()).getMessage().toString());
        press(BUTTON_NEGATIVE);
        assertEquals(2, f.favoritesList.getAdapter().getCount());
        assertEquals(2, favs().size());
        row(f.favoritesList, 1).findViewById(R.id.favorito_remover).performClick();
        press(BUTTON_POSITIVE);
        assertEquals(1, f.favoritesList.getAdapter().getCount());
        assertEquals("Nascer", favs().get(0).title);
        assertEquals(1, favs().size());
    }
}
