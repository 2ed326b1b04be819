package verses.ui;

import br.com.ixvivia.biblia.R;

/**
 * Highlight colours; a favorite's colour is an index into colors.
 */
public final class HighlightPalette {
	/**
	 * Favorites store an index into this array, so reordering or removing entries changes the
	 * colours already saved.
	 */
	public static final int[] colors = {R.color.destaque_amarelo, R.color.destaque_verde, R.color.destaque_azul, R.color.destaque_rosa, R.color.destaque_laranja};
}
