/*
 * Helpers that parse, format and round numbers, falling back to 0 when the input is null or cannot
 * be handled.
 */
package com.fenrevio.mobile.util;

import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class NumberUtil {

	public static Number getNumberForEditText(EditText comp) {
		if (comp == null) {
			return 0.0;
		} else {
			String text = comp.getText().toString();
			if (text == null) {
				return 0.0;
			} else {
				try {
					// Any parse failure gives 0.0, for example "" or "1,5", because Double.valueOf
					// accepts only a dot as the decimal separator.
					return Double.valueOf(text);
				} catch (Throwable e) {
					return 0.0;
				}
			}
		}

	}

    public static String convertFromNumberToDBString(Number numero, int casasDecimais) {
        // Uses the default locale, so grouping and separators vary: 1234.5 with 2 decimals is
        // "1,234.50" in English and "1.234,50" in pt-BR.
        NumberFormat n = NumberFormat.getNumberInstance();
        n.setMaximumFractionDigits(casasDecimais);
        n.setMinimumFractionDigits(casasDecimais);
        return n.format(Double.valueOf((numero == null ? 0d : numero).toString()));
    }

    public static String convertFromNumberToDBString(Number numero, int casasDecimais, int casasInteiras) {
        NumberFormat n = NumberFormat.getNumberInstance();
        n.setMaximumFractionDigits(casasDecimais);
        n.setMinimumFractionDigits(casasDecimais);
        // The maximum drops high-order digits, so 12345 with 3 integer digits prints as 345. The
        // minimum pads, so 5 prints as 005.
        n.setMaximumIntegerDigits(casasInteiras);
        if (casasInteiras > 0)
            n.setMinimumIntegerDigits(casasInteiras);
        return n.format(Double.valueOf((numero == null ? 0d : numero).toString()));
    }

    public static Double arredondaNumero(Double numero, int casasDec) {
        try {
            // new BigDecimal(double) keeps the exact binary value. 0.125 rounded half-even to 2
            // places gives 0.12.
            return numero == null ? 0d : new BigDecimal(numero).setScale(casasDec, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0d;
    }

}
