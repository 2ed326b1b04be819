/*
 * Shows books as list rows instead of grid cells, adding a testament heading above the first book
 * of each testament in canonical order.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bible.db.Book;

import br.com.ixvivia.biblia.R;

import java.util.ArrayList;

/**
 * List of book titles. In canonical order the first book of each testament (ids 1 and 40)
 * carries the testament's heading.
 */
public final class LivrosListAdapter extends LivrosAdapter {

	/**
	 * When false, no row shows a heading, whatever the book ids are.
	 */
	private final boolean canonical;

	public LivrosListAdapter(Activity activity, ArrayList books, boolean canonical) {
		super(activity, books);
		this.canonical = canonical;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.listview_livro, parent, false);
		Book book = (Book) books.get(position);
		TextView heading = (TextView) view.findViewById(R.id.livro_testamento);
		// Only the ids are checked, so the heading appears wherever book 1 or 40 falls in the list
		// while canonical is set.
		if (canonical && (book.id == 1 || book.id == 40)) {
			heading.setText(book.id == 1 ? R.string.antigo_testamento : R.string.novo_testamento);
			heading.setVisibility(View.VISIBLE);
		} else {
			// The heading is hidden explicitly because a reused row may still show the heading
			// from an earlier book.
			heading.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.livro_titulo)).setText(book.title);
		return view;
	}
}
