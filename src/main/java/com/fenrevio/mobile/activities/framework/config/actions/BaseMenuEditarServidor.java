/*
 * Menu action that opens ServidorSincronizacaoActivity for the server selected in the
 * configuration spinner. The server is handed over through the activity's object repository under
 * "current.object".
 */
package com.fenrevio.mobile.activities.framework.config.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.servidorsincronizacao.ServidorSincronizacaoActivity;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.model.ServidorSincronizacao;

/**
 * Responsável por acessar tela de configuração de servidor  
 *
 */
public class BaseMenuEditarServidor implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		boolean retorno;
		
		// obtem spinner view
		TouchSpinner cmbServidorSincronizacao = (TouchSpinner) ctx.findViewById(R.id.cmbIpServidor);
		
		//obtem objeto selecionado na combo
		ServidorSincronizacao servidorSincronizacao = (ServidorSincronizacao) cmbServidorSincronizacao.getSelectedObject();
		
		// With no selection, nothing is started and false is returned.
		if(servidorSincronizacao == null) {
			retorno = false;
		} else {
		    // Stored before the activity starts so the next screen can read it.
		    ctx.addObjectToRepo("current.object", servidorSincronizacao);		
			ctx.startActivityPassData(ServidorSincronizacaoActivity.class);
			retorno = true;
		}

		return retorno;
	}
}
