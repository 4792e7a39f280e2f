/*
 * Sync menu handler: it starts ActivitySincroniza from the current activity without finishing it,
 * and always reports the item as handled.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;

public class BaseMenuSincroniza implements BaseMenuAction {

    private Context ctx;

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        Intent i = new Intent(ctx, ActivitySincroniza.class);
        ctx.startActivity(i);
        return true;
    }

}
