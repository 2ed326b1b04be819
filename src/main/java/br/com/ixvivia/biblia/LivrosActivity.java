/*
 * Shows the books in grid, list or alpha mode. A view extra sets the mode and saves it under
 * view_livros in the default preferences; otherwise the saved mode is read, with grid used when
 * none is stored. Grid uses LivrosAdapter on a GridView, and every other mode uses
 * LivrosListAdapter on a ListView. Before that, it may show the rating prompt, using the static
 * RatePrompt state that MainActivity fills in.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;

import adapters.LivrosAdapter;
import adapters.LivrosListAdapter;

import biblia.base.BaseBibleActivity;

import app.bible.db.BookDao;

import app.listeners.ListItemClickListener;

import rating.RateConfig;
import rating.RatePrompt;

import java.util.ArrayList;
import java.util.Date;

public class LivrosActivity extends BaseBibleActivity {

	// Provider de dados do banco de dados
	public BookDao dbHelper;

	// Parâmetros
	public String viewMode;
	public Boolean alphaSort = false;
	public Integer savedPosition = 0;

	// Interface
	public ListView bookList;

	public GridView bookGrid;
	// List Utils
	public ArrayList books = new ArrayList<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pede a avaliação do app ao atingir o número de aberturas ou de dias configurados
		if (!RatePrompt.optOut) {
			RateConfig config = RatePrompt.config;
			if (config != null) {
				// Below the launch threshold, the prompt waits for the day interval since
				// lastDate. At or above the threshold, it shows on every creation.
				if (RatePrompt.launchTimes < config.minLaunchesUntilPrompt) {
					// With minDaysUntilPrompt 7, this is 7 * 86400 * 1000 = 604,800,000 ms.
					long minInterval = config.minDaysUntilPrompt * 86400 * 1000L;
					if (new Date().getTime() - RatePrompt.lastDate.getTime() >= minInterval) {
						RatePrompt.show(this);
					}
				} else {
					RatePrompt.show(this);
				}
			}
		}

		BaseBibleActivity activity = (BaseBibleActivity) launchData.context;
		if (((Intent) launchData.intent).hasExtra("view")) {
			viewMode = ((Bundle) launchData.extras).getString("view");
			PreferenceManager.getDefaultSharedPreferences(activity)
					.edit()
					.putString("view_livros", viewMode)
					.apply();
		} else {
			viewMode = PreferenceManager.getDefaultSharedPreferences(activity).getString("view_livros", "");
			if (viewMode == null || viewMode.equals("")) {
				viewMode = "grid";
			}
		}

		switch (viewMode) {
			case "grid":
				setContentView(R.layout.activity_livros_grid);

				savedPosition = launchData.getBookId();

				// Initialize data provider
				dbHelper = new BookDao(this);
				books = dbHelper.getBooks();
				dbHelper.close();

				// Setup List
				bookGrid = (GridView) findViewById(R.id.gridview_livros);

				LivrosAdapter adapter = new LivrosAdapter(this, books);
				bookGrid.setAdapter(adapter);
				// savedPosition is a book id counted from 1, so book 10 selects position 9; 0
				// leaves the default position.
				if (savedPosition > 0) {
					bookGrid.setSelection(savedPosition - 1);
				}

				bookGrid.setOnItemClickListener(new ListItemClickListener(this, 0));
				break;
			default:
				setContentView(R.layout.activity_livros);

				savedPosition = launchData.getBookId();
				// Any mode other than grid lands here, and only alpha changes the sort.
				alphaSort = viewMode.equals("alpha");

				// Initialize data provider
				dbHelper = new BookDao(this);
				if (alphaSort) {
					// Sorts by title after turning É and Ê into E and dropping the digits 1, 2 and
					// 3 and all spaces. So 2 Samuel sorts as Samuel beside 1 Samuel, and numeral
					// breaks the tie.
					dbHelper.orderBy = "replace(replace(replace(replace(replace(replace(titulo, 'É', 'E'), 'Ê', 'E'), '1', ''), '2', ''), '3', ''), ' ', '') ASC, numeral ASC";
				}
				books = dbHelper.getBooks();
				dbHelper.close();

				// Setup List
				bookList = (ListView) findViewById(R.id.listview);

				LivrosListAdapter listAdapter = new LivrosListAdapter(this, books, !alphaSort);
				bookList.setAdapter(listAdapter);
				if (savedPosition > 0) {
					bookList.setSelection(savedPosition - 1);
				}

				bookList.setOnItemClickListener(new ListItemClickListener(this, 1));
				break;
		}

		// Setup help view
		setupHelpView();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_livros, menu);
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Disables the item for the current mode; any other mode string leaves every item enabled.
		switch (viewMode) {
			case "grid":
				menu.findItem(R.id.item_visao_grid).setEnabled(false);
				break;
			case "list":
				menu.findItem(R.id.item_visao_lista).setEnabled(false);
				break;
			case "alpha":
				menu.findItem(R.id.item_visao_alfabetica).setEnabled(false);
				break;
		}

		return true;
	}
}
