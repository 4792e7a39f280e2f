/*
 * Contract for utilities that receive an Android Context before use.
 */
package com.fenrevio.mobile.utilities;

import android.content.Context;

public interface TouchUtility {

    public void setContext(Context context);

}
