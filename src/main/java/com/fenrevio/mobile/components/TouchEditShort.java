/*
 * Edit field for short values. setInteger writes an Integer as grouped locale text of at most five
 * integer digits. getShort parses the text back and returns zero for blank text, for text that
 * does not parse, and for a number outside the short range. Setup and state follow the other
 * numeric fields: a digit keyboard, right-aligned text and a state field of its own.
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

public class TouchEditShort extends TouchEditText implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditShort(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProps();
    }

    public TouchEditShort(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditShort(Context context) {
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
     * Takes an Integer, not a Short, and shows null as "0".
     */
    public void setInteger(Integer valor) {
        if (valor == null) {
            valor = 0;
        }
        setString(formatText(valor));
    }

    private String formatText(Integer valor) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        // Five digits cover every short value, so -32768 shows as "-32,768" in an English locale.
        numberFormat.setMaximumIntegerDigits(5);
        String text = numberFormat.format(valor);
        return text;
    }

    private Short formatShort(String string) {
        Short value;
        if (string == null || string.trim().length() == 0) {
            value = 0;
        } else {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            // Parsing allows 9 integer digits, wider than a short, so the range is checked below.
            numberFormat.setMaximumIntegerDigits(9);

            // Starting at zero means a failed parse reaches the range check below as 0 and passes
            // it. Trace: "40,000" parses to 40000, which is above 32767, so 0 is returned;
            // "-1,200" gives -1200.
            Number ret = 0d;
            try {
                ret = numberFormat.parse(string);
            } catch (Exception e) {
                // unparseable input yields zero
            }
            // A value outside the short range counts as unparseable and yields zero.
            value = ret.longValue() < Short.MIN_VALUE || ret.longValue() > Short.MAX_VALUE ? 0 : ret.shortValue();
        }
        return value;
    }

    /**
     * If formatShort throws anything, the failure is logged and 0 is returned.
     */
    public Short getShort() {

        String text = getString();
        Short value = 0;

        try {
            value = formatShort(text);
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
