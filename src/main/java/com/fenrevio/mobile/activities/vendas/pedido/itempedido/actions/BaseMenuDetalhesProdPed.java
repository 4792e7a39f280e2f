/*
 * Menu action that, for any selected item, asks the current BaseActivity to start
 * InfAdicionalProdActivity through startActivityPassData, then returns true to report the
 * selection as handled.
 */
package com.fenrevio.mobile.activities.vendas.pedido.itempedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.produtos.dadosadicionais.InfAdicionalProdActivity;

public class BaseMenuDetalhesProdPed implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		ctx.startActivityPassData(InfAdicionalProdActivity.class);
		return true;
	}

}
