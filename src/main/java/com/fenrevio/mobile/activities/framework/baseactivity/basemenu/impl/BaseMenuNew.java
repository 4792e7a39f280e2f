/*
 * New-record menu handler: for activities that implement BaseForm it calls newAction, and it
 * ignores other activities. Any exception is only logged, so the user sees no message.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.content.Context;
import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseForm;
import com.fenrevio.mobile.util.LoggerUtil;

public class BaseMenuNew implements BaseMenuAction {

    private Context ctx;

    @Override
    @SuppressWarnings("NestedAssignment")
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        if (ctx instanceof BaseForm) {
            BaseForm aux;
            try {
                aux = (BaseForm) ctx;
                aux.newAction();
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
            }
        }
        return true;
    }
}
