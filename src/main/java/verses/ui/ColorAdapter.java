/*
 * Grid of the highlight colours, one cell per palette entry. SaveAnnotationListener saves
 * selectedPosition as a favorite's colour, so the highlighted cell and the stored index are the
 * same value.
 */
package verses.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.VersiculosActivity;

/**
 * One cell per highlight colour; the cell at selectedPosition shows the selection background.
 */
public final class ColorAdapter extends BaseAdapter {

	private final VersiculosActivity activity;
	/**
	 * Starts at 0, the first colour; it must stay within the palette's range.
	 */
	public int selectedPosition;

	public ColorAdapter(VersiculosActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.gridview_cor, parent, false);
		view.findViewById(R.id.cor).setBackgroundResource(HighlightPalette.colors[position]);
		// Both branches set a background because a reused cell may still carry the selection from
		// another position.
		view.setBackgroundResource(position == selectedPosition ? R.color.cor_selecionada : android.R.color.transparent);
		return view;
	}

	@Override
	public int getCount() {
		return HighlightPalette.colors.length;
	}

	@Override
	public Object getItem(int position) {
		return HighlightPalette.colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
