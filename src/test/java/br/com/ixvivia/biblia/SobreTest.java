/*
 * Checks both about screens. Each link text holds one URL span that opens a view intent, the
 * contact and share texts open a share chooser with the same message, and the basic screen's menu
 * shares, asks for a rating and opens the privacy page.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.*;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import biblia.base.AboutBaseActivity;
import org.junit.Test;

public class SobreTest extends Base {
    static final String STORE = "https://play.google.com/store/apps/details?id=br.com.ixvivia.biblia";

    static String link(AboutBaseActivity a, TextView t) {
        // Exactly one link per text is expected, and clicking it must start a view intent whose
        // data is returned.
        URLSpan[] s = ((Spanned) t.getText()).getSpans(0, t.length(), URLSpan.class);
        assertEquals(1, s.length);
        s[0].onClick(t);
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    @Test public void textsLinkMailSiteAndRateAndContactSharesApp() {
        for (Class<? extends AboutBaseActivity> c : java.util.Arrays.asList(SobreBasicoActivity.class, SobreAvancadoActivity.class)) {
            AboutBaseActivity a = open(c);
            assertEquals("https://scripture-app.example", link(a, a.introducao));
            assertEquals("mailto:contato@scripture-app.example", link(a, a.contato));
            // The rating link uses the http form of the store address rather than https.
            assertEquals(STORE.replace("https", "http"), link(a, a.avalie));
            for (TextView t : new TextView[] {a.contato, a.compartilhar}) {
                // Clicking the whole text shares the app, separately from the span checked above,
                // even for the contact text.
                t.performClick();
                assertEquals("Leia a Bíblia Sagrada no seu celular, a qualquer hora:\n" + STORE, shared(next(a)));
            }
        }
    }

    @Test public void menuSharesRatesAndOpensPrivacy() {
        SobreBasicoActivity a = open(SobreBasicoActivity.class);
        assertTrue(menuOf(a).findItem(R.id.item_compartilhar).isVisible());
        menu(a, R.id.item_compartilhar);
        assertEquals("Leia a Bíblia Sagrada no seu celular, a qualquer hora:\n" + STORE, shared(next(a)));
        menu(a, R.id.item_avaliar);
        assertNotNull(alert());
        menu(a, R.id.item_privacidade);
        assertEquals("https://scripture-app.example/privacy/", next(a).getDataString());
    }
}
