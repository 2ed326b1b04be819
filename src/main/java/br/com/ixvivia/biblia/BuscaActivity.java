/*
 * Builds the search form. It reads every book title from the livro table in ordem order and feeds
 * them to a book spinner that starts hidden. Radio changes and the search button are handed to
 * listener objects that receive this activity.
 */
package br.com.ixvivia.biblia;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import biblia.base.BaseBibleActivity;

import app.bible.db.BookDao;

import app.listeners.RadioVisibilityListener;
import app.listeners.ClickHandler;

import java.util.ArrayList;

public class BuscaActivity extends BaseBibleActivity {

    public ArrayList<String> titles;
    public BookDao dbHelper;

    public EditText queryInput;

    public RadioGroup areaGroup;

    public Spinner bookSpinner;

    public Button searchButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca);

        setTitle(R.string.title_activity_busca);

        queryInput = (EditText) findViewById(R.id.input_busca_query);
        areaGroup = (RadioGroup) findViewById(R.id.radio_group_area);
        searchButton = (Button) findViewById(R.id.buscar_btn);
        bookSpinner = (Spinner) findViewById(R.id.campo_texto_busca_livro_filtro_escolha);
        // Starts GONE, so the book filter takes no space until something makes it visible.
        bookSpinner.setVisibility(View.GONE);

        dbHelper = new BookDao(this);
        ArrayList<String> list = new ArrayList<>();
        // The opened database is stored on dbHelper.database before the query runs, and
        // dbHelper.close() below runs only after the cursor has been read and closed.
        Cursor cursor = (dbHelper.database = dbHelper.getWritableDatabase())
                .rawQuery("SELECT titulo FROM livro l ORDER BY ordem ASC", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 when the column is missing, and Math.max turns that
                // into column 0, the only column this SELECT returns.
                list.add(cursor.getString(Math.max(cursor.getColumnIndex("titulo"), 0)));
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        titles = list;
        dbHelper.close();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.listview_texto_busca_livro_filtro_linha, titles);
        bookSpinner.setAdapter(adapter);

        areaGroup.setOnCheckedChangeListener(new RadioVisibilityListener(this));

        searchButton.setOnClickListener(new ClickHandler(0, this));
    }
}
