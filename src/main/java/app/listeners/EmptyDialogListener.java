package app.listeners;

import android.content.DialogInterface;

/**
 * A click does nothing here, whatever the flag.
 */
public final class EmptyDialogListener implements DialogInterface.OnClickListener {

    public final int flag;

    public EmptyDialogListener(final int flag) {
        this.flag = flag;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
