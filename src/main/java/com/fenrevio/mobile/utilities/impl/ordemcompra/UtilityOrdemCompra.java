/*
 * Holds the Context passed to setContext and offers no other operation.
 */
package com.fenrevio.mobile.utilities.impl.ordemcompra;

import android.content.Context;

import com.fenrevio.mobile.utilities.TouchUtility;

public class UtilityOrdemCompra implements TouchUtility {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

}
