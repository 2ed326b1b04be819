/*
 * Adapter for a grid of books, inflating a cell only when none is passed in for reuse and
 * refilling it from the book at that position. LivrosListAdapter reads the package-visible fields
 * and keeps the final count, item and id methods, replacing only getView.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bible.db.Book;

import br.com.ixvivia.biblia.R;

import java.util.ArrayList;

/**
 * Grid of books: one cell per book with its abbreviation and title.
 */
public class LivrosAdapter extends BaseAdapter {

	final Activity activity;
	/**
	 * A raw list: getView casts each element to Book, so any other element fails there with
	 * ClassCastException.
	 */
	final ArrayList books;

	public LivrosAdapter(Activity activity, ArrayList books) {
		this.activity = activity;
		this.books = books;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.gridview_livro, parent, false);
		Book book = (Book) books.get(position);
		((TextView) view.findViewById(R.id.livro_sigla)).setText(book.abbreviation);
		((TextView) view.findViewById(R.id.livro_titulo)).setText(book.title);
		return view;
	}

	@Override
	public final int getCount() {
		return books.size();
	}

	@Override
	public final Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
