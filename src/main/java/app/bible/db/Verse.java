/*
 * Fixed snapshot of one verse row, read by column name from a cursor already positioned on that
 * row.
 */
package app.bible.db;

import android.database.Cursor;

public final class Verse {
	public final Integer bookId;
	public final Integer chapter;
	public final Integer number;
	public final Integer page;
	public final String text;
	public final String bookName;
	public final String sectionTitle;
	public final String subtitle;

	/**
	 * The cursor must contain every listed column, including the livro, titulo and subtitulo
	 * aliases built by BibleVerseDao; titulo and subtitulo come from a left join and may be null.
	 */
	public Verse(Cursor cursor) {
		bookId = cursor.getInt(cursor.getColumnIndex("id_livro"));
		chapter = cursor.getInt(cursor.getColumnIndex("capitulo"));
		number = cursor.getInt(cursor.getColumnIndex("numero"));
		page = cursor.getInt(cursor.getColumnIndex("pagina"));
		text = cursor.getString(cursor.getColumnIndex("texto"));
		bookName = cursor.getString(cursor.getColumnIndex("livro"));
		sectionTitle = cursor.getString(cursor.getColumnIndex("titulo"));
		subtitle = cursor.getString(cursor.getColumnIndex("subtitulo"));
	}
}
