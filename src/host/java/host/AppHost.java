/*
 * Runs the app under Robolectric against a local HTTP server started with the installed version
 * name, and prints the screen the app ends on. start points the update check at that server,
 * launches the launcher activity, then keeps advancing the main looper and switches to each
 * activity the current one starts. Once three seconds pass with no new start, it prints the last
 * activity's title and visible text through print, which uses printRow and collect for adapter
 * rows. The server is stopped in finally even when a step throws.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import store.StoreServer;
import update.UpdateCheckTask;

/**
 * Starts the app as Android would, with Robolectric as the host: the stand-in store on this machine
 * answers the update check, the launcher activity starts, each activity that the app starts is
 * followed, and the screen it settles on is printed. Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        HttpServer store = StoreServer.start(version);
        // storeAddress is a static field read when the update task runs, so it has to be set
        // before the launcher activity starts.
        UpdateCheckTask.storeAddress = StoreServer.address(store, context.getPackageName());
        // Android sets the install time when it installs the app; Robolectric leaves it at 0.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup drives the new activity through create, start and resume, so it is on screen
            // when the loop begins.
            ActivityController<? extends Activity> controller = launch(intent);
            Activity activity = controller.get();
            // The app is settled once it starts nothing for a while.
            for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 3000; ) {
                // This advances the looper's clock by 50 ms, so posted and delayed messages run;
                // the quiet period itself is measured in wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    // Real sleep gives work on other threads, such as the update check's network
                    // read, time to finish between passes.
                    Thread.sleep(50);
                    continue;
                }
                // This follows Android's order: the old activity pauses, the new one is created
                // and resumed, then the old one stops and is destroyed only if it called finish.
                ActivityController<? extends Activity> previous = controller.pause();
                controller = launch(next);
                activity = controller.get();
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
                // Each start restarts the three-second window, so a chain of screens keeps the run
                // going until the last one stays put.
                quietSince = System.currentTimeMillis();
            }
            System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
            print(activity.getWindow().getDecorView());
        } finally {
            store.stop(0);
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent is null; asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Prints each shown text; a list or grid prints every row of its adapter. */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden container
        // skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews print nothing, because a TextView is neither an AdapterView nor a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                printRow(adapter.getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Joins a row's texts with two spaces and trims the trailing ones; a cell with "Gn" and
     * "Gênesis" prints "Gn  Gênesis".
     */
    private static void printRow(View row) {
        StringBuilder line = new StringBuilder();
        collect(row, line);
        System.out.println(line.toString().trim());
    }

    private static void collect(View view, StringBuilder line) {
        // Rows made by the adapter are not attached to a window, so isShown would be false for
        // them; only each view's own visibility is checked here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            line.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
