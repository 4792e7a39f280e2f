/*
 * Converts Double filter values between locale-formatted text, through a replaceable Format, and
 * plain Java number text, and lists the comparisons offered for numeric fields. Null or blank text
 * parses to null, and a null value formats to null. The default Format is the default-locale
 * NumberFormat, so the accepted decimal and grouping separators follow the device locale.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DoubleOpFinder implements OpFinder<Double> {

    /**
     * Used by both convertValue and convertValueToString, so setFormatter swaps it for both
     * directions.
     */
    private Format format;

    public DoubleOpFinder() {
        this.format = NumberFormat.getNumberInstance();
    }

    public DoubleOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Builds a new list on each call, in display order: six comparisons, then BETWEEN, IS_NULL and
     * IS_NOT_NULL.
     */
    @Override
    public List<RestrictionOption> getRestrictions() {
        List<RestrictionOption> rest = new ArrayList<RestrictionOption>();

        RestrictionOption opt = new RestrictionOption();
        opt.setDescription("Igual a");
        opt.setRestriction(BaseEnumCriteria.EQUAL);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Diferente de");
        opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Maior que");
        opt.setRestriction(BaseEnumCriteria.GREATER);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Maior igual a");
        opt.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Menor que");
        opt.setRestriction(BaseEnumCriteria.LESS);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Menor igual ");
        opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Entre");
        opt.setRestriction(BaseEnumCriteria.BETWEEN);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("Nulo");
        opt.setRestriction(BaseEnumCriteria.IS_NULL);
        rest.add(opt);

        opt = new RestrictionOption();
        opt.setDescription("N\ufffdo Nulo");
        opt.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
        rest.add(opt);

        return rest;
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
    public Double getDefaultValue() {
        return 0D;
    }

    /**
     * Parsing stops at the first character it cannot use, so in an English locale "1,234.5x"
     * yields 1234.5. A string with no leading number throws ExceptionFormat, which wraps the
     * ParseException.
     */
    @Override
    public Double convertValue(String value) {
        if ((value == null) || (value.trim().length() == 0)) {
            return null;
        } else {
            try {
                // NumberFormat may return a Long for whole numbers
                return ((Number) format.parseObject(value)).doubleValue();
            } catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
    }

    /**
     * Uses Double's own syntax regardless of locale, so "1.5" and "1e3" parse. "1,5" throws a
     * NumberFormatException, which this method does not catch.
     */
    @Override
    public Double convertStrNativeValue(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        } else {
            return new Double(value);
        }
    }

    /**
     * Formatting can round: the default NumberFormat shows at most three fraction digits, so
     * 1.23456 becomes "1.235" in an English locale and no longer parses back to the same value.
     */
    @Override
    public String convertValueToString(Double value) {
        return value == null ? null : getFormatter().format(value);
    }

    /**
     * Produces the text that convertStrNativeValue reads back, for example 1000.0 becomes
     * "1000.0".
     */
    @Override
    public String convertValueToStringNative(Double value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public Class getConverterClass() {
        return Double.class;
    }
}
