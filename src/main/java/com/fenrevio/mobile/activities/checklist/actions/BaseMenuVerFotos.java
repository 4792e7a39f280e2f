/*
 * Menu action that reads the checklist item from an ActivityCheckListOpcao screen, stores it under
 * item in the repository and opens ActivityImagesCheckListItem.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.cheklistopcao.ActivityCheckListOpcao;
import com.fenrevio.mobile.activities.checklist.imageschecklistitem.ActivityImagesCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.model.CheckListItem;

import java.sql.SQLException;

public class BaseMenuVerFotos implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        try {
            ActivityCheckListOpcao base = (ActivityCheckListOpcao) ctx;

            CheckListItem obj = (CheckListItem)base.screenToCurrentObject();
            ctx.getRepoObjects().put("item", obj);

            // The item is stored before this check, so a null item still replaces any earlier
            // entry; with no item the image screen is not opened and false is returned.
            if(obj == null) {
                return false;
            }
            ctx.startActivityForResultPassData(ActivityImagesCheckListItem.class);
        }
        catch (SQLException ex) {
            // A database error is logged and shown, but the selection still returns true.
            ctx.logError(ex);
            ctx.showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
        return true;
    }
    
}
