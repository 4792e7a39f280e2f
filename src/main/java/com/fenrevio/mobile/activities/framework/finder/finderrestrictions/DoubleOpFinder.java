/*
 * Supplies the nine restriction options offered for Double values, the finder
 * FinderRestrictionsFactory picks for the canonical name java.lang.Double. Its codes and their
 * order match the other numeric finders.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

import java.util.ArrayList;
import java.util.List;

public class DoubleOpFinder implements OpFinder {

    /**
     * Each call allocates a new ArrayList, so no state is shared between callers. The list is raw,
     * so its elements come back as Object and need a cast to RestrictionComboOption.
     */
    public List getRestrictions() {
        List rest = new ArrayList();

        RestrictionComboOption aux1 = new RestrictionComboOption();
        aux1.setDescription("Igual a");
        aux1.setRestriction(ConstantsFinder.EQUAL);
        rest.add(aux1);

        RestrictionComboOption aux2 = new RestrictionComboOption();
        aux2.setDescription("Diferente de");
        aux2.setRestriction(ConstantsFinder.NOT_EQUAL);
        rest.add(aux2);

        RestrictionComboOption aux3 = new RestrictionComboOption();
        aux3.setDescription("Maior que");
        aux3.setRestriction(ConstantsFinder.GREATER);
        rest.add(aux3);

        RestrictionComboOption aux4 = new RestrictionComboOption();
        aux4.setDescription("Maior igual a");
        aux4.setRestriction(ConstantsFinder.GREATER_EQUAL);
        rest.add(aux4);

        RestrictionComboOption aux5 = new RestrictionComboOption();
        aux5.setDescription("Menor que");
        aux5.setRestriction(ConstantsFinder.LESS);
        rest.add(aux5);

        RestrictionComboOption aux6 = new RestrictionComboOption();
        aux6.setDescription("Menor igual ");
        aux6.setRestriction(ConstantsFinder.LESS_EQUAL);
        rest.add(aux6);

        RestrictionComboOption aux7 = new RestrictionComboOption();
        // BETWEEN is -1, so list positions stop matching codes here: this entry is at index 6 but
        // has code -1, and IS_NULL at index 7 has code 6.
        aux7.setDescription("Entre");
        aux7.setRestriction(ConstantsFinder.BETWEEN);
        rest.add(aux7);

        RestrictionComboOption aux8 = new RestrictionComboOption();
        aux8.setDescription("Nulo");
        aux8.setRestriction(ConstantsFinder.IS_NULL);
        rest.add(aux8);

        RestrictionComboOption aux9 = new RestrictionComboOption();
        aux9.setDescription("N\ufffdo Nulo");
        aux9.setRestriction(ConstantsFinder.IS_NOT_NULL);
        rest.add(aux9);

        return rest;
    }

}
