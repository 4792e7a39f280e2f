/*
 * An autocomplete text box that fits the BaseEditComponent form contract. clear empties it,
 * getValue and setValue go through getString and setString, and a component state is kept for the
 * form to read and set. On creation it selects all text on focus and turns on all-caps display.
 * Short flags of 0 and 1 drive enabled state and visibility.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsComponentState;

import java.io.Serializable;

public class TouchAutoCompleteText extends AutoCompleteTextView implements BaseEditComponent {

    /**
     * Only stored and returned here; it starts as READ_WRITE.
     */
    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    /**
     * TextView's all-caps is a display transformation that leaves the typed text unchanged, so
     * this flag tells getString whether to uppercase the text itself.
     */
    private boolean allCaps;

    public TouchAutoCompleteText(Context context) {
        super(context);
        initProps();
    }


    public TouchAutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchAutoCompleteText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProps();
    }


    private void initProps() {
        setSelectAllOnFocus(true);
        setAllCaps(true);
    }

    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        this.allCaps = allCaps;
    }

    @Override
    public void clear() {
        setText("");
    }

    @Override
    public Serializable getValue() {
        return getString();
    }

    @Override
    public void setValue(Serializable obj) {
        // Values that are not Strings, null included, are ignored and leave the text unchanged.
        if (obj instanceof String) {
            setString((String) obj);
        }
    }

    public String getString() {
        // Example: typed "abc" is displayed as ABC, and with allCaps on this returns "ABC", so the
        // stored value matches what is shown; uppercasing uses the default locale.
        return allCaps ? getText().toString().toUpperCase() : getText().toString();
    }

    public Editable getText() {
        return super.getText();
    }


    public void setString(String str) {
        setText(str);
    }


    public void setEnabled(Short enabled) {
        // null, and any value other than 0 or 1, leaves the enabled state unchanged.
        if (enabled != null && enabled.shortValue() == 0) {
            setEnabled(false);
        } else if (enabled != null && enabled.shortValue() == 1) {
            setEnabled(true);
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

    public void setVisibility(Short option) {
        // null counts as visible; any other value besides 1 gives INVISIBLE, which still takes up
        // layout space.
        if (option == null || option.shortValue() == 1) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }
}
