/*
 * Reads saved favourites from the SQLite store, each with its book title from a subquery, then
 * filters and sorts them with public clauses that the caller sets before calling getFavorites.
 */
package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import sqlite.SqliteHelper;

public final class FavoriteDao extends SqliteHelper {

	/**
	 * Both clauses are added to the SQL as raw text; the defaults return every favourite, with the
	 * largest data value first.
	 */
	public String orderClause = "data DESC";
	public String whereClause = "1 = 1";
	/**
	 * Holds the row being built inside getFavorites and is set to null after each add, so it is
	 * null once a call completes.
	 */
	public Favorite current;

	public FavoriteDao(Context context) {
		super(context);
	}

	public final ArrayList getFavorites() {
		final ArrayList<Favorite> favorites = new ArrayList<Favorite>();
		final SQLiteDatabase db = database = getWritableDatabase();
		final String sql =
				  "SELECT f.*, (SELECT titulo"
				+ " FROM livro l WHERE l._id = f.id_livro) as livro"
				+ " FROM favorito f" + " WHERE " + whereClause
				+ " ORDER BY " + orderClause;

		final Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				current = new Favorite();
				// As in BookDao, a missing column's index of -1 is clamped to 0, so the row's
				// first column is read.
				current.id = cursor.getInt(Math.max(cursor.getColumnIndex("_id"), 0));
				current.bookId = cursor.getInt(Math.max(cursor.getColumnIndex("id_livro"), 0));
				current.chapter = cursor.getInt(Math.max(cursor.getColumnIndex("capitulo"), 0));
				current.verses = cursor.getString(Math.max(cursor.getColumnIndex("versiculos"), 0));
				current.title = cursor.getString(Math.max(cursor.getColumnIndex("titulo"), 0));
				current.color = cursor.getInt(Math.max(cursor.getColumnIndex("cor"), 0));
				current.date = cursor.getLong(Math.max(cursor.getColumnIndex("data"), 0));
				current.bookName = cursor.getString(Math.max(cursor.getColumnIndex("livro"), 0));
				favorites.add(current);
				current = null;

			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();

		return favorites;
	}
}
