package br.com.ixvivia.biblia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import verses.ui.VersiculosAdapter;

import biblia.base.BaseBibleActivity;

import app.bible.db.BibleVerseDao;
import app.bible.db.Verse;

import app.listeners.ButtonClickListener;
import app.listeners.ListItemClickListener;

import prefs.Preferences;

import java.util.ArrayList;

/**
 * Verse reader opened by page, by book and chapter, or on a random page.
 */
public class VersiculosActivity extends BaseBibleActivity {

	// Provider de dados do banco de dados
	public BibleVerseDao dbHelper;

	// Parâmetros
	public int bookId;
	public String bookTitle = "";
	public int chapter;
	public int verse = 0;

	public Boolean searchMode = false;

	public int page;

	/**
	 * Static, so it is shared by every instance; it is cleared on each create and holds positions
	 * in verses.
	 */
	public static final ArrayList<Integer> selectedVerses = new ArrayList<>();

	// Interface
	public Button titleButton;
	public Button chapterButton;
	public ImageButton nextPageButton;
	public ImageButton previousPageButton;
	public ImageButton shareButton;
	public ImageButton copyButton;
	public ImageButton favoriteButton;
	public ImageButton clearButton;
	public LinearLayout contentLayout;
	public LinearLayout emptyLayout;
	public ListView verseList;
	public VersiculosAdapter verseAdapter;

	// List Utils
	public final ArrayList<Verse> verses = new ArrayList<Verse>();
	public Menu optionsMenu;

