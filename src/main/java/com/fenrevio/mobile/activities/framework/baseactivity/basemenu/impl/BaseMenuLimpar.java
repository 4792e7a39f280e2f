/*
 * Clears the input fields of the current activity through UtilClearFields. Unlike clearScreen, it
 * leaves the current object and the repository untouched.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.content.Context;
import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilClearFields;

public class BaseMenuLimpar implements BaseMenuAction {
    
    private Context ctx;
    
    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        UtilClearFields.clearFields(ctx);
        return true;
    }

}
