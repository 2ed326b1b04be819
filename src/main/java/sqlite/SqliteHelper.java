package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the app's database "biblia.db", created on first use from the asset biblia.sql.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	public SQLiteDatabase database;
	private final Context context;

	public SqliteHelper(Context context) {
		// This is version 1. onUpgrade does nothing, so raising the version leaves the data
		// unchanged.
		super(context, "biblia.db", null, 1);
		this.context = context;
	}

	public final void execute(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	/**
	 * Runs each line of biblia.sql as one statement, skipping empty lines and "--" comments.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("biblia.sql"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Each statement must fit on one line, because every line is run alone. Lines
				// starting with "--" are comments and are skipped.
				if (!line.isEmpty() && !line.startsWith("--"))
					db.execSQL(line);
			}
		} catch (IOException e) {
			// onCreate cannot throw checked exceptions, so a missing or unreadable asset becomes a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
