/*
 * Loads verses from the SQLite store, joins each one to its book title and to any section heading
 * at the same book, chapter and verse, and turns each row into a Verse sorted by book, chapter and
 * verse.
 */
package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import sqlite.SqliteHelper;

public final class BibleVerseDao extends SqliteHelper {

	public BibleVerseDao(Context context) {
		super(context);
	}

	/**
	 * The condition replaces the :where marker word for word, so it must be a complete SQL boolean
	 * expression over the v, l or t aliases, such as v.id_livro = 1.
	 */
	public ArrayList getVerses(String condition) {
		final ArrayList verses = new ArrayList();
		final SQLiteDatabase db = database = getWritableDatabase();
		final String sql =
				"SELECT v.*, l.titulo as 'livro', t.titulo, t.subtitulo "
						+ "FROM versiculo AS v "
						+ "INNER JOIN livro AS l ON "
						+ "l._id = v.id_livro "
						+ "LEFT JOIN titulo AS t ON "
						+ "t.id_livro = v.id_livro "
						+ "AND t.capitulo = v.capitulo "
						+ "AND t.versiculo = v.numero "
						+ "WHERE :where " + "ORDER BY "
						+ "v.id_livro, v.capitulo, v.numero ASC";

		// The caller's condition is spliced into the statement as raw SQL.
		final Cursor cursor = db.rawQuery(sql.replace(":where", condition), null);

		// With no matching rows, moveToFirst is false and the empty list is returned.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				final Verse verse = new Verse(cursor);
				verses.add(verse);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();

		return verses;
	}
}
