/*
 * Numeric edit field for Long values, built the same way as the Integer field: formatText turns a
 * number into grouped locale text of at most 15 integer digits, and formatLong turns the text back
 * into a Long. Blank input gives zero. A parse failure is logged before the zero is used. The
 * state field belongs to this class, separate from the base class's.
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

public class TouchEditLong extends TouchEditText implements BaseEditComponent {

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditLong(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProps();
    }

    public TouchEditLong(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditLong(Context context) {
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
     * A null value is written as "0", so getLong afterwards returns 0.
     */
    public void setLong(Long valor) {
        if (valor == null) {
            valor = 0l;
        }
        setString(formatText(valor));
    }

    private String formatText(Long valor) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        // Grouping follows the default locale, so 9876543210 shows as "9,876,543,210" in an
        // English locale.
        numberFormat.setMaximumIntegerDigits(15);
        String text = numberFormat.format(valor);
        return text;
    }

    private Long formatLong(String string) {
        Long l;
        if (string == null || string.trim().length() == 0) {
            l = 0l;
        } else {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumIntegerDigits(15);

            // ret starts at zero, so a failed parse is logged and still yields 0 from longValue
            // below. Trace: "1,500" parses to 1500.
            Number ret = 0;
            try {
                ret = numberFormat.parse(string);
            } catch (Exception e) {
                LoggerUtil.logError(FragmentLogin.class.getSimpleName(), getResources().getString(R.string.erro_conversao_valores), e);
            }
            l = ret.longValue();
        }
        return l;
    }

    /**
     * getString upper-cases only when all-caps is on, which leaves digits unchanged. If formatLong
     * throws, the failure is logged and 0 is returned.
     */
    public Long getLong() {

        String text = getString();
        Long value = 0l;

        try {
            value = formatLong(text);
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
