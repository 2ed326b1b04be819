/*
 * Holds one book row; its string form is just the title.
 */
package app.bible.db;

public final class Book {
	public Integer id;
	public String title;
	public String abbreviation;
	public Integer numeral;

	@Override
	public final String toString() {
		return title;
	}
}
