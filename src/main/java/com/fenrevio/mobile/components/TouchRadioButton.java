/*
 * Radio button that follows the edit-component contract by storing its checked state as the String
 * "true" or "false". getValue and setValue round-trip through that text, and clear unchecks the
 * button. The Short overloads of setEnabled and setVisibility take 0 and 1 flags.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsComponentState;

import java.io.Serializable;

public class TouchRadioButton extends RadioButton implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRadioButton(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        this.setChecked(false);
    }

    @Override
    public Serializable getValue() {
        // A checked button yields "true" and an unchecked one "false".
        return String.valueOf(this.isChecked());
    }

    @Override
    public void setValue(Serializable obj) {
        // Boolean.valueOf ignores case, so "TRUE" checks the button, while any other string, such
        // as "yes", unchecks it. Non-String values are ignored.
        if (obj instanceof String && obj != null) {
            this.setChecked(Boolean.valueOf((String) obj));
        }
    }

    @Override
    public void setEnabled(Short enabled) {
        if (enabled != null && enabled == 0) {
            setEnabled(false);
        } else if (enabled != null && enabled == 1) {
            setEnabled(true);
        }
    }

    /**
     * Null or 1 shows the button; any other value makes it INVISIBLE.
     */
    public void setVisibility(Short op) {
        if (op != null && op != 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(VISIBLE);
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
}
