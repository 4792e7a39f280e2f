package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

/**
 * One operator choice of a finder combo: its text and its ConstantsFinder code.
 */
public class RestrictionComboOption {

    private String description;
    private int restriction;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    @Override
    public String toString() {
        return description;
    }
}
