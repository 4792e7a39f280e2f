/*
 * Spinner whose items come from an app SpinnerAdapter built in loadData, either from a list or
 * from a DAO's queryForAll result. Selection works by value: setSelection(Serializable) finds the
 * first item equal to the value. While firstPosString is true, position 0 reads back as no
 * selection. setFirstPosString must be called before loadData to affect the adapter it builds.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.dao.TouchBaseDAO;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class TouchSpinner extends Spinner implements BaseEditComponent {

    private boolean firstPosString = true;
    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchSpinner(Context context) {
        super(context);
    }

    public TouchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Items are compared with equals, and the first match wins. A null value or no match passes -1
     * on to the framework. With no adapter nothing is changed.
     */
    public void setSelection(Serializable serial) {
        SpinnerAdapter adp = getAdapter();
        int found = -1;
        if (adp != null) {
            for (int i = 0; i < adp.getCount(); i++) {
                Object ob = adp.getItem(i);
                if (ob != null && serial != null && ob.equals(serial)) {
                    found = i;
                    break;
                }
            }
            super.setSelection(found);
        }
    }

    public Object getSelectedItem() {
        int pos = super.getSelectedItemPosition();
        // With firstPosString true, position 0 returns null, so a spinner left on its first row
        // reports no value.
        return (isFirstPosString() && pos == 0) ? null : super.getSelectedItem();
    }

    public Object getSelectedObject() {
        Object select = getSelectedItem();
        return select;
    }

    public void clear() {
        // The literal 0 binds to the framework's setSelection(int), not the Serializable overload,
        // because Java prefers an exact int match over boxing.
        setSelection(0);
    }

    /**
     * The selected item must be Serializable, or this cast throws ClassCastException; null passes
     * through.
     */
    public Serializable getValue() {
        return (Serializable) getSelectedItem();
    }

    public void setValue(Serializable obj) {
        setSelection(obj);
    }

    /**
     * A SQLException from queryForAll reaches the caller, and the current adapter is then left in
     * place.
     */
    public void loadData(TouchBaseDAO dao) throws SQLException {
        List aux = dao.queryForAll();
        loadData(aux);
    }

    public void loadData(List aux) {
        com.fenrevio.mobile.activities.listadapters.SpinnerAdapter adp =
                new com.fenrevio.mobile.activities.listadapters.SpinnerAdapter(getContext(), aux, firstPosString);
        adp.setFirstPosString(firstPosString);
        setAdapter(adp);
    }

    @Override
    public void setEnabled(Short enabled) {
        if (enabled != null && enabled == 1) {
            setEnabled(true);
        } else if (enabled != null && enabled == 0) {
            setEnabled(false);
        }
    }

    public void setVisibility(Short op) {
        if (op != null && op != 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFirstPosString() {
        return firstPosString;
    }

    public void setFirstPosString(boolean firstPosString) {
        this.firstPosString = firstPosString;
    }

    @Override
    public ConstantsComponentState getCurrentConstant() {
        return state;
    }

    @Override
    public void setCurrentConstant(ConstantsComponentState constantsComponentState) {
        this.state = constantsComponentState;
    }
}
