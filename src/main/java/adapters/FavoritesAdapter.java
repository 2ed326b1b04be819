/*
 * Binds the favorites list to rows, reusing the row view passed in and filling it from the
 * favorite at that position. getCount, getItem and getItemId all index the same list, so an item's
 * id is its position and changes when the list changes.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bible.db.Favorite;

import br.com.ixvivia.biblia.R;

import verses.ui.HighlightPalette;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Favorites: title, "book chapter", date and colour strip; the delete button is tagged with the
 * row's position for FavoritosActivity.deleteFavorito.
 */
public final class FavoritesAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<Favorite> favorites;

	public FavoritesAdapter(Activity activity, ArrayList<Favorite> favorites) {
		this.activity = activity;
		this.favorites = favorites;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.listview_favorito, parent, false);
		Favorite favorite = favorites.get(position);
		((TextView) view.findViewById(R.id.favorito_titulo)).setText(favorite.title);
		((TextView) view.findViewById(R.id.favorito_referencia)).setText(favorite.bookName + " " + favorite.chapter);
		((TextView) view.findViewById(R.id.favorito_data)).setText(DateFormat.getDateInstance().format(new Date(favorite.date)));
		// color indexes the five-entry palette, so it must lie in 0..4 or this throws
		// ArrayIndexOutOfBoundsException.
		view.findViewById(R.id.favorito_cor).setBackgroundResource(HighlightPalette.colors[favorite.color]);
		// The tag is set on every bind because a reused row would otherwise keep the position of
		// the favorite it showed before.
		view.findViewById(R.id.favorito_remover).setTag(position);
		return view;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
