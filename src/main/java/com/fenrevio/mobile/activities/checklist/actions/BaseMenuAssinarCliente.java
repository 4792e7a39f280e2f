/*
 * Menu action on the checklist item selection screen for the client signature. It reads the
 * checklist currently on screen and stores it in the activity's object repository under "item". It
 * then opens ActivityAssinatura for a result, passing the client option (1). It returns false
 * without opening anything when the screen yields no checklist.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.checklist.assinatura.ActivityAssinatura;
import com.fenrevio.mobile.activities.checklist.checklistitem.ActivitySelecionaCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.constants.ConstantsTipoAssinatura;
import com.fenrevio.mobile.model.CheckList;

public class BaseMenuAssinarCliente implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity baseActivity, MenuItem menuItem) {
        // The cast means this action works only from an ActivitySelecionaCheckListItem. Any other
        // activity throws ClassCastException.
        ActivitySelecionaCheckListItem activity = (ActivitySelecionaCheckListItem) baseActivity;
        CheckList checkList = (CheckList) activity.screenToCurrentObject();
        // The put runs before the null check, so a null result still replaces any earlier "item"
        // entry.
        activity.getRepoObjects().put("item", checkList);
        if (checkList == null) {
            return false;
        }
        activity.startActivityForResultPassData(ActivityAssinatura.class, ConstantsTipoAssinatura.ASSINATURA_CLIENTE.getOpcao());
        return true;
    }
}
