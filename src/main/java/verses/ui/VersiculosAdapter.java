/*
 * Feeds a ListView with the verses of one book chapter, adding one footer row at the end when
 * enough time has passed since a stored message time. loadHighlights builds a per-position colour
 * list from the favorites stored for the same book and chapter. getView paints each row from that
 * list, from the activity's static selected-verse list, and from the night-mode and font-size
 * values read from settings. refresh re-reads those settings and redraws but leaves the highlights
 * alone, so changed favorites show only after loadHighlights runs again.
 */
package verses.ui;

import prefs.Preferences;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bible.db.Favorite;
import app.bible.db.FavoriteDao;
import app.bible.db.Verse;
import app.listeners.ClickHandler;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.VersiculosActivity;

import java.util.ArrayList;

public final class VersiculosAdapter extends BaseAdapter {

	public final VersiculosActivity activity;
	public final ArrayList verses;
	public final Preferences settings;
	public final int bookId;
	public final int chapter;

	/**
	 * One entry per verse position: 0 means no highlight, otherwise a colour from
	 * HighlightPalette.colors used as a background resource. 999 is only the initial capacity.
	 */
	public final ArrayList highlightColors = new ArrayList(999);
	public Boolean showFooter;
	/**
	 * Favorites of this book and chapter, oldest first, reloaded by loadHighlights.
	 */
	public ArrayList markRows;
	public int textSize;
	public Boolean nightMode;

	public VersiculosAdapter(VersiculosActivity activity, ArrayList versesList, Preferences readerSettings, int bookId, int chapter) {
		super();
		this.activity = activity;
		this.verses = versesList;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// With no stored time the default 0 makes the 15-day check (1296000000 ms = 15 × 86400000)
		// pass, so the footer shows unless the easter egg flag is set.
		long lastMessageTime = preferences.getLong("data_ultima_mensagem", 0L);
		// footer only after 15 days since the last message, and not with the easter egg enabled
		this.showFooter = (lastMessageTime + 1296000000L) < System.currentTimeMillis()
				&& !((SharedPreferences) ((Preferences) readerSettings.source).source).getBoolean("CONFIG_EASTER_EGG", false);
		this.settings = readerSettings;
		
		// config.
		this.nightMode = settings.isDarkTheme();
		this.textSize = settings.getFontSize();
		this.bookId = bookId;
		this.chapter = chapter;
		
		// Must run after bookId and chapter are assigned, because the favorites query is built
		// from them.
		loadHighlights();
	}

	public final void loadHighlights() {

		int i = 0;
		
		// Cleared first so a reload rebuilds the list instead of appending to it.
		highlightColors.clear();
		FavoriteDao dao = new FavoriteDao(activity);
		// Ascending date order means a later favorite on the same verse overwrites an earlier
		// one's colour in the loop below.
		dao.orderClause = "data ASC";
		dao.whereClause = "f.id_livro = " + bookId + " AND f.capitulo = " + chapter;
		markRows = dao.getFavorites();
		dao.close();
		
		// reset highlights
		for (i=0; i< verses.size(); i++) { 
			// Seed one zero per verse so the indexed replacements below have slots to replace.
			highlightColors.add(0);
		}
		
		// set highlights
		if (markRows.size() > 0) {
			
			for (i=0; i < markRows.size(); i++) {
				
				String verseNumbers = ((Favorite) markRows.get(i)).verses;
				// remove invalid characters
				verseNumbers = verseNumbers.replaceAll("[\\[\\]\\s+]", "");
				verseNumbers = verseNumbers.replaceAll(",{2,}",",");
				String[] versesMark = verseNumbers.split(",");
				
				for (int j=0; j < versesMark.length; j++) {
					// The parsed number is used directly as the list index; a token that is not an
					// integer makes parseInt throw and stops the load.
					int marVerse = Integer.parseInt(versesMark[j]);
					// Remove followed by add at the same index replaces that slot, keeping the
					// list length equal to the verse count.
					highlightColors.remove(marVerse);			
					highlightColors.add(marVerse, HighlightPalette.colors[((Favorite) markRows.get(i)).color]);
				}
			}
		}
	}

