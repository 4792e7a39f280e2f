/*
 * Chooses an OpFinder by comparing a type's canonical name against the supported wrapper, String
 * and date types, and returns a new converter on every call. The mask is used only for
 * java.util.Date. Timestamp always gets a fixed day-month-year hour-minute pattern, and any
 * unrecognised name falls back to string handling.
 */
package com.fenrevio.mobile.converterutil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinderRestrictionsFactory {

    /**
     * classe must not be null, because equals is called on it. "java.lang.Long" yields a
     * LongOpFinder, while "int" or "java.math.BigDecimal" fall through to StringOpFinder.
     */
    public static OpFinder getRestrictions(String classe, String mask) {
        OpFinder result;
        if (classe.equals(String.class.getCanonicalName())) {
            result = new StringOpFinder();
        } else if (classe.equals(Long.class.getCanonicalName())) {
            result = new LongOpFinder();
        } else if (classe.equals(Short.class.getCanonicalName())) {
            result = new ShortOpFinder();
        } else if (classe.equals(Integer.class.getCanonicalName())) {
            result = new IntegerOpFinder();
        } else if (classe.equals(Double.class.getCanonicalName())) {
            result = new DoubleOpFinder();
        } else if (classe.equals(Float.class.getCanonicalName())) {
            result = new FloatOpFinder();
        } else if (classe.equals(Date.class.getCanonicalName())) {
            if (mask != null) {
                result = new DateOpFinder(new SimpleDateFormat(mask));
            } else {
                result = new DateOpFinder();
            }
        } else if (classe.equals(Timestamp.class.getCanonicalName())) {
            result = new DateOpFinder(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        } else {
            result = new StringOpFinder();
        }
        return result;
    }

    public static OpFinder getRestrictions(String classe) {
        return getRestrictions(classe, null);
    }

    public static OpFinder getRestrictions(Class classe) {
        return getRestrictions(classe.getCanonicalName(), null);
    }

    public static OpFinder getRestrictions(Class classe, String mask) {
        return getRestrictions(classe.getCanonicalName(), mask);
    }
}
