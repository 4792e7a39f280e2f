/*
 * Menu action that has an ActivityOrdemCompra run liberarOrdemCompra, and leaves any other
 * activity untouched.
 */
package com.fenrevio.mobile.activities.compras.ordemcompra.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.compras.ordemcompra.ActivityOrdemCompra;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;

public class BaseMenuLiberarOrdemCompra implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity activity, MenuItem item) {
		if (activity instanceof ActivityOrdemCompra) {

			ActivityOrdemCompra ativ = (ActivityOrdemCompra) activity;
			ativ.liberarOrdemCompra();
		}

		// Returns true even when the activity was not an ActivityOrdemCompra and nothing was done.
		return true;
	}
}
