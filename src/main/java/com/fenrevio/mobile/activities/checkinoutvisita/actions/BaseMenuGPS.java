/*
 * Menu action for an ActivityCheckInOutVisita screen that reads the check-in/out location and the
 * checklist from the activity's repository and asks the activity to validate the GPS position
 * against them.
 */
package com.fenrevio.mobile.activities.checkinoutvisita.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.checkinoutvisita.ActivityCheckInOutVisita;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.LocalCheckinout;

public class BaseMenuGPS implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        ActivityCheckInOutVisita activity = (ActivityCheckInOutVisita) ctx;
        LocalCheckinout localCheckinout = (LocalCheckinout)activity.getRepoObjects().get("local.checkinout");
        CheckList checkList = (CheckList)activity.getRepoObjects().get("check.list");        
        // Validation is skipped when no location is stored; the checklist may still be null when
        // passed, and the selection counts as handled either way.
        if(localCheckinout != null) {
            activity.validarPosicaoGPS(localCheckinout, checkList);
        }        
        return true;
    }
    
}
