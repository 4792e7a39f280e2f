/*
 * Supplies the restriction options for text, and serves as the fallback for any class name the
 * factory does not recognise.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

import java.util.ArrayList;
import java.util.List;

public class StringOpFinder implements OpFinder{

    /**
     * Returns a new five-entry list: LIKE, NOT_EQUAL, EQUAL, IS_NULL, IS_NOT_NULL. It offers no
     * ordering comparisons or BETWEEN, and LIKE, code 10, sits at index 0.
     */
    public List getRestrictions(){
         List aux = new ArrayList();

         RestrictionComboOption like = new RestrictionComboOption();
         like.setDescription("Contendo");
         like.setRestriction(ConstantsFinder.LIKE);
         aux.add(like);

         RestrictionComboOption aux2 = new RestrictionComboOption();
         aux2.setDescription("Diferente de");
         aux2.setRestriction(ConstantsFinder.NOT_EQUAL);
         aux.add(aux2);

         RestrictionComboOption aux1 = new RestrictionComboOption();
         aux1.setDescription("Igual a");
         aux1.setRestriction(ConstantsFinder.EQUAL);
         aux.add(aux1);   
         
         RestrictionComboOption aux8 = new RestrictionComboOption();
         aux8.setDescription("Nulo");
         aux8.setRestriction(ConstantsFinder.IS_NULL);
         aux.add(aux8); 

         RestrictionComboOption aux9 = new RestrictionComboOption();
         aux9.setDescription("Nao Nulo");
         aux9.setRestriction(ConstantsFinder.IS_NOT_NULL);
         aux.add(aux9);         

         return aux;
    }
}
