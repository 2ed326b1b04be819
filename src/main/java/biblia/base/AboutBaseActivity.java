/*
 * Base for the about screens: it supplies the about menu, forces the share item visible, and fills
 * up to four text views with clickable HTML built from string resources. A subclass calls
 * bindTextViews once its layout is set, and each view found gets its text from formatHtml.
 * formatHtml swaps the placeholders for anchor tags before parsing, and LinkMovementMethod makes
 * those anchors respond to taps.
 */
package biblia.base;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import br.com.ixvivia.biblia.R;

import app.listeners.ButtonClickListener;

public abstract class AboutBaseActivity extends BaseBibleActivity {
    public TextView introducao;
    public TextView contato;
    public TextView compartilhar;
    public TextView avalie;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sobre, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The superclass prepares the menu first, then the share item is shown whatever it
        // decided; the superclass result is passed through.
        boolean r = super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.item_compartilhar).setVisible(true);
        return r;
    }

    /**
     * Views are looked up by id, so this must run after the layout holding them is set; any id
     * that is absent yields null and that view is skipped.
     */
    public final void bindTextViews(){
        introducao = findViewById(R.id.tv_sobre_introducao);
        contato  = findViewById(R.id.tv_sobre_contato);
        compartilhar  = findViewById(R.id.tv_sobre_compartilhar);
        avalie  = findViewById(R.id.tv_sobre_avalie);

        if(introducao != null) {
            introducao.setMovementMethod(LinkMovementMethod.getInstance());
            introducao.setText(formatHtml(R.string.sobre_introducao));
        }

        if(compartilhar != null) {
            compartilhar.setVisibility(View.VISIBLE);
            compartilhar.setMovementMethod(LinkMovementMethod.getInstance());
            compartilhar.setText(formatHtml(R.string.sobre_compartilhar));
            // Its "#" link shares through this handler.
            compartilhar.setOnClickListener(new ButtonClickListener(this, 8));
        }

        if(contato != null) {
            contato.setVisibility(View.VISIBLE);
            contato.setMovementMethod(LinkMovementMethod.getInstance());
            contato.setText(formatHtml(R.string.sobre_contate_nos));
            // The contact view also gets a click handler in addition to its link text.
            contato.setOnClickListener(new ButtonClickListener(this, 8));
        }

        if(avalie != null) {
            avalie.setMovementMethod(LinkMovementMethod.getInstance());
            avalie.setText(formatHtml(R.string.sobre_avalie));
        }
    }

    public final Spanned formatHtml(int resId){
        String eml, linkReplaceGeral, linkSite=getResources().getString(R.string.link_site), avaliarButton=getResources().getString(R.string.avaliar_opcao_menu);
        String compartilharButton=getResources().getString(R.string.compartilhar_opcao_menu);

        eml = getResources().getString(R.string.meu_email);
        eml = "<a href='mailto:"+eml+"'>"+eml+"</a>";
        // String.replace swaps every occurrence, and a resource lacking a placeholder passes
        // through unchanged.
        linkReplaceGeral = getResources().getString(resId).replace("$email", eml);

        linkReplaceGeral = linkReplaceGeral.replace("$link_site", "<a href='https://"+linkSite+"'>"+linkSite+"</a>");
        linkReplaceGeral = linkReplaceGeral.replace("$link_compartilhar", "<a href='#'>"+compartilharButton.toLowerCase()+"</a>");
        // Removing ".debug" points debug builds at the release listing, for example "a.b.debug"
        // becomes "a.b".
        linkReplaceGeral = linkReplaceGeral.replace("$link_avaliar", "<a href='http://play.google.com/store/apps/details?id="+getPackageName().replace(".debug", "")+"'>"+avaliarButton.toLowerCase()+"</a>");

        return Html.fromHtml(linkReplaceGeral);
    }
}
