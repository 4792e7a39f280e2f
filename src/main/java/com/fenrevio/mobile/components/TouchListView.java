/*
 * List view that serves as an edit component: its value is the list of items in the current
 * adapter, and clear swaps in an empty DefaultArrayListAdapter. Values are exposed and accepted
 * only after setSaveDataToBundle(true). The flag starts false, so by default getValue gives null
 * and setValue does nothing. Every adapter goes through a guarded setAdapter that logs a failure
 * and calls HelperExitApp.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenrevio.mobile.guiutil.HelperExitApp;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.guiutil.DefaultArrayListAdapter;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class TouchListView extends ListView implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Copies each adapter item into a new list in adapter order. With no adapter the list is
     * empty, never null.
     */
    public ArrayList getObjects() {
        ListAdapter adp = getAdapter();
        ArrayList objects = new ArrayList();
        if (adp != null) {
            for (int i = 0; i < adp.getCount(); i++) {
                objects.add(adp.getItem(i));
            }
        }
        return objects;
    }

    @Override
    public void clear() {
        setAdapter(new DefaultArrayListAdapter(getContext(), new ArrayList()));
    }

    @Override
    public Serializable getValue() {
        // The copy is an ArrayList, which is Serializable, so it can be returned as the value
        // directly.
        return isSaveDataToBundle() ? this.getObjects() : null;
    }

    @Override
    public void setValue(Serializable obj) {
        if (isSaveDataToBundle() && obj instanceof Collection) {
            this.setObjects((Collection) obj);
        }
    }

    /**
     * A null collection empties the list by way of clear.
     */
    public void setObjects(Collection objects) {
        if (objects == null) {
            clear();
        }
    }

    public boolean isSaveDataToBundle() {
        return saveDataToBundle;
    }

    public void setSaveDataToBundle(boolean saveDataToBundle) {
        this.saveDataToBundle = saveDataToBundle;
    }

    private boolean saveDataToBundle = false;

    /**
     * Only 0 and 1 change the enabled state; null and other values are ignored.
     */
    @Override
    public void setEnabled(Short enabled) {
        if (enabled != null && enabled == 0) {
            setEnabled(false);
        } else if (enabled != null && enabled == 1) {
            setEnabled(true);
        }
    }

    public void setVisibility(Short op) {
        if (op != null && op != 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ConstantsComponentState getCurrentConstant() {
        return state;
    }

    @Override
    public void setCurrentConstant(ConstantsComponentState constantsComponentState) {
        this.state = constantsComponentState;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An exception from the framework is logged under this class, and exitApp(false) is then
        // called instead of rethrowing it.
        try {
            super.setAdapter(adapter);
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass(), e.getMessage(), e);
            new HelperExitApp(getContext()).exitApp(false);
        }
    }
}