	public final void refresh(){
		// config.
		this.nightMode = settings.isDarkTheme();
		this.textSize = settings.getFontSize();
		this.notifyDataSetChanged();	
	}
	
	/**
	 * A new row is inflated on every call and v is never reused, so the backgrounds and
	 * visibilities set below start from layout defaults each time and no branch has to reset them.
	 */
	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		// reference to root element (view)
		View holderView = activity.getLayoutInflater().inflate(R.layout.itemversiculo, null);
		
		// elements
		TextView tv = (TextView) holderView.findViewById(R.id.versiculo); 
		TextView titleView = (TextView) holderView.findViewById(R.id.versiculoTitulo);
		TextView subtitleView = (TextView) holderView.findViewById(R.id.versiculoSubTitulo);
		LinearLayout subLayout = (LinearLayout) holderView.findViewById(R.id.versiculoSubLayout);
		View divisor = holderView.findViewById(R.id.versiculoDivisor);
		LinearLayout highlight = (LinearLayout) holderView.findViewById(R.id.destaque);
		
		// set text size
		tv.setTextSize(textSize);
		titleView.setTextSize(textSize+1);
		subtitleView.setTextSize(textSize-2);
		
		// With the footer on, the extra last position counted by getCount has no verse, so it gets
		// the ad layout instead; the text sizes just set apply only to the discarded verse row.
		if (showFooter && (pos+1) == this.getCount()) {
			// last item: footer
			holderView = activity.getLayoutInflater().inflate(R.layout.ad_layout, parent, false);
			
			ImageView adClose = (ImageView) holderView.findViewById(R.id.adClose);
			adClose.setOnClickListener(new ClickHandler(1, this));
		
		} else {
			// verses
			final Verse verse = (Verse) verses.get(pos);
			
			// verse text
			tv.setText(Html.fromHtml(verse.number + ". " + verse.text));
			
			// header text
			String title = verse.sectionTitle;
			if (title != null && title.length() > 0) {
				titleView.setText(Html.fromHtml(title));
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
			
			// subtitle text
			String subtitle = verse.subtitle;
			if (subtitle != null && subtitle.length() > 0) {
				subtitleView.setText(Html.fromHtml(subtitle));
				subtitleView.setVisibility(View.VISIBLE);
			
			} else {
				subtitleView.setVisibility(View.GONE);			
			}
		
			// sub-layout (header)
			if (titleView.getVisibility() == View.GONE && subtitleView.getVisibility() == View.GONE) {
				subLayout.setVisibility(View.GONE);
			
			} else {
				divisor.setVisibility((pos > 0) ? View.VISIBLE : View.GONE);
			}
			
			// night mode
			if (nightMode) {
				holderView.setBackgroundResource(R.color.verse_background_night);
				tv.setTextColor(Color.LTGRAY);
				titleView.setTextColor(Color.LTGRAY);
				subtitleView.setTextColor(Color.LTGRAY); 
			}
			
			// selected?
			ArrayList selected = VersiculosActivity.selectedVerses;
			// pos is boxed to an Integer here, so the list is matched by position.
			if (selected.size() > 0 && selected.contains(pos)) {
				// selected = selected background
				if (nightMode) {
					holderView.setBackgroundResource(R.color.item_selected_night);
				} else {
					holderView.setBackgroundResource(R.color.item_selected);
				}
			}
			
			// highlight
			if (highlightColors.size() > 0 && highlightColors.size() >= (pos+1) && ((Integer) highlightColors.get(pos)) > 0) {
				highlight.setBackgroundResource(((Integer) highlightColors.get(pos)));
			}
		}
		
		return holderView;
	}
	
	@Override
	public final int getCount() {
		int inc = 0;
		if (showFooter) {
			// adjust item list to add the footer
			inc++;
		}
		return verses.size() + inc;
	}

	@Override
	public final Object getItem(int pos) {
		return pos;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

}
