/*
 * Handles the delete menu item for activities that implement BaseForm. When an object is loaded
 * and the form allows deletion, it asks for confirmation. On OK it deletes the object, reports
 * success and resets the form; errors are logged and their message shown.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseForm;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.util.LoggerUtil;

public class BaseMenuDelete implements BaseMenuAction {
    
    /**
     * Kept in a field so the anonymous dialog callback can reach the activity after the user
     * answers.
     */
    private BaseActivity ctx;
    
    
    @Override
    @SuppressWarnings("NestedAssignment")
    public boolean onMenuSelected(BaseActivity context, MenuItem item) {
        ctx = context;
        // If any of the three checks fails, no dialog appears and nothing happens, but the item
        // still counts as handled.
        if ((context instanceof BaseForm) && (((BaseForm) context).getCurrentObject() != null) && (((BaseForm) context).isValidToDelete())) {
            DialogsHelper.showDialog(context, R.string.msg_dialog_excluir_registro, new DialogsHelper.DoItLate() {
                @Override
                public void doItLaterAfterOk() {
                    // The steps run in order inside one try, so if deleteAction throws, no success
                    // message is shown and the form is not reset.
                    try {
                        ((BaseForm) ctx).deleteAction();
                        ctx.showMsgDialog(R.string.registro_excluido);
                        ((BaseForm) ctx).clearScreen();
                        ((BaseForm) ctx).newAction();
                    } catch (Exception e) {
                        LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
                        ctx.showMsgDialog(e.getMessage());
                    }
                }

                @Override
                public void doItLaterAfterCancel() {
                }
            });
        }
        return true;
    }

}
