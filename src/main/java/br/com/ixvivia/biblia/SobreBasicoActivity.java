/*
 * Loads the shared activity_sobre layout before the base class binds the text views.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;

import biblia.base.AboutBaseActivity;

public class SobreBasicoActivity extends AboutBaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sobre);

		bindTextViews();
	}
	
}
