/*
 * Menu action that deletes the photo currently shown by an ActivityImagesCheckListItem in any
 * state except STATE_DISABLED, and reports the selection as handled.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.checklist.imageschecklistitem.ActivityImagesCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.constants.ConstantsActivityState;

public class BaseMenuDeleteFoto implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        boolean result = false;
        if(ctx.getCurrentState() != ConstantsActivityState.STATE_DISABLED) {
            // The cast requires ctx to be an ActivityImagesCheckListItem; any other activity
            // throws ClassCastException here.
            ActivityImagesCheckListItem base = (ActivityImagesCheckListItem)ctx;
            base.deleteCurrentFoto();
            result = true;
        }
        return result;
    }
    
}
