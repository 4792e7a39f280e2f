/*
 * Home menu action that opens the navigation drawer of the hosting activity and reports the item
 * as handled.
 */
package com.fenrevio.mobile.activities.framework.basedraweractivity.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFormActivity;

/**
 * Ação do Botão Home do drawercontainer
 *
 */
public class BaseMenuHomeDrawerActivity implements BaseMenuAction {

	/**
	 * Only works when ctx is a BaseDrawerFormActivity; any other BaseActivity throws
	 * ClassCastException.
	 */
	@Override
	public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
		((BaseDrawerFormActivity) ctx).openDrawer();
		return true;
	}
}
