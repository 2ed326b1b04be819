/*
 * Dispatches view clicks by kind, casting target to the type that kind expects: the search screen,
 * the verse adapter, a dialog controller, a Bible activity for the advanced about screen, an
 * action target, or a toolbar. A kind paired with the wrong target throws ClassCastException on
 * click.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import actions.ActionTarget;
import biblia.base.BaseBibleActivity;
import dialogs.DialogController;
import verses.ui.VersiculosAdapter;
import prefs.Preferences;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.BuscaResultadoActivity;
import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.SobreAvancadoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import menus.MenuItemEntry;

import widgets.ExpandedItemPresenter;

public final class ClickHandler implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {

            case 0:
                final BuscaActivity buscaActivity = (BuscaActivity) this.target;
                // Trimmed, so a query of only spaces counts as empty.
                final String query = buscaActivity.queryInput.getText().toString().trim();
                final int checkedRadioButtonId = buscaActivity.areaGroup.getCheckedRadioButtonId();

                int queryArea;

                // Either the selected book (1-based) or the id of the checked area button.
                if (checkedRadioButtonId == R.id.radio_area_livro)
                    queryArea = buscaActivity.bookSpinner.getSelectedItemPosition() + 1;
                else
                    queryArea = checkedRadioButtonId;

                // An empty query starts no search and shows a long toast instead.
                if (!query.equals("")) {
                    final Context applicationContext = buscaActivity.getApplicationContext();
                    final Intent intent = new Intent(applicationContext, BuscaResultadoActivity.class);
                    final Bundle extras = new Bundle();
                    extras.putString("query", query);
                    // A book number and a radio button id share this single query_area extra; with
                    // the third book chosen it is 3.
                    extras.putInt("query_area", queryArea);
                    intent.putExtras(extras);
                    buscaActivity.startActivity(intent);
                }
                else
                    Toast.makeText(buscaActivity, buscaActivity.getString(R.string.msg_busca_vazia), Toast.LENGTH_LONG).show();
                return;

            case 1:
                // The footer is hidden only when it is showing. data_ultima_mensagem is set to the
                // current time either way, and ListItemClickListener reads a key of the same name.
                final VersiculosActivity activity = ((VersiculosAdapter) this.target).activity;
                if (activity.verseAdapter.showFooter) {
                    activity.verseAdapter.showFooter = false;
                    activity.verseAdapter.notifyDataSetChanged();
                }
                final Preferences preferenceStore = activity.preferenceStore;
                ((SharedPreferences) ((Preferences) preferenceStore.source).source).edit().putLong("data_ultima_mensagem", System.currentTimeMillis()).apply();
                return;

            case 2:
                final DialogController controller = (DialogController) this.target;
                // Sends message 1 with the dialog to the controller's handler, so the work runs
                // when that handler's looper takes the message, not inside this click.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;

            case 3:
                final BaseBibleActivity activity2 = (BaseBibleActivity) this.target;
                final Context applicationContext2 = activity2.getApplicationContext();
                // Opens the advanced about screen from any Bible activity.
                activity2.startActivity(new Intent(applicationContext2, SobreAvancadoActivity.class));
                return;

            case 4:
                ((ActionTarget) this.target).perform();
                return;

            default:
                final Toolbar toolbar = (Toolbar) this.target;
                final ExpandedItemPresenter presenter = toolbar.expandedItemPresenter;
                // The expanded view is collapsed only when both the presenter and its expanded
                // item exist; otherwise the click does nothing.
                final MenuItemEntry item = presenter == null ? null : presenter.expandedItem;
                if (item != null)
                    item.collapseActionView();
        }
    }
}
