package app.listeners;

import android.content.DialogInterface;

/**
 * Every flag value falls into the empty default, so a click does nothing here.
 */
public final class EmptyDialogListener implements DialogInterface.OnClickListener {

    public final int flag;

    public EmptyDialogListener(final int flag) {
        this.flag = flag;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.flag) {
            default:
        }
    }

    private final void onDialogIgnored(final DialogInterface dialogInterface, final int n) {
    }

    private final void onDialogSkipped(final DialogInterface dialogInterface, final int n) {
    }
}
