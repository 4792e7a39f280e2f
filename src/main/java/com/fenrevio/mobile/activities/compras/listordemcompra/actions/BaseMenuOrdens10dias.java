/*
 * Menu action that has an ActivityListOrdemCompra load its orders through carregarOrdens10Dias,
 * and leaves any other activity untouched.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.compras.listordemcompra.ActivityListOrdemCompra;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;

public class BaseMenuOrdens10dias implements BaseMenuAction {

	@Override
	public boolean onMenuSelected(BaseActivity activity, MenuItem item) {

		// Guards the cast, so another activity type is ignored rather than throwing
		// ClassCastException.
		if (activity instanceof ActivityListOrdemCompra) {

			ActivityListOrdemCompra ativ = (ActivityListOrdemCompra) activity;
			ativ.carregarOrdens10Dias();
		}

		return true;
	}

}
