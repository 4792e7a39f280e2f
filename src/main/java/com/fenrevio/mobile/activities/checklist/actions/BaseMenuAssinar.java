/*
 * Menu action that reads the checklist from the current screen and, when there is one, opens the
 * signature screen for a result.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.checklist.assinatura.ActivityAssinatura;
import com.fenrevio.mobile.activities.checklist.checklistitem.ActivitySelecionaCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.model.CheckList;

public class BaseMenuAssinar implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity activity, MenuItem item) {

        // The cast assumes the menu belongs to an ActivitySelecionaCheckListItem; called from any
        // other BaseActivity, it throws ClassCastException.
        CheckList checkList = (CheckList) ((ActivitySelecionaCheckListItem) activity).screenToCurrentObject();
        // The "item" entry is written before the null check, so it is written in both branches.
        activity.getRepoObjects().put("item", checkList);

        if (checkList == null) {
            return false;

        } else {

            // Runs after the put, so the checklist is already in getRepoObjects() when
            // ActivityAssinatura is launched.
            activity.startActivityForResultPassData(ActivityAssinatura.class);
            return true;
        }
    }
}
