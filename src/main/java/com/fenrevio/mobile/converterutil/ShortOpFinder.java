/*
 * Converts user text to Short values and back for criteria filtering, and supplies the comparison
 * operators a short field offers. The shared Format drives the locale-aware pair, convertValue and
 * convertValueToString. The native pair uses Short's own parsing and String.valueOf and ignores
 * the formatter. Replacing the formatter through setFormatter changes both locale-aware directions
 * at once.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShortOpFinder implements OpFinder<Short> {
    /**
     * Used to parse in convertValue and to render in convertValueToString. The no-argument
     * constructor sets the default-locale integer NumberFormat, so an input such as 3.7 parses as
     * 3 where the decimal separator is a period.
     */
    private Format format;

    public ShortOpFinder() {
        format = NumberFormat.getIntegerInstance();
    }

    public ShortOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Builds a new list on every call, so a caller may reorder or trim it without affecting later
     * calls. It holds nine options covering equality, ordering, range and null checks, and each
     * pairs a display label with a BaseEnumCriteria value.
     */
    public List getRestrictions() {
        List aux = new ArrayList();

        RestrictionOption opt = new RestrictionOption();
        opt.setDescription("Igual a");
        opt.setRestriction(BaseEnumCriteria.EQUAL);
        aux.add(opt);

        RestrictionOption opt1 = new RestrictionOption();
        opt1.setDescription("Diferente de");
        opt1.setRestriction(BaseEnumCriteria.NOT_EQUAL);
        aux.add(opt1);

        RestrictionOption opt2 = new RestrictionOption();
        opt2.setDescription("Maior que");
        opt2.setRestriction(BaseEnumCriteria.GREATER);
        aux.add(opt2);

        RestrictionOption opt3 = new RestrictionOption();
        opt3.setDescription("Maior igual ");
        opt3.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
        aux.add(opt3);

        RestrictionOption opt4 = new RestrictionOption();
        opt4.setDescription("Menor que");
        opt4.setRestriction(BaseEnumCriteria.LESS);
        aux.add(opt4);

        RestrictionOption opt5 = new RestrictionOption();
        opt5.setDescription("Menor igual a");
        opt5.setRestriction(BaseEnumCriteria.LESS_EQUAL);
        aux.add(opt5);

        RestrictionOption opt6 = new RestrictionOption();
        opt6.setDescription("Entre");
        opt6.setRestriction(BaseEnumCriteria.BETWEEN);
        aux.add(opt6);

        RestrictionOption opt7 = new RestrictionOption();
        opt7.setDescription("Nulo");
        opt7.setRestriction(BaseEnumCriteria.IS_NULL);
        aux.add(opt7);


        RestrictionOption opt8 = new RestrictionOption();
        opt8.setDescription("N\ufffdo Nulo");
        opt8.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
        aux.add(opt8);

        return aux;
    }

    public Format getFormatter() {
        return format;
    }

    public void setFormatter(Format format) {
        this.format = format;
    }

    /**
     * Returns zero, autoboxed to a Short.
     */
    public Short getDefaultValue() {
        return 0;
    }

    /**
     * Blank input, including whitespace only, yields null rather than the default value; non-blank
     * text goes to the parser untrimmed.
     */
    public Short convertValue(String value) {
        Short s;
        if (value != null && value.trim().length() != 0) {
            try {
                // A parsed value outside the Short range is rejected as a parse failure. A parse
                // failure is rethrown as ExceptionFormat.
                Number n = (Number) format.parseObject(value);
                // Example: "40000" parses to 40000, which is above Short.MAX_VALUE of 32767, so it
                // is rejected. The check runs on longValue, so it happens before shortValue could
                // wrap the number.
                if (n.longValue() < Short.MIN_VALUE || n.longValue() > Short.MAX_VALUE) {
                    throw new ParseException(value, 0);
                }
                s = n.shortValue();
            }
            catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
        else {
            s = null;
        }
        return s;
    }

    public Short convertStrNativeValue(String value) {
        return value != null && value.trim().length() != 0 ? new Short(value) : null;
    }

    /**
     * null maps to null; otherwise the text follows the current formatter's locale and grouping.
     */
    public String convertValueToString(Short value) {
        return value == null ? null : getFormatter().format(value);
    }

    public String convertValueToStringNative(Short value) {
        return value == null ? null : String.valueOf(value);
    }

    public Class getConverterClass() {
        return Short.class;
    }
}
