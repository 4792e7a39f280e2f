/*
 * Supplies the restriction options offered for plain date values: nine RestrictionComboOption
 * entries, each pairing a display label with a ConstantsFinder code. FinderRestrictionsFactory
 * returns it for java.util.Date when its flag is false.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

import java.util.ArrayList;
import java.util.List;

public class DateOpFinder implements OpFinder{

    /**
     * Builds a new list on each call, so callers can change it without affecting later calls. The
     * order of the add calls fixes the list order: EQUAL, NOT_EQUAL, GREATER, GREATER_EQUAL, LESS,
     * LESS_EQUAL, BETWEEN, IS_NULL, IS_NOT_NULL.
     */
    public List getRestrictions() {
        List aux = new ArrayList();

        RestrictionComboOption aux1 = new RestrictionComboOption();
        aux1.setDescription("Igual a");
        aux1.setRestriction(ConstantsFinder.EQUAL);
        aux.add(aux1);

        RestrictionComboOption aux2 = new RestrictionComboOption();
        aux2.setDescription("Diferente de");
        aux2.setRestriction(ConstantsFinder.NOT_EQUAL);
        aux.add(aux2);

        RestrictionComboOption aux3 = new RestrictionComboOption();
        aux3.setDescription("Maior que");
        aux3.setRestriction(ConstantsFinder.GREATER);
        aux.add(aux3);

        RestrictionComboOption aux4 = new RestrictionComboOption();
        aux4.setDescription("Maior igual a");
        aux4.setRestriction(ConstantsFinder.GREATER_EQUAL);
        aux.add(aux4);

        RestrictionComboOption aux5 = new RestrictionComboOption();
        aux5.setDescription("Menor que");
        aux5.setRestriction(ConstantsFinder.LESS);
        aux.add(aux5);

        RestrictionComboOption aux6 = new RestrictionComboOption();
        aux6.setDescription("Menor igual a");
        aux6.setRestriction(ConstantsFinder.LESS_EQUAL);
        aux.add(aux6);

        RestrictionComboOption aux7 = new RestrictionComboOption();
        aux7.setDescription("Entre datas");
        // BETWEEN is -1, so from this entry on the code differs from the list index: this entry
        // sits at index 6, and IS_NULL (6) sits at index 7.
        aux7.setRestriction(ConstantsFinder.BETWEEN);
        aux.add(aux7);

        RestrictionComboOption aux8 = new RestrictionComboOption();
        aux8.setDescription("Nulo");
        aux8.setRestriction(ConstantsFinder.IS_NULL);
        aux.add(aux8);

        RestrictionComboOption aux9 = new RestrictionComboOption();
        aux9.setDescription("N\ufffdo Nulo");
        aux9.setRestriction(ConstantsFinder.IS_NOT_NULL);
        aux.add(aux9);

        return aux;
    }

}
