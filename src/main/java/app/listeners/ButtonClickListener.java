/*
 * Routes button clicks by kind to one action on a Bible activity. Kinds 0 to 7 cast the activity
 * to VersiculosActivity and any other kind casts it to AboutBaseActivity, so the kind must match
 * the activity passed in or the click throws ClassCastException. Page moves restart the verse
 * screen with the current book, title and chapter and a neighbouring page. The remaining kinds
 * record the back stack, share or copy the selected text, open the favourite dialog, clear the
 * selection or share the app.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import biblia.base.AboutBaseActivity;
import biblia.base.BaseBibleActivity;

import prefs.Preferences;

import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.VersiculosActivity;

import verses.ui.ColorAdapter;

public final class ButtonClickListener implements View.OnClickListener {

    public final BaseBibleActivity activity;
    public final int kind;

    public ButtonClickListener(final BaseBibleActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {

            // back_stack is written with apply, which saves in the background, so finish runs
            // without waiting on the write.
            case 0:
                final VersiculosActivity activity = (VersiculosActivity) this.activity;
                ((SharedPreferences) ((Preferences) activity.preferenceStore.source).source).edit().putString("back_stack", "LivrosActivity").apply();
                activity.finish();
                return;

            // Finishes without touching back_stack, unlike kind 0.
            case 1:
                ((VersiculosActivity) this.activity).finish();
                return;

            case 2:
                final VersiculosActivity activity2 = (VersiculosActivity) this.activity;
                final Intent intent = new Intent(activity2.getApplicationContext(), VersiculosActivity.class);
                final Bundle extras = new Bundle();
                extras.putInt("id_livro", activity2.bookId);
                extras.putString("titulo", activity2.bookTitle);
                extras.putInt("capitulo", activity2.chapter);
                // Starts a fresh verse screen one page back and finishes this one, so only one
                // verse screen stays on the stack; page 4 reopens as page 3.
                extras.putInt("pagina", activity2.page - 1);
                intent.putExtras(extras);
                activity2.startActivity(intent);
                activity2.finish();
                return;

            case 3:
                final VersiculosActivity activity3 = (VersiculosActivity) this.activity;
                final Intent intent2 = new Intent(activity3.getApplicationContext(), VersiculosActivity.class);
                final Bundle extras2 = new Bundle();
                extras2.putInt("id_livro", activity3.bookId);
                extras2.putString("titulo", activity3.bookTitle);
                extras2.putInt("capitulo", activity3.chapter);
                // Same as kind 2 but one page forward, so page 4 reopens as page 5.
                extras2.putInt("pagina", activity3.page + 1);
                intent2.putExtras(extras2);
                activity3.startActivity(intent2);
                activity3.finish();
                return;

            case 4:
                final VersiculosActivity activity4 = (VersiculosActivity) this.activity;
                final Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType("text/plain");
                // The share sheet gets the text built from the current selection, under the
                // compartilhar chooser title.
                intent3.putExtra(Intent.EXTRA_TEXT, activity4.buildShareText());
                activity4.startActivity(Intent.createChooser(intent3, activity4.getString(R.string.compartilhar)));
                return;

            case 5:
                // Copies the same text as the share action, with the clip label "versiculos", then
                // shows a short toast.
                final VersiculosActivity activity5 = (VersiculosActivity) this.activity;
                ((ClipboardManager) activity5.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("versiculos", activity5.buildShareText()));
                Toast.makeText(activity5.getApplicationContext(), activity5.getString(R.string.msg_versiculos_copiados), Toast.LENGTH_SHORT).show();
                return;

            // Tapping a colour updates the adapter through ItemClickHandler kind 3. The save
            // button's listener gets the note field, the dialog and that same adapter, so it can
            // read both the note and the chosen colour.
            case 6:
                final VersiculosActivity activity6 = (VersiculosActivity) this.activity;
                final Dialog dialog = new Dialog(activity6);
                dialog.setContentView(R.layout.dialog_favorito);
                dialog.setTitle(activity6.getString(R.string.titulo_dialogo_favorito));
                final ColorAdapter colorAdapter = new ColorAdapter(activity6);
                final GridView colorGrid = (GridView) dialog.findViewById(R.id.grid_cores);
                final Button saveButton = (Button) dialog.findViewById(R.id.btn_salvar_favorito);
                final EditText editText = (EditText) dialog.findViewById(R.id.edit_nota_favorito);
                colorGrid.setAdapter(colorAdapter);
                colorGrid.setOnItemClickListener(new ItemClickHandler(3, colorAdapter));
                saveButton.setOnClickListener(new SaveAnnotationListener(activity6, editText, dialog, colorAdapter));
                dialog.show();
                return;

            case 7:
                final VersiculosActivity activity7 = (VersiculosActivity) this.activity;
                // selectedVerses is static and shared by every VersiculosActivity, so clearing it
                // empties the selection everywhere before this screen redraws.
                VersiculosActivity.selectedVerses.clear();
                activity7.updateView();
                return;

            default:
                final AboutBaseActivity aboutBaseActivity = (AboutBaseActivity) this.activity;
                final Intent intent4 = new Intent(Intent.ACTION_SEND);
                intent4.setType("text/plain");
                // The shared text is the app subtitle followed by a store link built from the
                // running package name.
                intent4.putExtra(Intent.EXTRA_TEXT, aboutBaseActivity.getString(R.string.app_sub_title).concat("\nhttps://play.google.com/store/apps/details?id=").concat(aboutBaseActivity.getPackageName()));
                aboutBaseActivity.startActivity(Intent.createChooser(intent4, aboutBaseActivity.getString(R.string.compartilhar)));
        }
    }
}
