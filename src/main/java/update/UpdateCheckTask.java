package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import br.com.ixvivia.biblia.LivrosActivity;
import br.com.ixvivia.biblia.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads the first version number on the store page; when it differs from the installed version a
 * dialog offers the update. Either way the book index then opens and the main screen finishes.
 */
public final class UpdateCheckTask extends AsyncTask<String, Void, String> {

	/**
	 * This is static so that another store address can be set before the task runs.
	 */
	public static String storeAddress = "https://play.google.com/store/apps/details?id=br.com.ixvivia.biblia";

	public Activity activity;

	/**
	 * The first version number on the page, or null when the page has none or cannot be read.
	 */
	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(storeAddress).openConnection();
			// Five seconds each for connecting and reading; a slow store ends as null.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
				// Horizon 0 scans the whole page. At least one dot is required, so "2.3.1" matches
				// and "23" does not.
				return scanner.findWithinHorizon("[0-9]+(\\.[0-9]+)+", 0);
			}
		} catch (IOException e) {
			// A network failure gives null, which means no update.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String version) {
		String installed = null;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always found
		}
		// The comparison is an exact string match, so "2.3" and "2.3.0" count as different.
		if (version == null || version.equals(installed)) {
			goOn();
			return;
		}
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE)
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress)));
				goOn();
			}
		};
		new AlertDialog.Builder(activity)
				.setTitle(R.string.atualizacao_titulo)
				.setMessage(activity.getString(R.string.atualizacao_mensagem, version))
				.setPositiveButton(R.string.atualizacao_atualizar, listener)
				.setNegativeButton(R.string.atualizacao_depois, listener)
				.setCancelable(false)
				.show();
	}

	/**
	 * Opens the book index and finishes the main screen.
	 */
	private void goOn() {
		// The main screen finishes, so Back does not return to it.
		activity.startActivity(new Intent(activity, LivrosActivity.class));
		activity.finish();
	}
}
