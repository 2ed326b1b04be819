/*
 * Handles list and grid item taps by kind, casting target to the type that kind expects. Search
 * results, chapter cells and favourites each open a verse screen, a colour cell marks the chosen
 * colour, and any other kind forwards the tap from a drop-down popup to its list. position indexes
 * the backing list of whichever screen or adapter the kind expects.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.bible.db.Verse;

import br.com.ixvivia.biblia.BuscaResultadoActivity;
import br.com.ixvivia.biblia.CapitulosActivity;
import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import widgets.DropDownPopup;

import verses.ui.ColorAdapter;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final Object target;
    public final int kind;

    public ItemClickHandler (final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (this.kind) {

            case 0:
                final BuscaResultadoActivity activity = (BuscaResultadoActivity) this.target;
                final Verse verse = activity.results.get(position);
                final Context applicationContext = activity.getApplicationContext();
                final Intent intent = new Intent(applicationContext, VersiculosActivity.class);
                final Bundle extras = new Bundle();
                extras.putInt("pagina", verse.page);
                extras.putInt("versiculo", verse.number - 1);  // the verse's row, counting from 0
                extras.putBoolean("busca", true);
                intent.putExtras(extras);
                activity.startActivity(intent);
                return;

            case 1:
                final CapitulosActivity activity2 = (CapitulosActivity) this.target;
                final Context applicationContext2 = activity2.getApplicationContext();
                final Intent intent2 = new Intent(applicationContext2, VersiculosActivity.class);
                final Bundle extras2 = new Bundle();
                extras2.putInt("id_livro", activity2.bookId);
                extras2.putString("titulo", activity2.bookTitle);
                // Opens the chapter shown in the tapped cell.
                extras2.putInt("capitulo", Integer.parseInt(activity2.chapters.get(position)));
                intent2.putExtras(extras2);
                activity2.startActivity(intent2);
                return;

            case 2:
                final FavoritosActivity favoritosActivity = (FavoritosActivity) this.target;
                final Context applicationContext3 = favoritosActivity.getApplicationContext();
                final Intent intent3 = new Intent(applicationContext3, VersiculosActivity.class);
                final Bundle extras3 = new Bundle();
                extras3.putInt("id_livro", favoritosActivity.favorites.get(position).bookId);
                extras3.putInt("capitulo", favoritosActivity.favorites.get(position).chapter);
                extras3.putString("titulo", favoritosActivity.favorites.get(position).title);
                // Strips brackets, whitespace and '+' (the character class lists + as a literal),
                // collapses runs of commas, and keeps the first entry: "[3, 5, 7]" becomes "3,5,7"
                // and then 3. An empty or non-numeric first entry makes parseInt throw.
                extras3.putInt("versiculo", Integer.parseInt(favoritosActivity.favorites.get(position).verses.replaceAll("[\\[\\]\\s+]", "").replaceAll(",{2,}", ",").split(",")[0]));
                intent3.putExtras(extras3);
                favoritosActivity.startActivity(intent3);
                return;

            case 3:
                final ColorAdapter colorAdapter = (ColorAdapter) this.target;
                // Records the tapped cell and redraws the grid; the save listener set up by
                // ButtonClickListener kind 6 reads this same adapter.
                colorAdapter.selectedPosition = position;
                colorAdapter.notifyDataSetChanged();
                return;

            default:
                final DropDownPopup popup = (DropDownPopup) this.target;
                // Moves the popup list's selection and replays the click only when the list has
                // its own listener, using the adapter's id for that position. The popup is
                // dismissed in both cases.
                popup.listView.setSelection(position);
                final AdapterView listView = popup.listView;
                if (listView.getOnItemClickListener() != null)
                    listView.performItemClick(view, position, popup.adapter.getItemId(position));
                popup.dismiss();
        }
    }
}
