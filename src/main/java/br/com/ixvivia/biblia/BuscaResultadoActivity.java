/*
 * Runs a text search over verses and lists the hits. The query and an area id come from the
 * launching intent, and the area picks an extra SQL condition. BibleVerseDao returns the matching
 * verses, and SearchResultAdapter shows them with the preference font size and the query. When
 * nothing matches, the list shows a message with the query in bold.
 */
package br.com.ixvivia.biblia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import adapters.SearchResultAdapter;

import biblia.base.BaseBibleActivity;

import app.bible.db.BibleVerseDao;
import app.bible.db.Verse;

import app.listeners.ItemClickHandler;

import text.Strings;

import java.util.ArrayList;

public class BuscaResultadoActivity extends BaseBibleActivity {

    public BibleVerseDao dbHelper;
    public SearchResultAdapter resultAdapter;

    public TextView emptyView;
    public ArrayList<Verse> results = new ArrayList<>();
    public Integer fontSize;
    public ListView resultList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_resultado);

        fontSize = preferenceStore.getFontSize();

        emptyView = (TextView) findViewById(R.id.lista_vazia_busca_resultados);

        // Missing extras fall back to an empty query and to R.id.radio_area_nt_ot, which adds no
        // book filter.
        String query = ((Intent) launchData.intent).hasExtra("query") ? ((Bundle) launchData.extras).getString("query") : "";
        int area = ((Intent) launchData.intent).hasExtra("query_area") ? ((Bundle) launchData.extras).getInt("query_area") : R.id.radio_area_nt_ot;

        setTitle(query);

        dbHelper = new BibleVerseDao(this);
        results.clear();
        // Escape single quotes so the query stays inside the SQL string literal
        String filter = "v.texto LIKE '%" + (query == null ? null : query.replace("'", "''")) + "%'";
        // Three radio ids map to fixed conditions: 1 = 1 keeps all books, id_livro < 40, and
        // id_livro >= 40. Any other area value is used as a book id, so area 5 adds AND v.id_livro
        // = 5.
        results = dbHelper.getVerses(area == R.id.radio_area_nt_ot ? Strings.concat(filter, " AND 1 = 1 ")
                : area == R.id.radio_area_ot ? Strings.concat(filter, " AND v.id_livro < 40 ")
                : area == R.id.radio_area_nt ? Strings.concat(filter, " AND v.id_livro >= 40 ") : filter + " AND v.id_livro = " + area);
        dbHelper.close();

        emptyView.setText(Html.fromHtml(getString(R.string.lista_vazia_busca_resultados).replace("$query", "<b>" + query + "</b>")));

        resultAdapter = new SearchResultAdapter(this, results, fontSize, query);
        resultList = (ListView) findViewById(R.id.listview_busca_resultados);
        if (resultList != null) {
            resultList.setAdapter(resultAdapter);
            resultList.setEmptyView(emptyView);
        }

        // The item click handler is attached only when there are results to tap.
        if (resultList != null && results.size() > 0) {

            resultList.setOnItemClickListener(new ItemClickHandler(0, this));

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pesquisa, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.voltar_main_menu) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
