/*
 * Menu action that asks for confirmation and then wipes the local database and exits the app. The
 * activity is kept in ctx because the dialog's OK callback runs later and needs it. Cancelling
 * does nothing.
 */
package com.fenrevio.mobile.activities.framework.config.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.guiutil.HelperExitApp;

/**
 * Limpa o banco. 
 * Executado pela botão CLEAR (Limpar) da 
 * config activity (tela de configuração)
 * 
 * 
 */
public class BaseMenuClearDatabase implements BaseMenuAction, DialogsHelper.DoItLate {

	private BaseActivity ctx;

	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		this.ctx = ctx;

		DialogsHelper.showDialog(ctx, R.string.limpar_banco_dados, this);

		return true;
	}

	@Override
	public void doItLaterAfterOk() {
		// The database is cleared before the exit is requested.
		DBHelper.getHelper(ctx).clearDatabase();
		new HelperExitApp(ctx).exitApp(false);
	}

	@Override
	public void doItLaterAfterCancel() {
		// nada
	}
}