	@Override
	public final void onBackPressed() {
		// Outside search mode, back opens chapter navigation instead of leaving.
		if (searchMode) {
			super.onBackPressed();
		} else {
			chapterButton.performClick();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versiculos);

		// Mantém a tela ligada
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Preferências
		preferenceStore = new Preferences(this);

		bookId = launchData.getBookId();
		chapter = ((Intent) launchData.intent).hasExtra("capitulo") ? ((Bundle) launchData.extras).getInt("capitulo") : 0;
		bookTitle = ((Intent) launchData.intent).hasExtra("titulo") ? ((Bundle) launchData.extras).getString("titulo") : "";
		page = ((Intent) launchData.intent).hasExtra("pagina") ? ((Bundle) launchData.extras).getInt("pagina") : 0;
		verse = ((Intent) launchData.intent).hasExtra("versiculo") ? ((Bundle) launchData.extras).getInt("versiculo") : 0;
		searchMode = ((Intent) launchData.intent).hasExtra("busca") ? Boolean.valueOf(((Bundle) launchData.extras).getBoolean("busca")) : Boolean.FALSE;

		selectedVerses.clear();

		// Inicializa a lista de versículos
		verses.clear();

		dbHelper = new BibleVerseDao(this);

		// Page wins over book and chapter; with neither one, a random page is chosen.
		if (page > 0) {
			// Abertura com base na página
			verses.addAll(dbHelper.getVerses("v.pagina = '" + page + "'"));
		} else if (bookId > 0 && chapter > 0) {
			// Abertura de um capítulo ou versículo específico
			verses.addAll(dbHelper.getVerses("v.id_livro = '" + bookId + "' AND v.capitulo = '" + chapter + "'"));
		} else {
			// Sorteia uma das página e mostra todos os versículos relacionados ao do sorteado
			verses.addAll(dbHelper.getVerses("v.pagina = (SELECT DISTINCT(v2.pagina) FROM versiculo v2 ORDER BY RANDOM() LIMIT 1)"));
		}

		// Se existir versículos carregados, pega como base texto e capítulo dele
		if (!verses.isEmpty()) {
			// The first loaded verse overrides page, book, chapter and title from the intent, so
			// they match what is shown.
			Verse v = verses.get(0);
			page = v.page;
			bookId = v.bookId;
			chapter = v.chapter;
			bookTitle = v.bookName;
		}

		// Memoriza a página lida
		((SharedPreferences) ((Preferences) preferenceStore.source).source).edit()
				.putInt("onde_parei", page).apply();

		// Cria o adaptador para lidar com os versículos
		verseAdapter = new VersiculosAdapter(this, verses, preferenceStore, bookId, chapter);

		// Cria a ListView para exibir os versículos
		verseList = (ListView) findViewById(R.id.listview_versiculos);
		verseList.setAdapter(verseAdapter);
		// "versiculo" is the verse's row position, counting from 0.
		verseList.setSelection(verse);  // Seleciona o versículo destacado, se existir

		View container = findViewById(R.id.versiculos_layout);

		// Muda a cor do fundo do snippet
		if (preferenceStore.isDarkTheme())
			container.setBackgroundColor(Color.DKGRAY);
		else
			container.setBackgroundResource(R.color.WhiteSmoke);

		// Adiciona o evento de clique para lidar com a seleção de versículos
		verseList.setOnItemClickListener(new ListItemClickListener(this, 2));

		// Exibe os resultados ou um layout vazio se não houver versículos
		contentLayout = (LinearLayout) findViewById(R.id.versiculos_lista_conteudo);
		emptyLayout = (LinearLayout) findViewById(R.id.versiculos_lista_vazia);

		// Inicializa a interface com os botões principais
		titleButton = (Button) findViewById(R.id.versiculos_titulo);
		chapterButton = (Button) findViewById(R.id.versiculos_capitulo);
		nextPageButton = (ImageButton) findViewById(R.id.versiculos_proxima_pagina);
		previousPageButton = (ImageButton) findViewById(R.id.versiculos_pagina_anterior);
		shareButton = (ImageButton) findViewById(R.id.versiculos_versiculo_anterior);
		copyButton = (ImageButton) findViewById(R.id.versiculos_versiculo_proximo);
		favoriteButton = (ImageButton) findViewById(R.id.versiculos_capitulo_anterior);
		clearButton = (ImageButton) findViewById(R.id.versiculos_capitulo_proximo);

		// Atualiza os botões com o título do livro e capítulo atuais
		titleButton.setText(bookTitle);
		chapterButton.setText(String.valueOf(chapter));

		titleButton.setOnClickListener(new ButtonClickListener(this, 0));
		chapterButton.setOnClickListener(new ButtonClickListener(this, 1));

		// Configura o botão de navegação para a página anterior
		if (page > 1) {
			previousPageButton.setEnabled(true);
			previousPageButton.setOnClickListener(new ButtonClickListener(this, 2));
		} else {
			previousPageButton.setEnabled(false);
		}

		// Configura o botão de navegação para a próxima página
		if (page < 1189) {
			nextPageButton.setEnabled(true);
			nextPageButton.setOnClickListener(new ButtonClickListener(this, 3));
		} else {
			nextPageButton.setEnabled(false);
		}

		shareButton.setOnClickListener(new ButtonClickListener(this, 4));
		copyButton.setOnClickListener(new ButtonClickListener(this, 5));
		favoriteButton.setOnClickListener(new ButtonClickListener(this, 6));
		clearButton.setOnClickListener(new ButtonClickListener(this, 7));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_versiculos, menu);
		return true;
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The DAO stays open through onCreate and is closed once creation finishes.
		dbHelper.close();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.item_noturno).setVisible(!preferenceStore.isDarkTheme());
		menu.findItem(R.id.item_normal).setVisible(preferenceStore.isDarkTheme());

		// Keeps the first menu so that setReadingMode can prepare it again later.
		if (optionsMenu == null)
			this.optionsMenu = menu;

		return true;
	}

	@Override
	public final void increaseFontSize() {
		super.increaseFontSize();
		verseAdapter.refresh();
	}

	@Override
	public final void decreaseFontSize() {
		super.decreaseFontSize();
		verseAdapter.refresh();
	}

	@Override
	public final void resetFontSize() {
		super.resetFontSize();
		verseAdapter.refresh();
	}

	@Override
	public final void setReadingMode(String option) {
		super.setReadingMode(option);

		View container = findViewById(R.id.versiculos_layout);

		// Muda a cor do fundo do snippet
		if (preferenceStore.isDarkTheme())
			container.setBackgroundColor(Color.DKGRAY);
		else
			container.setBackgroundResource(R.color.WhiteSmoke);

		// Atualiza o menu
		this.onPrepareOptionsMenu(optionsMenu);

		// Atualiza a view
		verseAdapter.refresh();
	}

	public final void updateView() {
		verseAdapter.notifyDataSetChanged();
		// With verses selected the content bar shows book and chapter; with none the app name
		// returns.
		if (!selectedVerses.isEmpty()) {
			setTitle(bookTitle + ", " + chapter);
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			setTitle(R.string.app_name);
		}
	}

	/**
	 * Produces one line per selected verse, in selection order, with HTML removed, then "(Book,
	 * chapter)". Example: "3. text\n(Gênesis, 1)".
	 */
	public final String buildShareText() {
		String result = "";
		for (Integer selected: selectedVerses) {
			Verse v = verses.get(selected);
			result += v.number + ". " + Html.fromHtml(v.text).toString() + "\n";
		}
		result += "(" + bookTitle + ", " + chapter + ")";

		return result;
	}
}
