package br.com.ixvivia.biblia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import rating.RatePrompt;
import store.StoreServer;
import update.UpdateCheckTask;

public class MainTest extends Base {
    /** Launches MainActivity installed days ago against a store naming version (none: store down). */
    MainActivity launch(String version, long days) throws Exception {
        // An empty answer is served for the down case, and that server is stopped before the
        // activity starts so the check cannot reach it.
        HttpServer s = StoreServer.start(version == null ? "" : version);
        try {
            UpdateCheckTask.storeAddress = StoreServer.address(s, app.getPackageName());
            if (version == null) s.stop(0);
            // Install age drives the help bar: 6 days turns it on, while 4 days leaves it off.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                    System.currentTimeMillis() - days * DAY;
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> shadowOf(m).peekNextStartedActivity() != null || alert() != null);
            return m;
        } finally {
            s.stop(0);
        }
    }

    static void goesToBooks(MainActivity m) {
        assertEquals(LivrosActivity.class.getName(), next(m).getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    @Test public void startShowsCopyrightCountsLaunchAndGoesToBooks() throws Exception {
        MainActivity m = launch("2.5.0", 6);
        assertEquals("© 2024 Todos os direitos reservados\nBíblia Sagrada",
                ((TextView) m.findViewById(R.id.main_copyright)).getText().toString());
        assertEquals("v2.5.0", ((TextView) m.findViewById(R.id.main_version)).getText().toString());
        assertTrue(prefs.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false));
        assertEquals(1, rta().getInt("fz_rta_launch_times", 0));
        assertEquals(1, RatePrompt.launchTimes);
        // The first launch stores the date it counted and keeps the same value in
        // RatePrompt.lastDate.
        assertEquals(rta().getLong("fz_rta_last_date", 0), RatePrompt.lastDate.getTime());
        // The store answer equals the version shown, v2.5.0, so no update is offered.
        assertNull(alert());
        goesToBooks(m);
    }

    @Test public void storeWithAnotherVersionOffersUpdate() throws Exception {
        MainActivity m = launch("2.6.0", 0);
        assertEquals("A versão 2.6.0 está disponível na loja. Deseja atualizar?",
                shadowOf(alert()).getMessage().toString());
        // The positive button goes on to the book list and also opens the store address as a view
        // intent.
        press(DialogInterface.BUTTON_POSITIVE);
        goesToBooks(m);
        Intent store = next(m);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(UpdateCheckTask.storeAddress, store.getDataString());

        m = launch("3.0", 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        goesToBooks(m);
        assertNull(next(m));
    }

    @Test public void helpBarWaitsFiveDaysLaunchesAddUpOptOutStopsCountStoreDownGoesOn() throws Exception {
        MainActivity m = launch(null, 4);
        assertFalse(prefs.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false));
        assertNull(alert());
        goesToBooks(m);
        long first = rta().getLong("fz_rta_last_date", 0);
        // The short sleep makes any rewritten date differ, so equal dates show the first launch
        // date is kept while the count rises to 2.
        Thread.sleep(5);
        launch("2.5.0", 4);
        assertEquals(2, rta().getInt("fz_rta_launch_times", 0));
        assertEquals(first, rta().getLong("fz_rta_last_date", 0));
        // With opt-out set, a third launch leaves the count at 2.
        rta().edit().putBoolean("rta_opt_out", true).commit();
        launch("2.5.0", 4);
        assertEquals(2, rta().getInt("fz_rta_launch_times", 0));
    }
}
