/*
 * Menu action that opens ServidorSincronizacaoActivity without placing any server in the
 * repository, unlike the edit action.
 */
package com.fenrevio.mobile.activities.framework.config.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.servidorsincronizacao.ServidorSincronizacaoActivity;

/**
 * Responsável por acessar tela de configuração de servidores.  
 *
 */
public class BaseMenuNovoServidor implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		ctx.startActivityPassData(ServidorSincronizacaoActivity.class);
		return true;
	}
}
