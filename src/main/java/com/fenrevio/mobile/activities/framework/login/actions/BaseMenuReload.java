/*
 * Menu action that reloads the current screen by calling its afterShow again; failures are only
 * logged.
 */
package com.fenrevio.mobile.activities.framework.login.actions;

import android.content.Context;
import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.util.LoggerUtil;

public class BaseMenuReload implements BaseMenuAction {

    private Context ctx;

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        try {
            ctx.afterShow();
        } catch (Exception e) {
            LoggerUtil.logError(getClass(), e.getMessage(), e);
        }
        // Returns true even when afterShow threw, so the selection still counts as handled.
        return true;
    }

}
