/*
 * Menu action that has an ActivityOrdemCompra run cancelarLiberacaoOrdensCompra, and leaves any
 * other activity untouched.
 */
package com.fenrevio.mobile.activities.compras.ordemcompra.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.compras.ordemcompra.ActivityOrdemCompra;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;

public class BaseMenuCancelarLibOrdemCompra implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity activity, MenuItem item) {

		// Guards the cast, so another activity type is ignored rather than throwing
		// ClassCastException.
		if (activity instanceof ActivityOrdemCompra) {

			ActivityOrdemCompra ativ = (ActivityOrdemCompra) activity;
			ativ.cancelarLiberacaoOrdensCompra();
		}

		return true;
	}

}
