/*
 * Shows the activity_activity_teste layout and turns on the action bar's Up button, which needs a
 * theme that provides an action bar.
 */
package com.fenrevio.mobile.activities.teste;

import android.app.Activity;
import android.os.Bundle;

import com.fenrevio.mobile.R;

public class ActivityTeste
        extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_teste);
        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
