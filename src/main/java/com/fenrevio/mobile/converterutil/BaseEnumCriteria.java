/*
 * Enumerates the comparison criteria a filter can apply, and gives each one a fixed integer code
 * from -1 to 15 that valueOfByValue maps back to its constant.
 */
package com.fenrevio.mobile.converterutil;

public enum BaseEnumCriteria {

    BETWEEN(-1),
    EQUAL(0),
    NOT_EQUAL(1),
    GREATER(2),
    GREATER_EQUAL(3),
    LESS(4),
    LESS_EQUAL(5),
    IS_NULL(6),
    IS_NOT_NULL(7),
    EMPTY(8),
    NOT_EMPTY(9),
    LIKE(10),
    ILIKE(11),
    LIKE_RIGHT(12),
    LIKE_LEFT(13),
    ILIKE_RIGTH(14),
    ILIKE_LEFT(15);
    public int value;

    BaseEnumCriteria(int valor) {
        this.value = valor;
    }

    /**
     * Scans values() in order, so 4 returns LESS, while a null argument or an unmatched code such
     * as 16 returns null.
     */
    public static BaseEnumCriteria valueOfByValue(Integer value) {
        if (value != null) {
            for (BaseEnumCriteria object : BaseEnumCriteria.values()) {
                if (object.value == value.intValue()) {
                    return object;
                }
            }
        } else {
            return null;
        }
        return null;
    }
}
