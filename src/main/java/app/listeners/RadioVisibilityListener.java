package app.listeners;

import android.widget.RadioGroup;

import br.com.ixvivia.biblia.BuscaActivity;

public final class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {

    public final BuscaActivity activity;

    public RadioVisibilityListener(final BuscaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The book spinner shows only while the button with this id is checked. 0 is View.VISIBLE
        // and 8 is View.GONE.
        this.activity.bookSpinner.setVisibility(checkedId == 2131230940 ? 0 : 8);
    }
}
