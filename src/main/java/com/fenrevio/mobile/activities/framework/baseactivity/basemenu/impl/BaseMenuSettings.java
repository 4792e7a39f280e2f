/*
 * Settings menu handler: it starts ConfigActivity from the current activity without finishing it,
 * and reports the item as handled.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.content.Intent;
import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;

public class BaseMenuSettings implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        Intent i = new Intent(ctx, ConfigActivity.class);
        ctx.startActivity(i);
        return true;
    }

}
