/*
 * Menu action that saves the checklist item being edited and moves to the next one. It reads the
 * checklist and the item's position from the repository, validates the screen, swaps the edited
 * item into a copy of the item list at that position, and saves the checklist. It then shows the
 * following item, or, after the last item, resets the position to 0 and closes the screen.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.auxiliar.AuxSaveCheckListItem;
import com.fenrevio.mobile.activities.checklist.cheklistopcao.ActivityCheckListOpcao;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;

import java.sql.SQLException;
import java.util.LinkedList;

public class BaseMenuSaveItem implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        boolean result = false;
        if(ctx.getCurrentState() != ConstantsActivityState.STATE_DISABLED) {
            try {
                CheckList checkList = (CheckList) ctx.getObjectFromRepo("current.object");
                Integer index = (Integer) ctx.getObjectFromRepo("current.index");

                ActivityCheckListOpcao base = (ActivityCheckListOpcao) ctx;

                CheckListItem obj = (CheckListItem) base.screenToCurrentObject();
                ctx.getRepoObjects().put("item", obj);

                // By this point the edited item is already stored under item; when validation
                // fails, the action returns false without saving.
                if (!base.isValidBefore()) {
                    return result;
                }
                LinkedList<CheckListItem> itens = new LinkedList<CheckListItem>(checkList.getItensCheckList());

                // remove(int) drops the item by position, and add puts the edited item back in the
                // same slot. For example, index 1 in a list of three replaces the second item.
                itens.remove(index.intValue());
                itens.add(index, obj);

                checkList.setItensCheckList(itens);

                checkList = new AuxSaveCheckListItem().save(checkList, base.getDaoFactory(), false);

                base.getRepoObjects().put("current.object", checkList);

                index++;

                // With three items, index 2 becomes 3 and fails this test, so the activity
                // finishes. The next item is read from the local list, not from the saved
                // checklist.
                if (index < checkList.getItensCheckList().size()) {
                    base.getRepoObjects().put("item", itens.get(index));
                    base.getRepoObjects().put("current.index", index);
                    base.currentObjectToScreen();
                }
                else{
                    base.getRepoObjects().put("current.index", 0);
                    base.finish();
                }
            }
            catch (SQLException ex) {
                ctx.logError(ex);
                ctx.showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
            result = true;
        }
        return result;
    }    
}
