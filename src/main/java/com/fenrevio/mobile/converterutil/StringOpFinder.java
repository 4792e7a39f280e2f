/*
 * Supplies the operators offered for text fields and passes strings through an optional Format.
 * The no-argument constructor leaves the formatter null. In that case convertValue only turns
 * blank input into null, and convertValueToString returns its input unchanged.
 */
package com.fenrevio.mobile.converterutil;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

public class StringOpFinder implements OpFinder<String> {
    private Format format;

    public StringOpFinder() {
    }

    public StringOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Builds a new five-entry list on every call. The first option uses ILIKE, a case-insensitive
     * pattern match, and it comes ahead of the exact comparisons and the null checks.
     */
    public List getRestrictions() {
        List aux = new ArrayList();

        RestrictionOption opt = new RestrictionOption();
        opt.setDescription("Contendo");
        opt.setRestriction(BaseEnumCriteria.ILIKE);
        aux.add(opt);


        RestrictionOption opt1 = new RestrictionOption();
        opt1.setDescription("Diferente de");
        opt1.setRestriction(BaseEnumCriteria.NOT_EQUAL);
        aux.add(opt1);

        RestrictionOption opt2 = new RestrictionOption();
        opt2.setDescription("Igual a");
        opt2.setRestriction(BaseEnumCriteria.EQUAL);
        aux.add(opt2);

        RestrictionOption opt3 = new RestrictionOption();
        opt3.setDescription("Nulo");
        opt3.setRestriction(BaseEnumCriteria.IS_NULL);
        aux.add(opt3);


        RestrictionOption opt4 = new RestrictionOption();
        opt4.setDescription("N\ufffdo Nulo");
        opt4.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
        aux.add(opt4);
        return aux;
    }

    public Format getFormatter() {
        return format;
    }

    public void setFormatter(Format format) {
        this.format = format;
    }

    /**
     * The empty string returned here never survives convertValue, which maps blank input to null.
     */
    public String getDefaultValue() {
        return "";
    }

    /**
     * Whitespace-only text also becomes null. Non-blank text is formatted only when a formatter is
     * set, and its original spacing is kept.
     */
    public String convertValue(String value) {

        if (value == null || value.trim().length() == 0) {
            value = null;
        }
        else if (format != null) {
            value = format.format(value);
        }
        return value;
    }

    public String convertStrNativeValue(String value) {
        return value;
    }

    /**
     * Unlike convertValue, this method does not turn blank input into null.
     */
    public String convertValueToString(String value) {
        if (value == null) {
            value = null;
        }
        else if (getFormatter() != null) {
            value = getFormatter().format(value);
        }
        return value;
    }

    public String convertValueToStringNative(String value) {
        return value == null ? null : String.valueOf(value);
    }

    public Class getConverterClass() {
        return String.class;
    }
}
