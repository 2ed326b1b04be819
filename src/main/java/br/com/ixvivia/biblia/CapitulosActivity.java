/*
 * Shows a grid of the chapter numbers of one book, read as distinct capitulo values from
 * versiculo, and scrolls to the chapter passed in. It writes its own class name under back_stack
 * in the shared preferences. onResume compares that entry and closes the screen once another
 * activity has written a different name there.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import biblia.base.BaseBibleActivity;

import app.bible.db.BibleVerseDao;

import app.listeners.ItemClickHandler;

import prefs.Preferences;

import java.util.ArrayList;

public class CapitulosActivity extends BaseBibleActivity {

	// Provider de dados do banco de dados
	public BibleVerseDao dbHelper;

	// Parâmetros
	public Integer bookId;
	public String bookTitle = "";
	public Integer chapter = 0;

	// Interface
	public GridView chapterGrid;

	public Cursor cursor;
	// List Utils
	public final ArrayList<String> chapters = new ArrayList<>();

	@Override
	public final void onBackPressed() {
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capitulos);

		// Initialize data provider
		dbHelper = new BibleVerseDao(this);

		bookId = launchData.getBookId();
		// Missing title and chapter extras give an empty title and chapter 0.
		bookTitle = ((Intent) launchData.intent).hasExtra("titulo") ? ((Bundle) launchData.extras).getString("titulo") : "";
		chapter = ((Intent) launchData.intent).hasExtra("capitulo") ? ((Bundle) launchData.extras).getInt("capitulo") : 0;

		setTitle(bookTitle);

		cursor = (dbHelper.database = dbHelper.getWritableDatabase())
				.rawQuery("SELECT DISTINCT(capitulo) AS capitulo FROM versiculo WHERE id_livro = '" + bookId
						+ "' ORDER BY capitulo ASC", null);
		if (cursor != null && cursor.moveToFirst()) {
            do {
                int column = cursor.getColumnIndex("capitulo");
                // A missing column index of -1 is clamped to 0, the single column of this query.
                chapters.add(cursor.getString(Math.max(column, 0)));
            } while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		dbHelper.close();

		// Setup List
		chapterGrid = (GridView) findViewById(R.id.gridview_capitulos);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.gridview_capitulo, chapters);
		chapterGrid.setAdapter(adapter);

		// Chapters are counted from 1 and grid positions from 0, so chapter 3 selects position 2.
		chapterGrid.setSelection(chapter - 1);

		chapterGrid.setOnItemClickListener(new ItemClickHandler(1, this));

		((SharedPreferences) ((Preferences) preferenceStore.source).source).edit()
				.putString("back_stack", getClass().getSimpleName()).apply();

		// Setup help view
		setupHelpView();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_pesquisa, menu);
		return true;
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Se a activity anterior na stack não for esse a mesma, encerra a tela...
		String previousActivity = ((SharedPreferences) ((Preferences) preferenceStore.source).source)
				.getString("back_stack", "");
		// onCreate writes this name with apply, which updates the in-memory preferences at once,
		// so the first resume after creation matches and keeps the screen open.
		if (!previousActivity.equals(getClass().getSimpleName())) {
			finish();
		}
	}
}
