package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

import app.bible.db.FavoriteDao;

import br.com.ixvivia.biblia.VersiculosActivity;

import verses.ui.ColorAdapter;

/**
 * Saves the selected verses as a favorite, titled by the typed note or, when it is blank, by book
 * and chapter, in the chosen colour. Then closes the dialog and clears the selection.
 */
public final class SaveAnnotationListener implements View.OnClickListener {

    public final VersiculosActivity activity;
    public final EditText editText;
    public final Dialog dialog;
    public final ColorAdapter colorAdapter;

    public SaveAnnotationListener(final VersiculosActivity activity, final EditText editText, final Dialog dialog, final ColorAdapter colorAdapter) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
        this.colorAdapter = colorAdapter;
    }

    @Override
    public final void onClick(final View v) {
        String title = this.editText.getText().toString().trim();
        // A note that is only spaces counts as blank, so the fallback title is used.
        if (title.isEmpty())
            title = this.activity.bookTitle + " " + this.activity.chapter;
        final ContentValues values = new ContentValues();
        values.put("id_livro", this.activity.bookId);
        values.put("capitulo", this.activity.chapter);
        // Positions in the verse list, as "[0, 2]".
        values.put("versiculos", VersiculosActivity.selectedVerses.toString());
        values.put("titulo", title);
        // The grid position is stored as the favorite's index into HighlightPalette.colors.
        values.put("cor", this.colorAdapter.selectedPosition);
        // Stored in epoch milliseconds; FavoritesAdapter formats it as a date.
        values.put("data", System.currentTimeMillis());
        final FavoriteDao dao = new FavoriteDao(this.activity);
        dao.getWritableDatabase().insert("favorito", null, values);
        // The helper is closed right after the single insert.
        dao.close();
        this.dialog.dismiss();
        // The selection is static and shared, so it is cleared only after its text has been stored
        // above.
        VersiculosActivity.selectedVerses.clear();
        // Highlights are reloaded before updateView, so the new favorite's colour shows at once.
        this.activity.verseAdapter.loadHighlights();
        this.activity.updateView();
    }
}
