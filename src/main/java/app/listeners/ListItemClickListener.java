/*
 * Handles item taps on the book list and the verse list by kind. Kinds 0 and 1 open the chapter
 * list for the tapped book, passing its id and title. Any other kind expects a VersiculosActivity
 * and either opens the basic about screen from the extra row or toggles the tapped position in the
 * static selection and redraws.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.bible.db.Book;

import biblia.base.BaseBibleActivity;

import br.com.ixvivia.biblia.CapitulosActivity;
import br.com.ixvivia.biblia.LivrosActivity;
import br.com.ixvivia.biblia.SobreBasicoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import java.util.Collections;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final BaseBibleActivity activity;
    public final int kind;

    public ListItemClickListener(final BaseBibleActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (this.kind) {

            // Kinds 0 and 1 run identical code, and position indexes the activity's books list.
            case 0:
                final LivrosActivity activity = (LivrosActivity) this.activity;
                final Intent intent = new Intent(activity.getApplicationContext(), CapitulosActivity.class);
                final Bundle extras = new Bundle();
                extras.putInt("id_livro", ((Book) activity.books.get(position)).id);
                extras.putString("titulo", ((Book) activity.books.get(position)).title);
                intent.putExtras(extras);
                activity.startActivity(intent);
                break;

            case 1:
                final LivrosActivity activity2 = (LivrosActivity) this.activity;
                final Intent intent2 = new Intent(activity2.getApplicationContext(), CapitulosActivity.class);
                final Bundle extras2 = new Bundle();
                extras2.putInt("id_livro", ((Book) activity2.books.get(position)).id);
                extras2.putString("titulo", ((Book) activity2.books.get(position)).title);
                intent2.putExtras(extras2);
                activity2.startActivity(intent2);
                break;

            default:
                // 1296000000 ms is 15 × 86400000. With no stored time the default 0 passes the
                // check. If the time has not yet passed, the extra row falls through to the toggle
                // with position equal to verses.size().
                final VersiculosActivity activity3 = (VersiculosActivity) this.activity;
                // The extra row past the verses opens the about screen at most once every 15 days.
                if (position == activity3.verses.size()
                        && PreferenceManager.getDefaultSharedPreferences(activity3.getApplicationContext()).getLong("data_ultima_mensagem", 0L) + 1296000000L < System.currentTimeMillis())
                    activity3.startActivity(new Intent(activity3.getApplicationContext(), SobreBasicoActivity.class));
                else {
                    // Adding re-sorts so the selection stays in position order. Removal casts to
                    // Object so that remove drops the matching value rather than the element at
                    // that index.
                    if (!VersiculosActivity.selectedVerses.contains(position)) {
                        VersiculosActivity.selectedVerses.add(position);
                        Collections.sort(VersiculosActivity.selectedVerses);
                    }
                    else
                        VersiculosActivity.selectedVerses.remove((Object) position);
                    activity3.updateView();
                }
        }
    }
}
