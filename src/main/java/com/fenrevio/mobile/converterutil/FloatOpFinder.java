/*
 * Converts Float filter values between locale-formatted text, through a replaceable Format, and
 * Java's own float text, and lists the comparisons offered for numeric fields. Null or blank text
 * parses to null, and a null value formats to null. Values pass through the parsed Number, so any
 * precision beyond float is dropped on the way in.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class FloatOpFinder implements OpFinder<Float> {

    /**
     * Shared by convertValue and convertValueToString, so setFormatter replaces it for both
     * directions.
     */
    private Format format;

    public FloatOpFinder() {
        this.format = NumberFormat.getNumberInstance();
    }

    public FloatOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Returns a raw List built afresh on each call, in display order: six comparisons, then
     * BETWEEN, IS_NULL and IS_NOT_NULL.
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
    public Float getDefaultValue() {
        return 0F;
    }

    /**
     * floatValue narrows the parsed number, so a parsed value beyond the float range becomes
     * Infinity. Text with no leading number is rethrown as ExceptionFormat.
     */
    @Override
    public Float convertValue(String value) {
        if ((value == null) || (value.trim().length() == 0)) {
            return null;
        } else {
            try {
                // NumberFormat returns Long or Double, never Float
                return ((Number) format.parseObject(value)).floatValue();
            } catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
    }

    /**
     * Uses Float's locale-independent syntax: "2.5" parses, while "2,5" throws a
     * NumberFormatException that this method does not catch.
     */
    @Override
    public Float convertStrNativeValue(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        } else {
            return new Float(value);
        }
    }

    @Override
    public String convertValueToString(Float value) {
        return value == null ? null : getFormatter().format(value);
    }

    /**
     * Produces Float.toString output, for example 2.5f gives "2.5", which convertStrNativeValue
     * reads back unchanged.
     */
    @Override
    public String convertValueToStringNative(Float value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public Class getConverterClass() {
        return Float.class;
    }
}
