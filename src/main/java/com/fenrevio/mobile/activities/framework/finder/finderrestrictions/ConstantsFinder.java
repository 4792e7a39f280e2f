/*
 * Integer codes that name each restriction operator, plus short codes for joining criteria by
 * conjunction or disjunction.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

public class ConstantsFinder {

    public static final int EQUAL = 0;
    public static final int NOT_EQUAL = 1;
    public static final int GREATER = 2;
    public static final int GREATER_EQUAL = 3;
    public static final int LESS = 4;
    public static final int LESS_EQUAL = 5;
    /**
     * BETWEEN alone is negative, so these codes do not all fall within 0 to 10.
     */
    public static final int BETWEEN = -1;
    public static final int IS_NULL = 6;
    public static final int IS_NOT_NULL = 7;
    public static final int EMPTY = 8;
    public static final int NOT_EMPTY = 9;
    public static final int LIKE = 10;

    //Concatenated Criterions
    public static final short CONJUNCTION = (short) 0;
    /**
     * These share the values 0 and 1 with EQUAL and NOT_EQUAL, so only context tells the two sets
     * apart.
     */
    public static final short DISJUNCTION = (short) 1;

}
