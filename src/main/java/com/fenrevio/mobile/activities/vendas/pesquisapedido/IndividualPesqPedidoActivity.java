/*
 * Hosts the order search fragment declared in its layout and handles the action bar menu:
 * settings, synchronisation, exit, and the home icon, which acts as back.
 */
package com.fenrevio.mobile.activities.vendas.pesquisapedido;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.guiutil.HelperExitApp;

public class IndividualPesqPedidoActivity extends Activity {

	private FragmentIndividualPesqPedido fragmentIndividualPesqPedido;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_pesq_pedido);
        
        // Enabling the home button makes its taps arrive as android.R.id.home in
        // onOptionsItemSelected.
        this.getActionBar().setHomeButtonEnabled(true);
        
        fragmentIndividualPesqPedido = (FragmentIndividualPesqPedido) getFragmentManager().findFragmentById(R.id.fragmentIndPesqPedido);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_individual_pesq_pedido, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			ConfigActivity.goToConfigActivity(this);
			return true;
		} else if (id == R.id.action_syncronize) {
			ActivitySincroniza.goToActivity(this, true);
			return true;
		}else if (id == R.id.action_exit) {
			new HelperExitApp(this).exitApp(true);
			return true;
		} else if (id == android.R.id.home) {
			// Home is handled as a back press, so it returns to the previous screen instead of a
			// fixed parent activity.
			onBackPressed();
			return true;
		}
		// Menu ids not handled here are passed to the default handling.
		return super.onOptionsItemSelected(item);
	}

}
