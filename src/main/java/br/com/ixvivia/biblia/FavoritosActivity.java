/*
 * Lists saved favorites newest first by their data column and lets the user delete one after a
 * yes/no dialog. The favorites list is final and shared with FavoritesAdapter, so each reload
 * clears and refills that same object and then notifies the adapter. Like the chapter screen, it
 * writes its class name to back_stack and finishes on resume if another screen has replaced that
 * name.
 */
package br.com.ixvivia.biblia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapters.FavoritesAdapter;

import biblia.base.BaseBibleActivity;

import app.bible.db.Favorite;
import app.bible.db.FavoriteDao;

import app.listeners.EmptyDialogListener;
import app.listeners.DeleteFavoriteListener;
import app.listeners.ItemClickHandler;

import prefs.Preferences;

import java.util.ArrayList;

public class FavoritosActivity extends BaseBibleActivity {
	
	// Provider de dados do banco de dados
	public FavoriteDao favoritesDb;

	// Interface
	public ListView favoritesList;
	public TextView emptyView;
	public FavoritesAdapter favoritesAdapter;

	// List Utils
	public final ArrayList<Favorite> favorites = new ArrayList<Favorite>();

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favoritos);

		// Setup List
		favoritesList = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.favoritos_lista_vazia);
		
		// Initialize data provider
		favorites.clear();
		favoritesDb = new FavoriteDao(this);
		// Set before getFavorites so the query sorts by data descending; the reload in onResume
		// repeats this step.
		favoritesDb.orderClause = "data DESC";
		favorites.addAll(favoritesDb.getFavorites());
		favoritesDb.close();
		
		favoritesAdapter = new FavoritesAdapter(FavoritosActivity.this, favorites);
		favoritesList.setEmptyView(emptyView);
		favoritesList.setAdapter(favoritesAdapter);
		
		// Setup item click
		favoritesList.setOnItemClickListener(new ItemClickHandler(2, this));

		((SharedPreferences) ((Preferences) preferenceStore.source).source).edit()
				.putString("back_stack", getClass().getSimpleName()).apply();
	}

	@Override
	public final void onResume() {
		super.onResume();
		
		// Se a activity anterior na stack não for esse a mesma, encerra a tela...
		String previousActivity = ((SharedPreferences) ((Preferences) preferenceStore.source).source)
				.getString("back_stack", "");
		if (!previousActivity.equals(getClass().getSimpleName())) {
			finish();
		} else {
			// Atualiza o conteúdo dos favoritos
			favorites.clear();
			favoritesDb = new FavoriteDao(FavoritosActivity.this);
			favoritesDb.orderClause = "data DESC";
			favorites.addAll(favoritesDb.getFavorites());
			favoritesDb.close();
			
			favoritesAdapter.notifyDataSetChanged();
		}
	}

	public void deleteFavorito(View view) {
		if (view.getTag() != null) {
			// The tag holds the row position as an Integer; a view without a tag does nothing.
			final int position = (Integer) view.getTag();
			final Favorite favorite = favorites.get(position);
			// The message replaces $favorito with the favorite's title. Yes hands the favorite and
			// its position to DeleteFavoriteListener, and no gets an EmptyDialogListener.
			new AlertDialog.Builder(FavoritosActivity.this)
				.setMessage(getString(R.string.msg_remover_favorito).replace("$favorito", favorite.title))
				.setPositiveButton(android.R.string.yes, new DeleteFavoriteListener(FavoritosActivity.this, favorite, position))
				.setNegativeButton(android.R.string.no, new EmptyDialogListener(0))
				.show();
		}
	}
}
