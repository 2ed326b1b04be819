/*
 * Loads the activity_sobre layout, then lets the base class bind its text views.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;

import biblia.base.AboutBaseActivity;

public class SobreAvancadoActivity extends AboutBaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sobre);

		bindTextViews();
	}
	
}
