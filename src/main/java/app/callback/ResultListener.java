/*
 * Callback through which a single Result is handed to the listener.
 */
package app.callback;

import model.Result;

public interface ResultListener {
	void onResult(Result result);
}
