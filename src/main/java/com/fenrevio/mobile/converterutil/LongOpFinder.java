/*
 * Converts Long filter values between locale-formatted text and Java's long text, and lists the
 * comparisons offered for numeric fields. The default Format is NumberFormat's integer instance,
 * so only the integer part of typed text is read. The Format field is shared by parsing and
 * formatting and can be swapped with setFormatter.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class LongOpFinder implements OpFinder<Long> {

    private Format format;

    public LongOpFinder() {
        this.format = NumberFormat.getIntegerInstance();
    }

    public LongOpFinder(Format format) {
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
        opt.setDescription("Menor igual a");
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
    public Long getDefaultValue() {
        return 0L;
    }

    /**
     * There is no range check here: "12.7" gives 12. A number beyond the long range comes back
     * from the parser as a Double, and its longValue saturates at Long.MAX_VALUE or
     * Long.MIN_VALUE. Text with no leading digits raises ExceptionFormat.
     */
    @Override
    public Long convertValue(String value) {
        if ((value == null) || (value.trim().length() == 0)) {
            return null;
        } else {
            try {
                return ((Number) format.parseObject(value)).longValue();
            } catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
    }

    /**
     * Uses Long's own syntax with no locale: "123" parses, while "1,234" raises a
     * NumberFormatException that this method does not catch.
     */
    @Override
    public Long convertStrNativeValue(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        } else {
            return new Long(value);
        }
    }

    /**
     * Formatting groups digits by locale, for example 1234 becomes "1,234" in an English locale,
     * and convertValue parses that back to 1234.
     */
    @Override
    public String convertValueToString(Long value) {
        return value == null ? null : getFormatter().format(value);
    }

    /**
     * Produces the text convertStrNativeValue accepts, for example 1234 becomes "1234" with no
     * grouping.
     */
    @Override
    public String convertValueToStringNative(Long value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public Class getConverterClass() {
        return Long.class;
    }
}
