/*
 * Lists every book from the SQLite store, maps each row to a Book and orders them by the orderBy
 * clause; each row also carries a subquery count of that book's verses.
 */
package app.bible.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import biblia.base.BaseBibleActivity;
import sqlite.SqliteHelper;

public final class BookDao extends SqliteHelper {

	/**
	 * Added to the SQL as raw text after ORDER BY, so set it before calling getBooks to sort on
	 * another livro column.
	 */
	public String orderBy = "ordem ASC";

	public BookDao(BaseBibleActivity context) {
		super(context);
	}

	public final ArrayList getBooks() {
		final ArrayList<Book> books = new ArrayList<Book>();
		final SQLiteDatabase connection = database = getWritableDatabase();
		final String sql =
				"SELECT (SELECT COUNT(*) FROM versiculo v "
						+ "WHERE v.id_livro"
						+ " = l._id) total_versiculos, * FROM "
						+ "livro l ORDER BY " + orderBy;

		final Cursor cursor = connection.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				final Book book = new Book();
				// getColumnIndex gives -1 for a missing column, and Math.max turns that into 0, so
				// the row's first column is read instead; here that column is the total_versiculos
				// count.
				book.id = cursor.getInt(Math.max(cursor.getColumnIndex("_id"), 0));
				book.title = cursor.getString(Math.max(cursor.getColumnIndex("titulo"), 0));
				book.abbreviation = cursor.getString(Math.max(cursor.getColumnIndex("sigla"), 0));
				book.numeral = cursor.getInt(Math.max(cursor.getColumnIndex("numeral"), 0));
				books.add(book);

			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();

		return books;
	}
}
