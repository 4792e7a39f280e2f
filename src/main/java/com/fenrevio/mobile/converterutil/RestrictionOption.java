/*
 * Pairs a display label with a BaseEnumCriteria, and toString returns the label.
 */
package com.fenrevio.mobile.converterutil;

import java.io.Serializable;

public class RestrictionOption implements Serializable{

    private String description;
    private BaseEnumCriteria restriction;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BaseEnumCriteria getRestriction() {
        return restriction;
    }

    public void setRestriction(BaseEnumCriteria restriction) {
        this.restriction = restriction;
    }

    @Override
    public String toString() {
        return description;
    }

    /**
     * Returns true for a BaseEnumCriteria that matches this option's restriction. Any other
     * argument falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BaseEnumCriteria) {
            return getRestriction() == (BaseEnumCriteria) obj;
        }
        return super.equals(obj);
    }

    /**
     * Uses the criterion's integer code, so the restriction must be set before the object is
     * hashed.
     */
    @Override
    public int hashCode() {
        return getRestriction().value;
    }
}
