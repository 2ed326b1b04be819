package br.com.ixvivia.biblia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import rating.RateConfig;
import rating.RatePrompt;

import update.UpdateCheckTask;

import java.util.Date;

public class MainActivity extends Activity {
	
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TextView rights = (TextView) findViewById(R.id.main_copyright);
		TextView version = (TextView) findViewById(R.id.main_version);

		rights.setText(getString(R.string.main_copyright) + "\n" + getString(R.string.app_name));
		version.setText("v2.5.0");

        // Exibe a barra de ajuda?
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
            boolean prefsHelpBar = prefs.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false);

            // Once the flag is true, the install-age check is skipped on later launches; any
            // exception in this block is swallowed.
            if (!prefsHelpBar) {
                long installed = 0;
                try {
                    installed = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Elapsed ms are converted to days, so 432,000,000 ms is 5.0 days, enough to set
                // the flag. If the package lookup failed, installed stays 0, the whole epoch time
                // counts, and the flag is also set.
                long diff = System.currentTimeMillis() - installed;

                float seconds = diff / 1000.0f;
                float minutes = seconds / 60;
                float hours = minutes / 60;
                float days = hours / 24;

                if (days >= 5) {
                    prefs.edit().putBoolean("CONFIG_EXIBIR_BARRA_AJUDA", true).apply();
                }
            }
        } catch (Exception e) {
        }

        Date lastDate = RatePrompt.lastDate;

        // Set Rate this app parameters
        RateConfig config = new RateConfig();
        config.minDaysUntilPrompt = 7;
        config.minLaunchesUntilPrompt = 10;
        config.appTitle = R.string.rta_dialog_message_title;
        config.appName = R.string.rta_dialog_package_name;
        RatePrompt.config = config;

        // Conta as aberturas do app e guarda a data da primeira
        SharedPreferences ratePrefs = getSharedPreferences("fz_rta", 0);
        SharedPreferences.Editor editor = ratePrefs.edit();
        // When the user has opted out, nothing is counted and the RatePrompt statics keep their
        // earlier values.
        if (!ratePrefs.getBoolean("rta_opt_out", false)) {
            // The date is written only while none is stored, so it keeps the first counted launch.
            if (ratePrefs.getLong("fz_rta_last_date", 0L) == 0L) {
                editor.putLong("fz_rta_last_date", new Date().getTime());
            }
            editor.putInt("fz_rta_launch_times", ratePrefs.getInt("fz_rta_launch_times", 0) + 1);
            editor.apply();
            // apply updates the in-memory preferences at once, so these reads see the values just
            // written; on the first launch, launchTimes becomes 1.
            RatePrompt.lastDate = new Date(ratePrefs.getLong("fz_rta_last_date", 0L));
            RatePrompt.launchTimes = ratePrefs.getInt("fz_rta_launch_times", 0);
            RatePrompt.optOut = ratePrefs.getBoolean("rta_opt_out", false);
        }

        // Checa atualização
		UpdateCheckTask checaAtualizacoes = new UpdateCheckTask();
		checaAtualizacoes.activity = this;
		checaAtualizacoes.execute(new String[0]);
	}

}
