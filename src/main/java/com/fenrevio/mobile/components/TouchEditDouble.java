/*
 * A right-aligned numeric field that shows values in Brazilian Portuguese number format with a
 * fixed number of decimal places, 2 by default. setDouble formats a value into the text. getDouble
 * reads it back, first turning a lone dot into the decimal comma, and gives 0 for empty or
 * unreadable text. When the field loses focus its text is parsed and rewritten in this format, so
 * "3.5" becomes "3,50".
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.activities.framework.login.FragmentLogin;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.util.LoggerUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class TouchEditDouble extends TouchEditText implements BaseEditComponent {

    /**
     * pt-BR uses the dot for grouping and the comma for decimals, which is why replacePonto
     * rewrites dots.
     */
    final Locale myLocale = new Locale("pt", "BR");
    /**
     * Used for both formatting and parsing; changing it does not reformat the text already shown.
     */
    private int casasDecimais = 2;

    private ConstantsComponentState state = ConstantsComponentState.READ_WRITE;

    public TouchEditDouble(Context context) {
        super(context);
        initProps();
    }

    public TouchEditDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProps();
    }

    public TouchEditDouble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProps();
    }

    public Editable getText() {
        return super.getText();
    }

    private void initProps() {
        setGravity(Gravity.END);
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        super.onFocusChange(view, b);
        if (!b) {
            // Runs only on losing focus, so the text is normalized once editing ends.
            setText(formatText(getDouble()));
        }
    }

    public void setDouble(Double valor) {
        // null is written as zero, for example "0,00" with 2 places.
        setString(formatText(valor == null ? 0 : valor));
    }

    private String formatText(Double valor) {

        NumberFormat n = NumberFormat.getNumberInstance(myLocale);
        n.setMaximumFractionDigits(getCasasDecimais());
        n.setMinimumFractionDigits(getCasasDecimais());
        String str = n.format(valor);
        return str;
    }

    private Double formatDouble(String string) {
        Double d;
        if (string == null || string.trim().length() == 0) {
            d = 0.0D;
        } else {

            string = replacePonto(string);

            NumberFormat n = NumberFormat.getNumberInstance(myLocale);
            n.setMaximumFractionDigits(getCasasDecimais());
            n.setMinimumFractionDigits(getCasasDecimais());
            n.setMaximumIntegerDigits(9);
            Number ret = 0.0D;
            try {
                // Parsing stops at the first character it cannot read, so "12abc" gives 12, while
                // text with no readable number at the start throws and gives 0.
                ret = n.parse(string);
            } catch (Exception e) {
                ret = 0.0D;
            }
            d = ret.doubleValue();
        }
        return d;
    }

    /**
     * Only when there is no comma and decimal places are in use is the last dot turned into a
     * comma: "1.234.5" becomes "1.234,5" (1234.5), but "1.234" becomes "1,234" (1.234). With zero
     * decimal places every dot is read as grouping.
     */
    private String replacePonto(String string) {
        String retorno = string;
        int lastIndexPonto = string.lastIndexOf(".");
        int lastIndexVirgula = string.lastIndexOf(",");
        if (getCasasDecimais() > 0 && lastIndexVirgula < 0 && lastIndexPonto >= 0) {
            String pre = string.substring(0, lastIndexPonto);
            String dep = string.substring(lastIndexPonto + 1);
            retorno = pre + "," + dep;
        }
        return retorno;
    }


    public Double getDouble() {
        String str = getString();
        Double d;
        try {
            d = formatDouble(str);
        } catch (Throwable t) {
            // Errors are logged with FragmentLogin's simple name as the tag, and the value is read
            // as 0.
            LoggerUtil.logError(FragmentLogin.class.getSimpleName(), getResources().getString(R.string.erro_conversao_valores), t);
            d = 0d;
        }

        return d;
    }

    public int getCasasDecimais() {
        return casasDecimais;
    }

    public void setCasasDecimais(int casasDecimais) {
        // Takes effect at the next format or parse.
        this.casasDecimais = casasDecimais;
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
