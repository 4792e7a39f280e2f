package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.guiutil.HelperExitApp;

/**
 * Reading of one asset: hosts FragmentLeituraMaqExpContPos3, which reads the intent extras itself
 * (a contract and its asset for a new reading, or "LEITURA.MAQ.EXPRESSA" to reopen one).
 */
public class LeituraPosicaoProdAtivo3Activity extends Activity {

	private FragmentLeituraMaqExpContPos3 fragmentLeituraPosicao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leitura_posicao_prod_ativo);
		fragmentLeituraPosicao = (FragmentLeituraMaqExpContPos3) getFragmentManager().findFragmentById(R.id.fragmentLeituraPosicao);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_leit_maq_exp_posicao, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();

		if (id == R.id.action_save) {
			// A reading already synced is read-only.
			if (fragmentLeituraPosicao.isLeituraReal()) {
				DialogsHelper.showDialog(this, R.string.erro_edicao_nao_permitida_lei_sinc);
			} else {
				fragmentLeituraPosicao.salvarLeitura();
			}
		} else if (id == R.id.action_settings) {
			ConfigActivity.goToConfigActivity(this);
		} else if (id == R.id.action_syncronize) {
			ActivitySincroniza.goToActivity(this, true);
		} else if (id == R.id.action_exit) {
			new HelperExitApp(this).exitApp(false);
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
