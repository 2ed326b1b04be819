/*
 * Common base for the Bible screens: it wires saved-state and context hooks at construction, then
 * in onCreate captures the launch intent and builds the preference wrapper. The options menu
 * handler maps each item id to an action, either starting another screen or writing a setting to
 * SharedPreferences through preferenceStore. The three book-view items save "view_livros" and then
 * relaunch the current intent and finish, so the screen is rebuilt with the new layout. Keys
 * written here are "view_livros", "font_size" and "modo", and "onde_parei" is read.
 */
package biblia.base;

import launch.LaunchData;

import prefs.Preferences;

import state.StateProvider;
import state.StateRegistry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.SobreBasicoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import compat.CompatActivity;
import compat.ContextReadyListener;

import app.listeners.ClickHandler;

import rating.RatePrompt;

public abstract class BaseBibleActivity extends CompatActivity {
    public LaunchData launchData;
    public Preferences preferenceStore;
    public TextView helpView;

    /**
     * Registration runs at construction, so it is already in place before onCreate.
     */
    public BaseBibleActivity() {
        // register the appcompat saved-state provider and the context listener
        ((StateRegistry) this.stateController.registry).registerProvider(
                "androidx:appcompat",
                new StateProvider(this)
        );
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchData v = new LaunchData(11);
        v.context = this;
        Intent intent = getIntent();
        v.intent = intent;
        // getExtras returns null when the intent carries no extras, so extras may be null.
        v.extras = intent.getExtras();
        this.launchData = v;
        // Only created here, so the font, mode and resume methods depend on onCreate having run
        // first.
        this.preferenceStore = new Preferences(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any exception thrown by an action, such as no app being able to open the privacy page,
        // is swallowed, and the superclass is still called.
        try {
            if (itemId ==  R.id.item_sobre) {
                startActivity(new Intent(this, SobreBasicoActivity.class));
            } else if (itemId == R.id.item_visao_grid) {
                ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putString("view_livros", "grid").apply();
                // apply updates the in-memory preferences at once, so the relaunched screen
                // already reads the new view mode.
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.item_visao_lista) {
                ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putString("view_livros", "list").apply();
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.item_visao_alfabetica) {
                ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putString("view_livros", "alpha").apply();
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.item_at_fonte) {
                increaseFontSize();
            } else if (itemId == R.id.item_dim_fonte) {
                decreaseFontSize();
            } else if (itemId == R.id.item_rest_fonte) {
                resetFontSize();
            } else if (itemId == R.id.item_normal) {
                setReadingMode("normal");
            } else if (itemId == R.id.item_noturno) {
                setReadingMode("noturno");
            } else if (itemId == R.id.item_busca) {
                onSearchRequested();
            } else if (itemId == R.id.item_onde_parei) {
                resumeReading();
            } else if (itemId == R.id.item_favoritos) {
                startActivity(new Intent(this, FavoritosActivity.class));
            } else if (itemId == R.id.item_compartilhar) {
                shareApp();
            } else if (itemId == R.id.item_avaliar) {
                RatePrompt.show(this);
            } else if (itemId == R.id.item_versiculos_do_dia) {
                startActivity(new Intent(this, VersiculosActivity.class));
            } else if (itemId == R.id.item_privacidade) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://scripture-app.example/privacy/")));
            }
        }catch(Exception ex) {
            // failures of a menu action are ignored
        }
        // Every item reaches the superclass, handled or not, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSearchRequested() {
        Intent i = new Intent(this, BuscaActivity.class);
        startActivity(i);
        return true;
    }

    public final void setupHelpView() {
        helpView = findViewById(R.id.tv_help);
        if(helpView != null){
            LinearLayout llHelper = findViewById(R.id.ll_help);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            // The bar is shown only when this flag is true, CONFIG_EASTER_EGG is false and ll_help
            // exists; both flags default to false, and nothing here hides the bar again.
            boolean shouldHintView = settings.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false);
            if (shouldHintView && llHelper != null){
                boolean hideHelperUntilEasterEggRegion = settings.getBoolean("CONFIG_EASTER_EGG", false);
                if(!hideHelperUntilEasterEggRegion) {
                    llHelper.setVisibility(View.VISIBLE);
                }
            }

            // The click handler is attached whenever tv_help exists, whether or not the bar is
            // visible.
            helpView.setOnClickListener(new ClickHandler(3, this));
        }
    }

    public void increaseFontSize(){
        // Steps of two, for example 16 becomes 18; no limit is applied here.
        int size = preferenceStore.getFontSize()+2;
        ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putInt("font_size", size).apply();
    }

    public void decreaseFontSize(){
        int size = preferenceStore.getFontSize()-2;
        ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putInt("font_size", size).apply();
    }

    public void resetFontSize() {
        ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().remove("font_size").apply();
    }

    public void setReadingMode(String newMode) {
        ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putString("modo", newMode).apply();
    }

    public final void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Unlike the about links, the full package name is used here, with no ".debug" removed.
        String msg = getString(R.string.app_sub_title)
                +"\nhttps://play.google.com/store/apps/details?id="+getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, msg);

        startActivity(Intent.createChooser(share, getString(R.string.compartilhar)));
    }

    public final void resumeReading(){
        int pp = ((SharedPreferences) ((Preferences) preferenceStore.source).source).getInt("onde_parei", 0);
        // Zero is both the default for a missing key and the "nothing saved" signal; any other
        // value is passed as the "pagina" extra.
        if (pp == 0)
            Toast.makeText(this,
                    R.string.sem_registro_de_onde_parou, Toast.LENGTH_LONG).show();
        else {
            Intent i = new Intent(this, VersiculosActivity.class);
            Bundle data = new Bundle();
            data.putInt("pagina", pp);
            i.putExtras(data);
            startActivity(i);
        }
    }
}
