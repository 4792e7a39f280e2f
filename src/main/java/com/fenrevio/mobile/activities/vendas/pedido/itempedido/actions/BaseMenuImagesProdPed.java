/*
 * Menu action that, whatever item is chosen, opens ImagesProdActivity through the calling
 * activity's startActivityPassData and returns true so the selection counts as handled.
 */
package com.fenrevio.mobile.activities.vendas.pedido.itempedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.produtos.imagesproduto.ImagesProdActivity;

public class BaseMenuImagesProdPed implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		ctx.startActivityPassData(ImagesProdActivity.class);
		return true;
	}

}
