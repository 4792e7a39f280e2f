/*
 * Save menu handler for BaseForm activities, run under a progress dialog.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.content.Context;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseForm;
import com.fenrevio.mobile.util.LoggerUtil;

public class BaseMenuSave implements BaseMenuAction {

    private Context ctx;

    @Override
    @SuppressWarnings("NestedAssignment")
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        this.ctx = ctx;
        if (ctx instanceof BaseForm) {
            BaseForm aux;
            try {
                aux = (BaseForm) ctx;
                ctx.showProgressDialog(R.string.msg_salvando_dados);
                ctx.setCurrentRepoObjectsToResAct();
                // The screen is copied into the current object before validation, so isValidBefore
                // checks what the user entered.
                aux.setCurrentObject(aux.screenToCurrentObject());
                // When validation fails, nothing is persisted and the form keeps its data; the
                // dialog is still dismissed below.
                if (aux.isValidBefore()) {
                    aux.confirmAction();
                    aux.newAction();
                }
                ctx.dismissProgressDialog();
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
                // A failure skips the normal dismiss above, so the dialog is dismissed here as
                // well before the exception message is shown.
                ctx.dismissProgressDialog();
                ctx.showMsgDialog(e.getMessage());
            }
        }
        return true;
    }
}
