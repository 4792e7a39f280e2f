/*
 * Numeric edit field that shows a whole number as grouped, locale-formatted text and reads it back
 * as an Integer, with blank or unparseable text reading as zero. The base field's constructors run
 * its own setup first, and then initProps here switches to a digit keyboard and right-aligns the
 * text. setInteger formats the number through formatText and writes it with setString, and
 * getInteger reads getString and parses it in formatInteger. The component state lives in a field
 * of this class, separate from the base class's private one.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.activities.framework.login.FragmentLogin;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.util.LoggerUtil;

import java.text.NumberFormat;

public class TouchEditInteger extends TouchEditText implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditInteger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProps();
    }

    public TouchEditInteger(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditInteger(Context context) {
        super(context);
        initProps();
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    private void initProps() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.END);
    }

    /**
     * A null value is shown as "0", so getInteger afterwards returns 0 rather than failing on
     * blank text.
     */
    public void setInteger(Integer valor) {
        if (valor == null) {
            valor = 0;
        }
        setString(formatText(valor));
    }

    private String formatText(Integer valor) {
        // The default locale sets the grouping, e.g. 1234567 shows as "1,234,567" in an English
        // locale. Up to 10 integer digits are printed, enough for any Integer.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumIntegerDigits(10);
        String text = numberFormat.format(valor);
        return text;
    }

    /**
     * Blank or whitespace-only text gives 0. Otherwise the default-locale parser reads from the
     * start of the text, so "1,234" gives 1234, and text that does not parse leaves ret at zero.
     * intValue then drops any fraction, so a parsed 12.7 becomes 12.
     */
    private Integer formatInteger(String string) {
        Integer integer;
        if (string == null || string.trim().length() == 0) {
            integer = 0;
        } else {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumIntegerDigits(9);

            Number ret = 0d;
            try {
                ret = numberFormat.parse(string);
            } catch (Exception e) {
                // unparseable input yields zero
            }
            integer = ret.intValue();
        }
        return integer;
    }

    /**
     * formatInteger already turns parse errors into zero, so this catch only covers other
     * failures. It logs them, and the method then returns 0.
     */
    public Integer getInteger() {

        String text = getString();
        Integer value = 0;

        try {
            value = formatInteger(text);
        } catch (Throwable t) {
            LoggerUtil.logError(FragmentLogin.class.getSimpleName(), getResources().getString(R.string.erro_conversao_valores), t);
        }
        return value;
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
