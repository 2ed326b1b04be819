/*
 * Keeps the search form's book spinner in step with the area radio group. GONE rather than
 * INVISIBLE takes the spinner out of the layout, and ClickHandler kind 0 reads its position only
 * while the book button is checked.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.R;

public final class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {

    public final BuscaActivity activity;

    public RadioVisibilityListener(final BuscaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The book spinner shows only while the "one book" button is checked.
        this.activity.bookSpinner.setVisibility(checkedId == R.id.radio_area_livro ? View.VISIBLE : View.GONE);
    }
}
