/*
 * Converts Date filter values between text and objects, and lists the comparisons offered for a
 * date field. There are two separate text forms: convertValue and convertValueToString use the
 * replaceable Format field, which defaults to the dd/MM/yyyy pattern, while the native pair uses
 * epoch milliseconds. Null or blank input parses to null in both forms, and a null date formats to
 * null.
 */
package com.fenrevio.mobile.converterutil;

import com.fenrevio.mobile.exception.ExceptionFormat;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateOpFinder implements OpFinder<Date> {

    /**
     * Shared by convertValue and convertValueToString, so a setFormatter call changes parsing and
     * formatting together.
     */
    private Format format;

    public DateOpFinder() {
        this.format = new SimpleDateFormat("dd/MM/yyyy");
    }

    public DateOpFinder(Format format) {
        this.format = format;
    }

    /**
     * Builds a new list on each call, in display order: six comparisons, then BETWEEN, IS_NULL and
     * IS_NOT_NULL. No LIKE-style criteria are offered for dates.
     */
    @Override
    public List<RestrictionOption> getRestrictions() {
        List<RestrictionOption> aux = new ArrayList<RestrictionOption>();

        RestrictionOption opt = new RestrictionOption();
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
        opt.setDescription("Entre datas");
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

    /**
     * Creates a fresh Date on each call, so the default is the current time at the moment it is
     * requested.
     */
    @Override
    public Date getDefaultValue() {
        return new Date();
    }

    @Override
    public Format getFormatter() {
        return format;
    }

    @Override
    public void setFormatter(Format format) {
        this.format = format;
    }

    /**
     * Whitespace-only text counts as empty. parseObject reads from the start of the string and
     * ignores anything after a parsable prefix. A ParseException is rethrown unchecked as
     * ExceptionFormat.
     */
    @Override
    public Date convertValue(String value) {
        Date result;
        if ((value == null) || (value.trim().length() == 0)) {
            result = null;
        } else {
            try {
                result = (Date) format.parseObject(value);
            } catch (ParseException ex) {
                throw new ExceptionFormat(ex);
            }
        }
        return result;
    }

    /**
     * Reads epoch milliseconds, so "1000" gives one second after the epoch. Non-numeric text
     * raises a NumberFormatException from the Long constructor, and this method does not catch it.
     */
    @Override
    public Date convertStrNativeValue(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        } else {
            return new Date(new Long(value));
        }
    }

    @Override
    public String convertValueToString(Date value) {
        return value == null ? null : getFormatter().format(value);
    }

    /**
     * Inverse of convertStrNativeValue: a Date whose getTime is 1000 yields "1000".
     */
    @Override
    public String convertValueToStringNative(Date value) {
        return value == null ? null : String.valueOf(value.getTime());
    }

    @Override
    public Class getConverterClass() {
        return Date.class;
    }
}
