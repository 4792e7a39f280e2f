/*
 * Contract for a menu item handler: it receives the activity and the selected item, and returns
 * whether the selection was handled.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;

public interface BaseMenuAction {

    public boolean onMenuSelected(BaseActivity ctx, MenuItem item);
}
