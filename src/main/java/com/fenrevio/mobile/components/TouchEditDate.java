/*
 * A centered field masked as ##/##/#### that converts between its text and Date or millisecond
 * values through DateUtil. The setters write the text that DateUtil produces. setDate ignores
 * null, while setDateLong hands null straight to DateUtil. The getters parse getString and return
 * null when the text is empty or conversion throws.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.components.auxiliar.MaskText;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.util.DateUtil;

import java.util.Date;

public class TouchEditDate extends TouchEditText implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditDate(Context context) {
        super(context);
        initProps();
    }

    public TouchEditDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProps();
    }

    public Editable getText() {
        return super.getText();
    }

    private void initProps() {
        setGravity(Gravity.CENTER);
        MaskText.insert("##/##/####", this);
        // The number input type brings up a numeric keypad for entering the digits.
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }


    public void setDateLong(Long date) {
        setText(DateUtil.convertFromDateToDBString(date));
    }

    public void setDate(Date date) {
        if (date != null) {
            String aux = DateUtil.convertFromDateToDBString(date.getTime());
            setText(aux);
        }
    }

    public Date getDate() {
        Date date = null;
        String str = getString();
        if (str != null && str.trim().length() > 0) {
            try {
                // Any Throwable is swallowed, so partial or invalid input gives null instead of an
                // error.
                date = DateUtil.convertFromStringToDate(str);
            } catch (Throwable throwable) {
            }
        }
        return date;
    }

    public Long getDateLong() {
        String str = getString();
        Long dateMillis = null;
        try {
            // There is no empty check here. If conversion throws or returns null, the exception,
            // including the NullPointerException from getTime, is swallowed and null is returned.
            dateMillis = DateUtil.convertFromStringToDate(str).getTime();
        } catch (Throwable throwable) {
        }
        return dateMillis;
    }

    /**
     * Unlike setDateLong, a null Long is ignored and the text is left unchanged.
     */
    public void setDate(Long dateToSet) {
        if (dateToSet != null) {
            Date date = new Date(dateToSet);
            setDate(date);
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
