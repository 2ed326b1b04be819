/*
 * Adapter for search results that builds each row from the verse at its position and bolds every
 * match of the query in the verse text. The query and font size are fixed when the adapter is
 * made, so a new search needs a new adapter.
 */
package adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bible.db.Verse;

import br.com.ixvivia.biblia.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Search results: "Book chapter:number" and the verse text with the query in bold, at fontSize.
 */
public final class SearchResultAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<Verse> verses;
	private final int fontSize;
	private final String query;

	public SearchResultAdapter(Activity activity, ArrayList<Verse> verses, int fontSize, String query) {
		this.activity = activity;
		this.verses = verses;
		this.fontSize = fontSize;
		this.query = query;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.listview_busca_resultado, parent, false);
		Verse verse = verses.get(position);
		((TextView) view.findViewById(R.id.resultado_referencia)).setText(verse.bookName + " " + verse.chapter + ":" + verse.number);
		TextView text = (TextView) view.findViewById(R.id.resultado_texto);
		// Matched ignoring case, as the search's LIKE is.
		text.setText(Html.fromHtml(verse.text.replaceAll("(?i)" + Pattern.quote(query), "<b>$0</b>")));
		// setTextSize treats the value as scaled pixels.
		text.setTextSize(fontSize);
		return view;
	}

	@Override
	public int getCount() {
		return verses.size();
	}

	@Override
	public Object getItem(int position) {
		return verses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
