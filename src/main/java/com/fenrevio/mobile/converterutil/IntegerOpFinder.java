/*
 * Converts Integer filter values between locale-formatted text and Java's integer text, and lists
 * the comparisons offered for numeric fields. The default Format is NumberFormat's integer
 * instance, which parses only the integer part and rounds when formatting. Parsing checks the int
 * range explicitly, so oversized input is reported as a format error instead of wrapping around.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class IntegerOpFinder implements OpFinder<Integer> {

    /**
     * Used in both directions, so setFormatter changes parsing and formatting at once.
     */
    private Format format;

    public IntegerOpFinder() {
        this.format = NumberFormat.getIntegerInstance();
    }

    public IntegerOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Returns a raw List rebuilt on each call, in display order: six comparisons, then BETWEEN,
     * IS_NULL and IS_NOT_NULL.
     */
    @Override
    public List getRestrictions() {
        List aux = new ArrayList();
        RestrictionOption opt;
        opt = new RestrictionOption();
        opt.setDescription("Igual a");
        opt.setRestriction(BaseEnumCriteria.EQUAL);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Diferente de");
        opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Maior que");
        opt.setRestriction(BaseEnumCriteria.GREATER);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Maior igual a");
        opt.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Menor que");
        opt.setRestriction(BaseEnumCriteria.LESS);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Menor igual");
        opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
        aux.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Entre");
        opt.setRestriction(BaseEnumCriteria.BETWEEN);
        aux.add(opt);

        opt = new RestrictionOption();

        opt = new RestrictionOption();
        opt.setDescription("Nulo");
        opt.setRestriction(BaseEnumCriteria.IS_NULL);
        aux.add(opt);
        opt = new RestrictionOption();
        opt.setDescription("N\ufffdo Nulo");
        opt.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
        aux.add(opt);

        return aux;
    }

    @Override
    public Format getFormatter() {
        return format;
    }

    @Override
    public void setFormatter(Format format) {
        this.format = format;
    }

    @Override
    public Integer getDefaultValue() {
        return 0;
    }

    @Override
    public Integer convertValue(String value) {
        if ((value == null) || (value.trim().length() == 0)) {
            return null;
        } else {
            try {
                // With the default integer instance, "12.7" parses as 12, because parsing stops at
                // the decimal separator.
                Number n = (Number) format.parseObject(value);
                // The check goes through longValue. "3000000000" comes back as a Long above
                // Integer.MAX_VALUE, so a ParseException is thrown here and wrapped like the
                // others below. Without this check, intValue would silently yield -1294967296.
                if (n.longValue() < Integer.MIN_VALUE || n.longValue() > Integer.MAX_VALUE) {
                    throw new ParseException(value, 0);
                }
                return n.intValue();
            } catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
    }

    /**
     * Uses locale-independent syntax: "42" parses, while "4,2" or "3000000000" throw a
     * NumberFormatException that this method does not catch.
     */
    @Override
    public Integer convertStrNativeValue(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        } else {
            return new Integer(value);
        }
    }

    @Override
    public String convertValueToString(Integer value) {
        return value == null ? null : getFormatter().format(value);
    }

    @Override
    public String convertValueToStringNative(Integer value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public Class getConverterClass() {
        return Integer.class;
    }
}
