/*
 * Menu action that starts photo capture only while the activity is in STATE_ENABLED, returning
 * false in any other state so the selection counts as not handled.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.constants.ConstantsActivityState;

public class BaseMenuTakeFoto implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        boolean result = false;
        if(ctx.getCurrentState() == ConstantsActivityState.STATE_ENABLED) {
            ctx.takeAndGetAPhoto();
            result = true;
        }
        return result;
    }
    
}
