/*
 * Shows the rate dialog with three buttons that share one listener. The listener updates the
 * static fields and the "fz_rta" preferences together so the two stay in step. config must be set
 * before show is called, since the title and the app name come from it.
 */
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import br.com.ixvivia.biblia.R;

import java.util.Date;

/**
 * The rate-this-app dialog. Its state mirrors the "fz_rta" preferences that MainActivity counts
 * launches in.
 */
public final class RatePrompt {

	/**
	 * Null until assigned; show dereferences it with no check.
	 */
	public static RateConfig config;
	public static Date lastDate = new Date();
	public static int launchTimes;
	public static boolean optOut;

	/**
	 * Rate now opens the store page and opts out; later restarts the count; no thanks opts out.
	 */
	public static void show(final Context context) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = context.getSharedPreferences("fz_rta", 0).edit();
				// Later resets both the date and the count, writing them in the same editor so
				// they change together.
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					lastDate = new Date();
					launchTimes = 0;
					editor.putLong("fz_rta_last_date", lastDate.getTime()).putInt("fz_rta_launch_times", 0);
				} else {
					// Rate now and no thanks both fall through to opt-out; only rate now also
					// opens the store page.
					if (which == DialogInterface.BUTTON_POSITIVE)
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
					optOut = true;
					editor.putBoolean("rta_opt_out", true);
				}
				// apply writes the edits asynchronously, while the static fields above already
				// hold the new values.
				editor.apply();
			}
		};
		new AlertDialog.Builder(context)
				.setTitle(config.appTitle)
				.setMessage(context.getString(R.string.rta_dialog_message, context.getString(config.appName)))
				.setPositiveButton(R.string.rta_dialog_ok, listener)
				.setNeutralButton(R.string.rta_dialog_cancel, listener)
				.setNegativeButton(R.string.rta_dialog_no, listener)
				.show();
	}
}
