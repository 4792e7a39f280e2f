/*
 * Base for form screens that edit one persisted object. The object under edit lives in the
 * activity's repository map under the key "current.object". The save, new and delete menu items
 * reach confirmAction, newAction and deleteAction through the BaseForm interface. On creation the
 * activity reads that object back from the repository. If its class matches getCurrentObjectClass,
 * the object is put on screen; otherwise the form starts a blank record.
 */
package com.fenrevio.mobile.activities.framework.baseactivity;

import android.os.Bundle;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuDelete;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuNew;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuSave;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseForm;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilClearFields;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.io.Serializable;

public abstract class BaseFormActivity extends BaseActivity implements BaseForm {

    public BaseFormActivity(int myLayout) {
        super(myLayout);
        // Registering here means each subclass gets the save, new and delete items, whichever
        // constructor it uses.
        addFixedActionsMenu();
    }

    public BaseFormActivity(int myLayout, int myMenu) {
        super(myLayout, myMenu);
        addFixedActionsMenu();
    }

    private void addFixedActionsMenu() {
        addMenuAction(R.id.action_save, new BaseMenuSave());
        addMenuAction(R.id.action_novo, new BaseMenuNew());
        addMenuAction(R.id.action_excluir, new BaseMenuDelete());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // afterShow runs before the current object is loaded, so a failure in it is logged and
        // shown but does not stop the restore step below.
        try {
            afterShow();
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
        try {
            setCurrentObject(getObjectFromRepo("current.object"));
            // The class check rejects an object of another type left in the repository; such an
            // object, or null, leads to a fresh record through newAction instead of being shown.
            if ((getCurrentObject() != null) && (getCurrentObject().getClass().equals(getCurrentObjectClass()))) {
                currentObjectToScreen();
            } else {
                newAction();
            }
            afterCreate();
        } catch (Exception e) {
            LoggerUtil.logError(getClass(), e.getMessage(), e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    public void afterCreate() {
    }

    /**
     * Subclasses return the class of the object this form edits; onCreate and deleteAction compare
     * it by exact class equality, so an instance of a subclass does not match.
     */
    public abstract Class getCurrentObjectClass();

    @Override
    public void confirmAction() throws Exception {
        // Persists the current object and then resets the form; if the DAO throws, the exception
        // propagates and newAction is skipped.
        getDao().createOrUpdate(getCurrentObject());
        newAction();
    }

    @Override
    public void newAction() {
        // Order matters: the state is enabled first, clearScreen wipes the object and repository,
        // afterShow lets the subclass refill defaults, and only then are components enabled or
        // disabled to match the state.
        setCurrentState(ConstantsActivityState.STATE_ENABLED);
        clearScreen();
        afterShow();
        enableDisableComponents();
    }

    @Override
    public void clearScreen() {
        setCurrentObject(null);
        // Replacing the repository with a new BaseMap discards every other value stored for this
        // screen, not just the current object.
        setRepoObjects(new BaseMap());
        UtilClearFields.clearFields(this);
    }

    @Override
    public void setCurrentObject(Serializable currentObject) {
        addObjectToRepo("current.object", currentObject);
    }

    @Override
    public Serializable getCurrentObject() {
        return getObjectFromRepo("current.object");
    }

    public static Long getNewId() {
        return UtilGeracaoID.getNewId();
    }

    @Override
    public void deleteAction() throws Exception {
        // Deletes only when a DAO exists and the current object has exactly the class this form
        // edits; otherwise it silently does nothing.
        if ((getDao() != null) && (getCurrentObject() != null && getCurrentObject().getClass().equals(getCurrentObjectClass()))) {
            getDao().delete(getCurrentObject());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current object back under its key before the superclass saves state.
        addObjectToRepo("current.object", getCurrentObject());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isValidToDelete() {
        // Subclasses may override this to block deletion; BaseMenuDelete shows no confirmation
        // when it returns false.
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
