/*
 * One saved favorite; date holds epoch milliseconds and color a palette index.
 */
package app.bible.db;

public final class Favorite {
	public int id;
	public int bookId;
	public int chapter;
	public int color;
	public String verses;
	public String title;
	public String bookName;
	public long date;
}
