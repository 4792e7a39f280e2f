/*
 * Maps a class's canonical name to the OpFinder whose restriction list suits that type, returning
 * a new finder on each call.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

import java.sql.Timestamp;
import java.util.Date;

public class FinderRestrictionsFactory {

    /**
     * Tests the names in order by calling equals on classe, so a null name throws
     * NullPointerException. The flag matters only for java.util.Date, where true picks
     * DateTimeOpFinder. Any unmatched name, e.g. "int" or "java.lang.Boolean", falls back to
     * StringOpFinder.
     */
    public OpFinder getRestrictions(String classe, boolean aux) {
        return classe.equals(String.class.getCanonicalName()) ? new StringOpFinder() :
                classe.equals(Long.class.getCanonicalName()) ? new LongOpFinder() :
                classe.equals(Short.class.getCanonicalName()) ? new ShortOpFinder() :
                classe.equals(Integer.class.getCanonicalName()) ? new IntegerOpFinder() :
                classe.equals(Double.class.getCanonicalName()) ? new DoubleOpFinder() :
                classe.equals(Float.class.getCanonicalName()) ? new FloatOpFinder() :
                classe.equals(Date.class.getCanonicalName()) ? !aux ? new DateOpFinder() : new DateTimeOpFinder() :
                classe.equals(Timestamp.class.getCanonicalName()) ? new DateTimeOpFinder() :
                new StringOpFinder();
    }

    public OpFinder getRestrictions(String classe) {
        return getRestrictions(classe, false);
    }

}
