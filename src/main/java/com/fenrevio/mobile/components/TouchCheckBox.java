/*
 * A check box that fits BaseEditComponent and exchanges its checked state as the strings "true"
 * and "false". Short flags set enabled state and visibility, and a component state is kept for the
 * form.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsComponentState;

import java.io.Serializable;

public class TouchCheckBox extends CheckBox implements BaseEditComponent {


    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchCheckBox(Context context) {
        super(context);
    }

    public TouchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void clear() {
        setChecked(false);
    }

    public Serializable getValue() {
        // Returns a String, not a Boolean, so callers compare against "true".
        return String.valueOf(isChecked());
    }

    @Override
    public void setValue(Serializable obj) {
        if (obj instanceof String && obj != null) {
            // Boolean.valueOf is true only for "true", in any letter case, so any other string
            // unchecks the box; non-String values are ignored.
            setChecked(Boolean.valueOf((String) obj));
        }
    }

    @Override
    public void setEnabled(Short enabled) {
        // null, and any value other than 0 or 1, leaves the enabled state unchanged.
        if (enabled != null && enabled.shortValue() == 0) {
            setEnabled(false);
        } else if (enabled != null && enabled.shortValue() == 1) {
            setEnabled(true);
        }
    }

    public void setVisibility(Short option) {
        // null counts as visible; any other value besides 1 gives INVISIBLE rather than GONE.
        if (option == null || option.shortValue() == 1) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public ConstantsComponentState getCurrentConstant() {
        return state;
    }


    @Override
    public void setCurrentConstant(ConstantsComponentState state) {
        this.state = state;
    }
}
