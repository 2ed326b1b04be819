/*
 * Deletes one favourite when the dialog confirms. It removes the row by id from the favorito table
 * through a new FavoriteDao and closes that DAO. It then drops the same position from the
 * activity's list and refreshes the adapter. The position must still point at this favourite,
 * because the list removal goes by position while the database delete goes by id.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import app.bible.db.Favorite;
import app.bible.db.FavoriteDao;

import br.com.ixvivia.biblia.FavoritosActivity;

import sqlite.SqliteHelper;

public final class DeleteFavoriteListener implements DialogInterface.OnClickListener {

    public final FavoritosActivity activity;
    public final Favorite favorite;
    public final int position;

    public DeleteFavoriteListener(final FavoritosActivity activity, final Favorite favorite, final int position) {
        this.activity = activity;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final FavoritosActivity activity = this.activity;
        final Context applicationContext = activity.getApplicationContext();
        activity.favoritesDb = new FavoriteDao(applicationContext);
        final SqliteHelper favoritesDb = activity.favoritesDb;
        favoritesDb.execute("DELETE FROM favorito WHERE _id = " + this.favorite.id);
        activity.favoritesDb.close();
        activity.favorites.remove(this.position);
        activity.favoritesAdapter.notifyDataSetChanged();
    }
}
