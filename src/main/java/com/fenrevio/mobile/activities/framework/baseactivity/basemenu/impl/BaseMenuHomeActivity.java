/*
 * Home menu handler: it opens MainActivity when the current activity allows going home, and
 * otherwise just finishes the current activity.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.main.MainActivity;

public class BaseMenuHomeActivity implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        if (ctx.isGoHomeEnabled()) {
            ctx.startActivity(MainActivity.class);
        } else {
            ctx.finish();
        }
        return true;
    }
}
