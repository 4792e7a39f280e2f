/*
 * Menu action that has an ActivityListOrdemCompra load its orders through carregarOrdensLiberar,
 * and leaves any other activity untouched.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.compras.listordemcompra.ActivityListOrdemCompra;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;

public class BaseMenuOrdensNaoLiberadas implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity activity, MenuItem item) {
		if (activity instanceof ActivityListOrdemCompra) {

			ActivityListOrdemCompra ativ = (ActivityListOrdemCompra) activity;
			ativ.carregarOrdensLiberar();

		}

		// Returns true even when the activity was not an ActivityListOrdemCompra and nothing was
		// loaded.
		return true;
	}
}
