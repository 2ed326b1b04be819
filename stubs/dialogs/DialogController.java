// Stand-in for the support library's alert dialog controller: its dialog and its button handler.
package dialogs;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class DialogController {
    public final DialogInterface dialog;
    /** Message 1 dismisses the dialog carried as obj. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Unlike the support library's handler, this ignores button-click messages.
        if (message.what != 1) {
            return false;
        }
        ((DialogInterface) message.obj).dismiss();
        return true;
    });

    public DialogController(final DialogInterface dialog) {
        this.dialog = dialog;
    }
}
